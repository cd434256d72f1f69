package repository

import app.dialog.KvStore
import app.login.RequestResult
import app.login.RequestSuccess
import app.net.RequestHelper
import app.user.UserState
import com.ralterix.android.repository.network.api.model.UserInfo
import com.ralterix.android.repository.network.api.service.LoginService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import java.util.UUID

/** The app user's account on the backend: this device's id, the token and the stored user (Koin single). */
class UserRepository(
    val service: LoginService,
    private val store: UserState.LoggedInUser,
) {
    /** Where backend calls run. */
    val dispatcher: CoroutineDispatcher = Dispatchers.IO

    /** A random id made on first use and kept in MMKV (KEY_DEVICE_ID); one per install, whichever call asks first. */
    suspend fun deviceId(): String = synchronized(this) {
        val stored = KvStore.getPreference("", "KEY_DEVICE_ID") as String
        if (stored.isNotEmpty()) return stored
        UUID.randomUUID().toString().also { KvStore.putPreference(it, "KEY_DEVICE_ID") }
    }

    /** The stored user's token, blank before the first tourist registration. */
    suspend fun token(): String? = store.currentUser().token

    fun userStore(): UserState = store

    /** Registers this device as a tourist (the backend hands back the device's tourist) and stores the user. */
    suspend fun requestToken() {
        saveUser(RequestHelper.request(dispatcher) { service.doRegisterTourist(HashMap()) })
    }

    /** Reads the stored user again from the backend (/customer/info) and stores the answer. */
    suspend fun refresh(): RequestResult<UserInfo> =
        RequestHelper.request(dispatcher) { service.getUserInfo(HashMap()) }.also { saveUser(it) }

    /** Refreshes the user; without [force] only when a token is stored (else the tourist registration brings the user). */
    suspend fun updateFlag(force: Boolean) {
        if (force || !token().isNullOrBlank()) refresh()
    }

    /** Stores the user a successful login, logout or registration answered with; a failure changes nothing. */
    fun saveUser(result: RequestResult<UserInfo>) {
        if (result is RequestSuccess) store.save(result.data)
    }
}

package app.user

import app.dialog.KvStore
import com.google.gson.Gson
import com.ralterix.android.repository.network.api.model.UserInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The app user's sign-in state (Koin single); the state kept is [LoggedInUser]. */
sealed class UserState {

    /** The stored user: a tourist, or a phone / WeChat account. */
    abstract fun currentUser(): UserInfo

    /**
     * The signed-in user, kept in MMKV (KEY_USER_INFO) and handed out as a flow. Before the first
     * tourist registration it is an empty user without a token.
     */
    class LoggedInUser : UserState() {
        private val user = MutableStateFlow(
            Gson().fromJson(KvStore.getPreference("", "KEY_USER_INFO") as String, UserInfo::class.java) ?: UserInfo()
        )

        fun userInfoFlow(): StateFlow<UserInfo> = user

        override fun currentUser(): UserInfo = user.value

        /** True for a phone or WeChat account, false for a tourist. */
        fun isLoggedIn(): Boolean = !currentUser().isTouristLogin()

        /** Stores [userInfo] as the signed-in user. */
        fun save(userInfo: UserInfo) {
            KvStore.putPreference(Gson().toJson(userInfo), "KEY_USER_INFO")
            user.value = userInfo
        }
    }
}

package app.di

import app.dialog.AppUtil
import app.dialog.PrivacyManager
import com.ralterix.android.repository.network.api.model.UserInfo

class UserInfoUpdater(
    private val app: CrashHandler
) {

    suspend fun update(userInfo: UserInfo?) {
        userInfo?.let {
            AppUtil.userInfo = it
            val vip = it.is_vip
            val value = it.token
            PrivacyManager.setVip(vip ?: false, false)
            if (PrivacyManager.isVip) {
                PrivacyManager.setVip(true, true)
            }
            // No usable token yet: ask the repository for one.
            if (value == null || value.isBlank()) {
                app.fileStore.requestToken()
            }
        }
    }
}

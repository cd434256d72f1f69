/*
 * Applies each user info value: it stores it in AppUtil, syncs the VIP flag into PrivacyManager
 * and asks the repository for a token when none is set. A null value is skipped.
 */
package app.di

import app.dialog.AppUtil
import app.dialog.PrivacyManager
import com.ralterix.android.repository.network.api.model.UserInfo

class UserInfoUpdater(
    private val crashHandler: CrashHandler
) {

    suspend fun update(userInfo: UserInfo?) {
        userInfo?.let {
            AppUtil.userInfo = it
            val vip = it.is_vip
            val token = it.token
            // A null is_vip counts as false; the second call with true, true happens only if
            // PrivacyManager then reports VIP.
            PrivacyManager.setVip(vip ?: false, false)
            if (PrivacyManager.isVip) {
                PrivacyManager.setVip(true, true)
            }
            // No usable token yet: ask the repository for one.
            if (token == null || token.isBlank()) {
                crashHandler.userRepository.requestToken()
            }
        }
    }
}

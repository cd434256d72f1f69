/*
 * Marks VIP through PrivacyManager.setVip, reloads user info synchronously, then refreshes
 * VipActivity's UI on the main thread.
 */
package app.hidden.handlers

import com.ralterix.hidden.ui.VipActivity
import app.dialog.PrivacyManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadVipInit(owner: VipActivity) {
    PrivacyManager.setVip(true, false)
    VipActivity.modelOf(owner).loadUserInfo(requestSync = true)
    withContext(Dispatchers.Main) {
        VipActivity.updateVipUi(owner)
    }
}

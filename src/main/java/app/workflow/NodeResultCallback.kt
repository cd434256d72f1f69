package app.workflow

import ad.manager.SplashAdListener
import com.ralterix.android.ad.repository.localcache.AdLocalCache

/**
 * Result of a dialog step. As the privacy dialog's listener: agreed → remembered, then on to the
 * next step; refused → the host closes. As the VIP dialog's [VipFlow]: its buttons move on.
 */
class NodeResultCallback(
    override val node: DialogNode,
    override val workFlow: WorkFlow
) : SplashAdListener, VipFlow {

    override fun onGranted(action: () -> Unit) {
        AdLocalCache.isPrivacyAgree = true
        action()
        node.proceed(workFlow)
    }

    override fun onDenied() {
        node.activity.finish()
    }
}

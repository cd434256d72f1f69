/*
 * Routes a view click to one of four actions: an ad-click callback, a jump for a feed bean, a jump
 * for an insert bean, or a callback that receives extra-info data.
 */
package app.ui.listener

import android.content.Context
import android.view.View
import com.ralterix.android.ad.repository.model.FeedBean
import com.ralterix.android.ad.repository.model.InsertBean
import com.ralterix.android.extrainfo.ExtraInfoLayout
import ad.manager.AdRenderCallback
import ad.feed.LocalFeedAdWrapper
import navigation.JumpUtils

/**
 * type picks the branch, and target and extra must have the types that branch casts to, or the
 * click throws ClassCastException. Types outside 3–6 do nothing.
 */
class ActionClickListener(
    val type: Int,
    val target: Any?,
    val extra: Any?
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            // Type 3 passes the ad wrapper held in extra back to the AdRenderCallback held in
            // target.
            3 -> {
                (target as AdRenderCallback).onAdClicked(
                    extra as LocalFeedAdWrapper
                )
            }
            4 -> {
                (target as FeedBean).also { bean ->
                    val context = extra as Context
                    // The jump opens only when jumpUrl is non-null and non-empty. A null jumpType
                    // is passed as an empty string.
                    bean.jumpUrl?.takeIf { it.isNotEmpty() }?.let {
                        JumpUtils.openTarget(
                            context, bean.jumpType ?: "", bean.jumpUrl ?: ""
                        )
                    }
                }
            }
            5 -> {
                (target as InsertBean).also { bean ->
                    val context = extra as Context
                    // This branch matches type 4, but for an InsertBean.
                    bean.jumpUrl?.takeIf { it.isNotEmpty() }?.let {
                        JumpUtils.openTarget(
                            context, bean.jumpType ?: "", bean.jumpUrl ?: ""
                        )
                    }
                }
            }
            6 -> {
                (target as (ExtraInfoLayout.ExtraInfo) -> Unit).also {
                    it(extra as ExtraInfoLayout.ExtraInfo)

                }
            }
        }
    }
}

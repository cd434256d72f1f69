/*
 * Handles taps on ExtraInfo items: an item with a link opens it through
 * SimpleBrowserActivity.openFull, while an item whose link is null does nothing.
 */
package app.hidden.handlers

import com.ralterix.android.extrainfo.ExtraInfoLayout
import com.ralterix.hidden.ui.AboutActivity
import com.ralterix.hidden.ui.SimpleBrowserActivity

class AboutLinkListener(private val activity: AboutActivity) :
    (ExtraInfoLayout.ExtraInfo) -> Unit {

    override fun invoke(item: ExtraInfoLayout.ExtraInfo) {
        val link = item.link
        if (link != null) {
            SimpleBrowserActivity.openFull(activity, link, null)
        }
    }
}

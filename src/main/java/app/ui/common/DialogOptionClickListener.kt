package app.ui.common

import android.view.View

/** A close-reason row of the feed close dialog: logs the reason and closes like [closeView]. */
class DialogOptionClickListener(private val closeView: View, private val option: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        AdLog.log("CJAdSdk.AdLoad.Feed", "feed ad close reason $option")
        closeView.performClick()
    }
}

package app.ui.common

import android.view.View
import android.view.ViewGroup

object ViewUtils {
    /** Takes [view] out of its parent, if it has one. */
    fun releaseView(view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
    }
}

package app.ui.common

import android.content.res.Resources
import android.view.View

object DisplayUtils {
    /** Screen density (px per dp). */
    val density: Float
        get() = Resources.getSystem().displayMetrics.density

    /** Takes [view] out of its parent, so it can be added elsewhere. */
    fun detach(view: View) = ViewUtils.releaseView(view)
}

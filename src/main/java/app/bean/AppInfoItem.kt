package app.bean

import android.graphics.drawable.Drawable

/** One launchable app of the add-application list. */
class AppInfoItem {
    var packageName: String? = null
    var label: String? = null
    var icon: Drawable? = null

    /** The A–Z group of the app: the upper-cased first letter of its label, "#" for anything else. */
    val groupKey: String
        get() {
            val first = label?.trim()?.firstOrNull()?.uppercaseChar() ?: return "#"
            return if (first in 'A'..'Z') first.toString() else "#"
        }
}

package app.sort

import app.bean.AppInfoItem

/** The app's own comparator of the add-application list: A–Z groups, "#" last, then by label. */
class AppInfoComparator(private val kind: Int) : Comparator<AppInfoItem> {
    override fun compare(a: AppInfoItem, b: AppInfoItem): Int {
        val ka = a.groupKey
        val kb = b.groupKey
        if (ka != kb) {
            if (ka == "#") return 1
            if (kb == "#") return -1
            return ka.compareTo(kb)
        }
        return (a.label ?: "").compareTo(b.label ?: "", ignoreCase = true)
    }
}

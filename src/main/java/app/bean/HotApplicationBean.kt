package app.bean

/** The hot-apps row at the top of the add-application list. */
class HotApplicationBean {
    var title: String? = null
    var apps: List<AppInfoItem> = ArrayList()
}

package app.bean

/** One letter group of the add-application list: the letter as [title] and its apps. */
class AddApplicationBean {
    var title: String? = null
    var items: List<AppInfoItem> = ArrayList()
}

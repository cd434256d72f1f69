package callbacks

/** One launcher icon of the set-icon grid: its picture and the activity-alias name it stands for. */
data class IconItem(val iconResId: Int, val id: String)

/*
 * Value type holding a type code, an icon resource id, a title and a description.
 */
package callbacks

data class MainFunctionBean(val type: Int, val iconResId: Int, val title: String, val desc: String) {
    /**
     * This replaces the generated toString, keeps its field order and prints a fixed label.
     */
    override fun toString(): String {
        return "HhideMainFunctionBean(type=$type, iconResId=$iconResId, title=$title, desc=$desc)"
    }
}

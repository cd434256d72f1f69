/*
 * Clears the checked flag for one position in the activity's checked-state map. Every type value,
 * including unknown ones, stores false at that position, so the type does not change the result.
 */
package app.backup

import com.ralterix.hidden.ui.main.MainActivity

class ResetCheckedAction(
    private val activity: MainActivity,
    private val position: Int,
    private val type: Int
) : () -> Unit {

    override fun invoke() {
        when (type) {
            0 -> {
                activity.checkedState().checkedPositions.put(position, false)
            }
            1 -> {
                activity.checkedState().checkedPositions.put(position, false)
            }
            else -> {
                activity.checkedState().checkedPositions.put(position, false)
            }
        }
    }
}

/*
 * Handles clicks on the personal-information screen by action number. 0 closes the activity, 1
 * shows the delete dialog with PersonalInfoDialogAction 0, and any other number shows the exit
 * dialog with PersonalInfoDialogAction 1.
 */
package app.hidden.handlers

import android.view.View
import app.dialog.DialogFactory
import com.ralterix.hidden.ui.PersonalInformationActivity

class PersonalInfoClickListener(
    val activity: PersonalInformationActivity,
    val action: Int
) : Function1<View, Unit> {

    override operator fun invoke(view: View) {
        when (action) {
            0 -> activity.finish()
            1 -> DialogFactory.showDeleteDialog(
                activity,
                PersonalInfoDialogAction(activity, 0)
            )
            else -> DialogFactory.showExitDialog(
                activity,
                PersonalInfoDialogAction(activity, 1)
            )
        }
    }
}

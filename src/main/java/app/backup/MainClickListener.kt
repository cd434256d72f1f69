/*
 * Turns a click into navigation from the main fragment: actionId 0 opens the help screen, 1 opens
 * the password screen passing true, and every other value opens the icon screen.
 */
package app.backup

import android.view.View
import com.ralterix.hidden.ui.help.HelpActivity
import com.ralterix.hidden.ui.main.MainFragment
import com.ralterix.hidden.ui.password.IconActivity
import com.ralterix.hidden.ui.password.PasswordActivity

class MainClickListener(private val fragment: MainFragment, private val actionId: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (actionId) {
            0 -> {
                HelpActivity.start(fragment.requireActivity())
            }
            1 -> {
                PasswordActivity.start(fragment.requireActivity(), true)
            }
            else -> {
                // Reached for any actionId other than 0 or 1, including negative values.
                IconActivity.start(fragment.requireActivity())
            }
        }
    }
}

/*
 * Opens one of two password screens from a TabPasswordFragment, chosen by the type fixed at
 * construction. Type 1 starts VerifyPassWordActivity and passes on the fragment's launchType.
 * Types 0, 2 and any other value go through SetPasswordActivity.start with false.
 * TabPasswordClickListener builds it with 0, 1 or 2.
 */
package app.apps

import android.content.Intent
import com.ralterix.hidden.ui.password.SetPasswordActivity
import com.ralterix.hidden.ui.password.VerifyPassWordActivity
import com.ralterix.hidden.ui.xhide.TabPasswordFragment

class PasswordPageOpener(
    private val fragment: TabPasswordFragment,
    private val type: Int,
) : () -> Unit {
    /**
     * Type 0 and any unknown type both open SetPasswordActivity with false; only type 1 behaves
     * differently.
     */
    override fun invoke() {
        when (this.type) {
            0 -> {
                // requireContext throws IllegalStateException if the fragment is no longer
                // attached, so invoke must run while it is attached.
                val context = fragment.requireContext()
                SetPasswordActivity.start(
                    context,
                    false,
                )
            }
            1 -> {
                val context = fragment.requireContext()
                val intent = Intent(context, VerifyPassWordActivity::class.java)
                // The fragment's launchType is passed on under the "launchType" extra.
                intent.putExtra("launchType", fragment.launchType)
                context.startActivity(intent)
            }
            else -> {
                val context = fragment.requireContext()
                SetPasswordActivity.start(
                    context,
                    false,
                )
            }
        }
    }
}

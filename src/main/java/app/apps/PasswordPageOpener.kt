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
                val requireContext = fragment.requireContext()
                SetPasswordActivity.start(
                    requireContext,
                    false,
                )
            }
            1 -> {
                val requireContext = fragment.requireContext()
                val intent = Intent(requireContext, VerifyPassWordActivity::class.java)
                // The fragment's launchType is passed on under the "launchType" extra.
                intent.putExtra("launchType", fragment.launchType)
                requireContext.startActivity(intent)
            }
            else -> {
                val requireContext2 = fragment.requireContext()
                SetPasswordActivity.start(
                    requireContext2,
                    false,
                )
            }
        }
    }
}

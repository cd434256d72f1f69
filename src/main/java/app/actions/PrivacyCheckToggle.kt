package app.actions

import android.view.View
import com.ralterix.hidden.databinding.DialogPrivacyBinding

/** Click on the privacy dialog's check icon (kind 12): ticks or unticks it. */
class PrivacyCheckToggle(
    private val binding: DialogPrivacyBinding,
    private val kind: Int,
) : (View) -> Unit {
    override fun invoke(view: View) {
        binding.mustCheckIv.isSelected = !binding.mustCheckIv.isSelected
    }
}

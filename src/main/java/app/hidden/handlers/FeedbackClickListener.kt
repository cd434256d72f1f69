/*
 * Routes a click on a FeedbackActivity view by the integer given at construction: 0 closes the
 * screen, and 1 hides the keyboard, shows ll_feeded and starts the delayed submit. Values 2 and 3
 * select options 0 and 1, and any other value selects option 2.
 */
package app.hidden.handlers

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.lifecycleScope
import com.ralterix.hidden.ui.FeedbackActivity
import com.xnxzmkj.xhide.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Click handler for the views of FeedbackActivity, chosen by [action].
 */
class FeedbackClickListener(
    private val activity: FeedbackActivity,
    private val action: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (action) {
            0 -> activity.finish()
            1 -> {
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(
                    activity.window.decorView.windowToken, 0
                )
                activity.mDataBinding.contentLayout.findViewById<View>(R.id.ll_feeded).visibility = View.VISIBLE
                // Runs off the main thread. submitFeedbackDelayed waits three seconds, then
                // switches to Main itself before touching the activity.
                activity.lifecycleScope.launch(Dispatchers.Default) { submitFeedbackDelayed(activity) }
            }
            2 -> activity.selectOption(0)
            3 -> activity.selectOption(1)
            else -> activity.selectOption(2)
        }
    }
}

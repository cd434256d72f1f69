package app.hidden.handlers

import android.widget.Toast
import com.ralterix.hidden.ui.FeedbackActivity

/** The wait after a submit is over: thank the user and close the form. */
fun onFeedbackDelayElapsed(activity: FeedbackActivity) {
    Toast.makeText(activity, "感谢您的反馈", Toast.LENGTH_SHORT).show()
    activity.finish()
}

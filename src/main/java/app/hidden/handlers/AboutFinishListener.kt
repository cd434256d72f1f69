/*
 * Click callback for any view that finishes the given AboutActivity.
 */
package app.hidden.handlers

import android.view.View
import com.ralterix.hidden.ui.AboutActivity

class AboutFinishListener(private val activity: AboutActivity) : (View) -> Unit {

    override fun invoke(view: View) {
        activity.finish()
    }
}

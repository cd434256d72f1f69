/*
 * Forwards a long press on a file row to the adapter's long-click callback, passing the file and
 * its index. Nothing is forwarded in select mode, and the press is consumed either way.
 */
package app.ui.listener

import android.view.View
import com.ralterix.hidden.ui.adapter.PrivacyAdapter
import java.io.File

/**
 * Every type expects a PrivacyAdapter target and a File extra.
 */
class ActionLongClickListener(
    val type: Int,
    val target: Any?,
    val extra: Any?
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        when (type) {
            else -> {
                (target as PrivacyAdapter).also {
                    val file = extra as File
                    if (!it.selectMode) {
                        // indexOf gives -1 for a file missing from files. longClickListener must
                        // be set, or the !! throws.
                        it.longClickListener!!.invoke(file, it.files.indexOf<File>(file))
                    }
                }
                return true
            }
        }
    }
}

/*
 * Runs a backup from the privacy screen in two steps, chosen by mode. Mode 0 asks for storage
 * permission and passes a mode-1 copy of itself, with the same callback and fragment, to the
 * permission request. Mode 1 runs the callback and shows a loading dialog that cannot be
 * dismissed. It then loads the media paths and hands them to a PrivacyClickListener on the main
 * thread. The dialog is stored on the fragment, which is the only reference kept after this method
 * returns.
 */
package app.backup

import android.view.LayoutInflater
import android.widget.TextView

import androidx.lifecycle.lifecycleScope

import com.ralterix.hidden.ui.main.PrivacyFragment
import com.xnxzmkj.xhide.R

import app.dialog.PrivacyManager
import app.dialog.LoadMediaPathsJob
import app.ui.FullScreenDialog
import kotlinx.coroutines.launch

/**
 * mode is set only through the two public constructors, which differ only in argument order.
 */
class BackupDialogAction private constructor(private val mode: Int, private val callback: () -> Unit, private val fragment: PrivacyFragment) :
    () -> Unit {

    /**
     * Callback first selects mode 1, the branch that shows the dialog and starts the backup.
     */
    constructor(callback: () -> Unit, fragment: PrivacyFragment) : this(1, callback, fragment)

    /**
     * Fragment first selects mode 0, the permission step.
     */
    constructor(fragment: PrivacyFragment, callback: () -> Unit) : this(0, callback, fragment)

    override fun invoke() {
        when (mode) {

            0 -> {

                // requireActivity throws if the fragment is not attached, so invoke must run while
                // it is.
                fragment.requireActivity().let { activity ->

                    PrivacyManager.requestStoragePermission(
                        activity,
                        BackupDialogAction(callback, fragment)
                    )

                }

            }

            // Show the loading dialog, then run the backup
            else -> {

                // The callback runs before the dialog is built, so its effects come first.
                callback.invoke()

                val fragmentContext = fragment.requireContext()

                FullScreenDialog(fragmentContext).apply {

                    val view = LayoutInflater.from(fragmentContext)
                        .inflate(R.layout.dialog_loading_splash, null)

                    view.findViewById<TextView>(R.id.must_tip_tv).text = "备份中..."

                    // Neither the back key nor a tap outside closes the dialog; it stays until
                    // code dismisses it.
                    setCancelable(false)
                    setCanceledOnTouchOutside(false)
                    setContentView(view)

                    // Keeps a handle on the fragment so the dialog can be reached after this
                    // method returns.
                    fragment.loadingDialog = this

                    show()
                }

                val activity = fragment.requireActivity()

                // Built once before the load starts; the result callback below captures it and
                // calls it with the paths.
                val backupRunnable = PrivacyClickListener(fragment, 5)

                // Runs in the activity's scope, so loading is not tied to the fragment's
                // lifecycle. The paths come back on IO; the backup goes on from the main thread.
                activity.lifecycleScope.launch {
                    LoadMediaPathsJob(activity) { paths -> activity.runOnUiThread { backupRunnable(paths) } }.execute()
                }
            }
        }
    }

}

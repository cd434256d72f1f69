/*
 * Acts on an integer result code. Only 200 does anything: it runs the callback and then posts a
 * ToastRunnable to the UI thread. The branches differ only in the toast variant, which equals type
 * for 0 to 2 and is 3 for any other type.
 */
package app.backup

import com.ralterix.hidden.ui.main.MainActivity

class PermissionResultHandler(
    private val callback: () -> Unit,
    private val activity: MainActivity,
    private val type: Int
): (Int) -> Unit {
    override fun invoke(
        p1: Int
    ) {
        when(type){
        0 -> {
            if (p1 == 200) {
                // The callback runs on whatever thread delivers the code. Only the toast is moved
                // to the UI thread.
                callback()
                activity.runOnUiThread(
                    ToastRunnable(
                        activity,
                        0
                    )
                )
            }
        }
        1 -> {
            val result = p1
            if (result == 200) {
                callback()
                activity.runOnUiThread(
                    ToastRunnable(
                        activity,
                        1
                    )
                )
            }
        }
        2 -> {
            val result = p1
            if (result == 200) {
                callback()
                activity.runOnUiThread(
                    ToastRunnable(
                        activity,
                        2
                    )
                )
            }
        }

        else ->{
            // Any type outside 0 to 2, negative ones included, lands here with toast variant 3.
            val result = p1
            if (result == 200) {
                callback()
                activity.runOnUiThread(
                    ToastRunnable(
                        activity,
                        3
                    )
                )
            }
        }
    }
    }
}

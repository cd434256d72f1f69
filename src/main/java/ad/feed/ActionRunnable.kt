/*
 * Bundles one of several unrelated UI actions as a no-argument function, chosen by an integer kind
 * and fed three untyped arguments. invoke passes kinds 0, 1, 2, 4 and 5 to runAction, which casts
 * first, second and third to the types that kind needs. A caller must therefore pair each kind
 * with matching arguments, or the cast throws ClassCastException.
 */
package ad.feed

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import ad.manager.AdRenderCallback
import app.backup.addAppToMainList
import app.dialog.PermissionResultCallback
import app.hidden.handlers.loginResultCoroutine
import app.workflow.DialogNode
import app.workflow.WorkFlow
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.ralterix.hidden.ui.LoginActivity
import com.ralterix.hidden.ui.main.MainFragment
import entity.AddAppRecord
import kotlinx.coroutines.launch

@Suppress("UNCHECKED_CAST")
class ActionRunnable(private val kind: Int, private val first: Any?, private val second: Any?, private val third: Any?) : () -> Unit {
    private fun runAction() {
        when (kind) {
            0 -> {
                // The finishing check is skipped when the container's context is not an Activity.
                // Otherwise the renderer's activity must not be finishing before the views are
                // cleared and onAdClosed fires.
                if ((first as LocalFeedRenderer).container.context !is Activity || !first.activity.isFinishing) {
                    first.container.removeAllViews()
                    (second as AdRenderCallback).onAdClosed(third as LocalFeedAdWrapper)
                }
            }

            1 -> {
                (first as (Int) -> Any?).invoke(200)
                (second as DialogNode).proceed(third as WorkFlow)
            }

            // Kinds 2 and 4 only start coroutines in the owner's lifecycleScope. The work is
            // cancelled with that owner, and runAction returns before the work finishes.
            2 -> (first as LoginActivity).lifecycleScope.launch {
                loginResultCoroutine(first, second as String, third as String)
            }

            4 -> {
                (first as () -> Any?).invoke()
                (second as MainFragment).lifecycleScope.launch {
                    addAppToMainList(third as AddAppRecord, second)
                }
            }
            else -> {
                // Reached from invoke only for kind 5. Kind 3 never gets here.
                XXPermissions.with(first as FragmentActivity).permission(
                    Permission.MANAGE_EXTERNAL_STORAGE
                ).request(
                    PermissionResultCallback(
                        first, second as () -> Unit, third as () -> Unit
                    )
                )
            }
        }
    }

    override fun invoke() {
        // Kinds 0, 1, 2, 4 and 5 run their action; any other kind does nothing.
        when (kind) {
            0 -> runAction()
            1 -> runAction()
            2 -> runAction()
            4 -> runAction()
            5 -> runAction()
        }
    }
}

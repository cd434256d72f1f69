/*
 * Acts as a callback that MyFragmentMenuClickListener gives to dialog and password helpers. The
 * coroutine modes launch in the fragment's lifecycleScope, so they are cancelled when that
 * lifecycle is destroyed.
 */
package app.backup

import androidx.lifecycle.lifecycleScope
import com.ralterix.hidden.ui.main.MyFragment
import com.ralterix.hidden.ui.password.PasswordActivity
import kotlinx.coroutines.launch

/**
 * 我的界面的回调动作
 * 对应 mode：
 *   0：启动协程执行 MyFragmentUserLoader
 *   1：启动协程执行 AccountDeleteJob
 *   其它：打开 PasswordActivity
 */
class MyFragmentClickAction(
    private val fragment: MyFragment,
    private val mode: Int
) : (() -> Unit) {
    override fun invoke(): Unit = with(fragment) {
        when (mode) {
            0 -> {
                lifecycleScope.launch {
                    MyFragmentUserLoader(this@with)
                }
            }

            1 -> {
                lifecycleScope.launch {
                    // The launched coroutine's own scope is passed to the job.
                    AccountDeleteJob(this@with).invoke(this)
                }
            }

            else -> {
                // MyFragmentMenuClickListener builds this action with mode 2 and hands it to
                // runWithPassword, so this branch serves that callback.
                PasswordActivity.start(requireContext(), true)
            }
        }
    }

}

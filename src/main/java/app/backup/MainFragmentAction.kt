/*
 * Acts as a no-argument callback, so dialogs can run it later. The confirmation path builds a
 * second instance with mode 0 for the same fragment and index, so deletion starts only when the
 * dialog invokes that instance.
 */
package app.backup

import androidx.lifecycle.lifecycleScope
import com.ralterix.hidden.ui.main.HhideMainFragment
import kotlinx.coroutines.launch
import app.dialog.DialogFactory

/**
 * HhideMainFragment 的列表项动作
 * 对应 mode：
 *   0：取出 index 处的条目，启动协程执行 deleteHhideMainApp（删除并刷新）
 *   其它：交给 DialogFactory 的删除确认框，并以 mode 0 的动作作为回调
 */
class MainFragmentAction(
    private val fragment: HhideMainFragment,
    private val index: Int,
    private val mode: Int
) : (() -> Unit) {
    override fun invoke(): Unit = with(fragment) {
        when (mode) {
            0 -> {
                // The item is read when the action runs, not when it is built, so index must still
                // be inside addAppAdapter.data then; an out-of-range index throws.
                val item = addAppAdapter.data[index]
                lifecycleScope.launch {
                    deleteHhideMainApp(
                        item,
                        this@with
                    )
                }
            }

            else -> {
                DialogFactory.showDeleteDialog(requireActivity(), MainFragmentAction(this@with, index, 0))
            }

        }
    }

}

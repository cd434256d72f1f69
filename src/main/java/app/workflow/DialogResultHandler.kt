/*
 * Forwards a dialog's result code to the wrapped callback, then advances the node's workflow when
 * the code is 200. In any mode other than 0, a 200 also sets vipDialogShowed. proceedOnFailure is
 * fixed at false, so any other code leaves the flow where it is.
 */
package app.workflow

import com.ralterix.android.ad.repository.localcache.AdLocalCache

class DialogResultHandler(
    private val callback: (Int) -> Unit,
    private val node: DialogNode,
    private val workFlow: WorkFlow,
    private val mode: Int
) : Function1<Int, Unit> {

    private val proceedOnFailure = false

    /**
     * 转发弹窗结果，成功时继续执行工作流
     */
    override fun invoke(result: Int) {
        // Runs for every result, before the workflow moves.
        callback(result)
        when (mode) {
            0 -> if (result == 200) {
                node.proceed(workFlow)
            } else if (proceedOnFailure) {
                node.proceed(workFlow)
            }

            else -> if (result == 200) {
                AdLocalCache.vipDialogShowed = true
                node.proceed(workFlow)
            } else if (proceedOnFailure) {
                node.proceed(workFlow)
            }
        }
    }
}

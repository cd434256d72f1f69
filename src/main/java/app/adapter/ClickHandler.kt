/*
 * Dispatches a view click by an integer code and casts target to the type that code expects, so a
 * wrong target type throws ClassCastException. Code 0 starts a load on an AdapterState, 2 handles
 * a close request in a LocalRewardActivity, 3 reports false to a Boolean callback, and 1 or any
 * other code focuses and clicks the password field of a PasswordFragment.
 */
package app.adapter

import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ralterix.android.ad.activity.LocalRewardActivity
import com.ralterix.hidden.ui.password.PasswordFragment
import com.xnxzmkj.xhide.R
import app.reward.OptionClickListener
import app.view.DialogActionListener
import ad.manager.LocalRewardListenerHolder

/** Shared click listener; [type] selects what a click on the view does with [target]. */
class ClickHandler(
    private val target: Any,
    private val type: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (this.type) {
            0 -> {
                val state = this.target as AdapterState
                val adapter = state.adapter
                // Only states 1 and 3 move to 2. A click while the state is 2, or any other value,
                // changes nothing, so a repeat tap during a load has no effect.
                if (state.state == 3) {
                    if (state.state != 2) {
                        state.state = 2
                        // Refreshes the row after the data when there is no empty view, otherwise
                        // position -1.
                        adapter.notifyItemChanged(if (!adapter.hasEmptyView()) adapter.data.size else -1)
                        state.state = 2
                        // The redraw is posted to the RecyclerView's message queue, so it runs
                        // after this click returns. With no RecyclerView attached, nothing is
                        // posted.
                        adapter.recyclerViewOrNull?.post(LoadMoreRowRedraw(state, 6))
                    }
                } else if (state.state == 1 && state.state != 2) {
                    state.state = 2
                    // With 10 items and no empty view, row 10 is refreshed, which is the row just
                    // after the data.
                    adapter.notifyItemChanged(if (!adapter.hasEmptyView()) adapter.data.size else -1)
                    state.state = 2
                    adapter.recyclerViewOrNull?.post(LoadMoreRowRedraw(state, 6))
                }
            }
            2 -> {
                // A null remainingSeconds value makes the Int cast below throw.
                val rewardActivity = this.target as LocalRewardActivity
                // At zero seconds or below, closing tells the LocalRewardListenerHolder listener (if one is set)
                // and finishes at once without asking.
                if ((rewardActivity.viewModel.remainingSeconds.value as Int) <= 0) {
                    LocalRewardListenerHolder.listener?.onClose()
                    rewardActivity.finish()
                } else {
                    rewardActivity.videoView.pause()
                    rewardActivity.viewModel.isCounting = false
                    // secondsLeft is read once, so the tip keeps the count from the moment of the
                    // click; for example, 12 shows 观看视频12s后即可获得奖励.
                    val secondsLeft = (rewardActivity.viewModel.remainingSeconds.value as Int)
                    val cancelClick = OptionClickListener(
                        rewardActivity,
                        0,
                    )
                    val confirmClick = OptionClickListener(
                        rewardActivity,
                        1,
                    )
                    val dialog = Dialog(
                        rewardActivity,
                        R.style.NormalDialogStyle,
                    )
                    // Inflating with a null parent drops the layout root's own size params, which
                    // is why the window attributes are set below.
                    val dialogView = LayoutInflater.from(rewardActivity).inflate(
                        R.layout.dialog_close_confirm,
                        null,
                    )
                    val tvTip = dialogView.findViewById<TextView>(R.id.tv_tip)
                    val tvGiveUp = dialogView.findViewById<View>(R.id.tv_give_up)
                    val tvContinue = dialogView.findViewById<View>(R.id.tv_continue)
                    tvTip.text = "观看视频${secondsLeft}s后即可获得奖励"
                    // Give up runs cancelClick (type 0) and continue runs confirmClick (type 1),
                    // each through a DialogActionListener holding the dialog.
                    tvGiveUp.setOnClickListener(
                        DialogActionListener(
                            dialog,
                            cancelClick,
                            0,
                        ),
                    )
                    tvContinue.setOnClickListener(
                        DialogActionListener(
                            dialog,
                            confirmClick,
                            1,
                        ),
                    )
                    dialog.setContentView(dialogView)
                    val window = dialog.window
                    if (window != null) {
                        val attributes = window.attributes
                        // The dialog spans the full width and its height wraps the content.
                        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
                        attributes.height =
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        window.attributes =
                            attributes
                    }
                    // Back or a tap outside closes the dialog and watching goes on, as with continue.
                    dialog.setCanceledOnTouchOutside(true)
                    dialog.setCancelable(true)
                    dialog.setOnCancelListener { confirmClick() }
                    dialog.show()
                }
            }
            3 -> {
                // The target must be a one-argument function, and this click always passes false.
                @Suppress("UNCHECKED_CAST")
                val callback = this.target as (Boolean) -> Unit
                callback.invoke(false)
            }
            else -> {
                // Codes 1 and 4 upwards reach this branch.
                val passwordFragment = this.target as PasswordFragment
                // Focus comes first so that performClick acts on the focused field and triggers
                // any click handling set on it.
                passwordFragment.mDataBinding.etPassword.requestFocus()
                passwordFragment.mDataBinding.etPassword.performClick()
            }
        }
    }
}

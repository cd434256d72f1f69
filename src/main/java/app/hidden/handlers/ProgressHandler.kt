/*
 * Drives a ProgressBar from messages handled on the main looper. A message with what 1 animates
 * the bar to arg1 over arg2 milliseconds, and what 2 resets and hides it. Each new animation
 * cancels one still running, and ProgressAnimatorListener sends message 2 when an animation ends
 * at or past max.
 */
package app.hidden.handlers

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.widget.ProgressBar

class ProgressHandler(val progressBar: ProgressBar) : Handler(Looper.getMainLooper()) {

    /**
     * Kept so the next message can cancel an animation still running.
     */
    var animator: ObjectAnimator? = null
    /**
     * Target of the last message 1; the end listener compares it with the bar's max.
     */
    var progress = 0
    var duration = 0

    override fun handleMessage(msg: Message) {
        when (msg.what) {
            1 -> {
                progress = msg.arg1
                duration = msg.arg2
                progressBar.visibility = View.VISIBLE
                val existing = animator
                if (existing != null && existing.isRunning) {
                    existing.cancel()
                }
                // With one value, ofInt animates from the bar's current progress. For example,
                // from 40 to arg1 = 100 over arg2 = 300 ms with max 100, the end listener hides
                // the bar, while a target of 60 leaves it shown.
                val anim = ObjectAnimator.ofInt(progressBar, "progress", progress)
                anim.duration = duration.toLong()
                anim.addListener(ProgressAnimatorListener(this))
                animator = anim
                anim.start()
            }
            2 -> {
                progress = 0
                duration = 0
                progressBar.progress = 0
                progressBar.visibility = View.GONE
                val existing = animator
                if (existing != null && existing.isRunning) {
                    existing.cancel()
                }
                val anim = ObjectAnimator.ofInt(progressBar, "progress", 0)
                anim.duration = 0L
                anim.removeAllListeners()
                animator = anim
            }
        }
    }
}

/** Hides the bar once an animation has reached full progress. */
class ProgressAnimatorListener(private val handler: ProgressHandler) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        if (handler.progress >= handler.progressBar.max) handler.sendEmptyMessage(2)
    }
}

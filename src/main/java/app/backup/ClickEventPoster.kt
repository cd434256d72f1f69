/*
 * A click handler that posts a ClickEvent to the default EventBus. Modes 0 and 1 post
 * ClickEvent(1), and any other mode posts ClickEvent(2).
 */
package app.backup

import android.view.View
import app.event.ClickEvent
import org.greenrobot.eventbus.EventBus

class ClickEventPoster(private val mode: Int) : (View) -> Unit {
    companion object {
        val instance = ClickEventPoster(0)
    }

    override fun invoke(view: View) {
        when (this.mode) {
            0 -> EventBus.getDefault().post(ClickEvent(1))
            1 -> EventBus.getDefault().post(ClickEvent(1))
            else -> EventBus.getDefault().post(ClickEvent(2))
        }
    }
}

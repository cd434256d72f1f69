/*
 * A clickable span that opens SimpleBrowserActivity and draws in a fixed color with no underline.
 * Modes 0 and 1 come from the first constructor and open PrivacyDialogHelper's service agreement
 * and policy URLs. In both, the title is the span text with its 《 and 》 brackets removed, so
 * "《协议》" gives "协议". The second constructor always sets mode 2, which opens its own URL under the
 * given title.
 */
package app.dialog

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.ralterix.hidden.ui.SimpleBrowserActivity

class LinkSpan : ClickableSpan {

    private val mode: Int

    private val color: Int

    /**
     * Holds the TextView in modes 0 and 1 and the title String in mode 2; onClick casts it to the
     * type that matches the mode.
     */
    private val target: Any

    private val link: String

    constructor(view: TextView, text: String, color: Int, mode: Int) : super() {
        this.mode = mode
        target = view
        link = text
        this.color = color
    }

    constructor(url: String, color: Int, type: String) : super() {
        mode = 2
        this.link = url
        this.color = color
        target = type
    }

    override fun onClick(widget: View) {
        when (mode) {
            0 -> {
                val context = (target as TextView).context
                SimpleBrowserActivity.start(
                    context,
                    PrivacyDialogHelper.serviceAgreementUrl,
                    link.replace("《", "").replace("》", "")
                )
            }

            1 -> {
                val context = (target as TextView).context
                SimpleBrowserActivity.start(
                    context,
                    PrivacyDialogHelper.policyAgreementUrl,
                    link.replace("《", "").replace("》", "")
                )
            }

            else -> {
                SimpleBrowserActivity.start(
                    widget.context,
                    link,
                    target as String
                )
            }
        }
    }

    override fun updateDrawState(paint: TextPaint) {
        when (mode) {
            0, 1 -> {
                paint.isUnderlineText = false
                paint.color = color
            }

            else -> {
                // Applies the default link styling first, then overrides its color and turns the
                // underline off.
                super.updateDrawState(paint)
                paint.color = color
                paint.isUnderlineText = false
            }
        }
    }
}

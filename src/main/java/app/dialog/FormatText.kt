/*
 * Formats the shared business id into the pattern and shows it in the view.
 */
package app.dialog

import android.widget.TextView
import kotlin.jvm.internal.Ref

fun formatText(
    businessId: Ref.ObjectRef<String>,
    txt: TextView,
    format: String
) {
    val message = format.format(businessId.element)
    txt.setText(message)
}

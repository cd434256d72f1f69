/*
 * Full-size placeholder that inflates one of two empty-state layouts into itself. Mode 1 picks the
 * privacy layout, and any other mode picks the plain one. The chosen binding is kept in binding so
 * callers can reach its views, and setMessage writes into the plain layout's text view.
 */
package app.ui

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.ralterix.hidden.databinding.LayoutEmptyViewBinding
import com.ralterix.hidden.databinding.LayoutPrivacyEmptyViewBinding
import com.xnxzmkj.xhide.R

class EmptyStateView(context: Context, mode: Int) : LinearLayout(context, null) {

    val binding: ViewBinding

    /**
     * Maps an emptyMode of 1 to mode 1 and any other value to mode 0.
     */
    constructor(context: Context, emptyMode: Int, tab: Int) : this(
        context,
        if (emptyMode == 1) 1 else 0
    )

    init {
        // Clears any children before inflating, so the view holds only the one layout.
        removeAllViews()
        binding = when (mode) {
            1 -> {
                val rootView =
                    LayoutInflater.from(context).inflate(R.layout.layout_privacy_empty_view, null)
                LayoutPrivacyEmptyViewBinding.bind(rootView).also {
                    addView(rootView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
                }
            }

            else -> {
                LayoutEmptyViewBinding.inflate(LayoutInflater.from(context)).also {
                    addView(it.root, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
                }
            }
        }
    }

    fun setMessage(msg: String) {
        (binding as LayoutEmptyViewBinding?)?.tvEmpty?.text = msg
    }
}

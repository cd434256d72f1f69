/*
 * Holds the password screen's views as properties, each found with findViewById once while the
 * binding is constructed. The constructor is private, so the only way to build the binding is
 * inflate. inflate inflates fragment_password and wraps the resulting view, which getRoot returns.
 */
package com.xnxzmkj.xhide.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.xnxzmkj.xhide.R

/** Binding of fragment_password.xml: the title, the hidden 4-digit field and its four dot cells. */
class FragmentPasswordBinding private constructor(private val rootView: View) : ViewBinding {
    val tvTitle: TextView = rootView.findViewById(R.id.tv_title)
    val etPassword: EditText = rootView.findViewById(R.id.et_password)
    val mustInputAny: View = rootView.findViewById(R.id.must_input_any)
    val mustInputStroke1Any: View = rootView.findViewById(R.id.must_input_stroke1_any)
    val mustInputStroke2Any: View = rootView.findViewById(R.id.must_input_stroke2_any)
    val mustInputStroke3Any: View = rootView.findViewById(R.id.must_input_stroke3_any)
    val mustInputStroke4Any: View = rootView.findViewById(R.id.must_input_stroke4_any)
    val mustInputPoint1Any: View = rootView.findViewById(R.id.must_input_point1_any)
    val mustInputPoint2Any: View = rootView.findViewById(R.id.must_input_point2_any)
    val mustInputPoint3Any: View = rootView.findViewById(R.id.must_input_point3_any)
    val mustInputPoint4Any: View = rootView.findViewById(R.id.must_input_point4_any)

    override fun getRoot(): View = rootView

    companion object {
        /**
         * With attach true, LayoutInflater.inflate returns parent rather than the new layout, so
         * rootView is then the parent and every lookup searches the parent's whole tree.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            FragmentPasswordBinding(inflater.inflate(R.layout.fragment_password, parent, attach))
    }
}

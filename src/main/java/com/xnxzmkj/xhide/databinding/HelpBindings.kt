/*
 * Gathers typed view holders for five layouts. Each holder is built from an inflated root, and its
 * views are looked up with findViewById as the object is constructed. Every holder exposes its
 * root through getRoot and offers a companion inflate that inflates its layout and passes the
 * result to the constructor. The activity holders inflate with no parent, while the list holder
 * takes an optional parent for layout parameters and never attaches to it.
 */
package com.xnxzmkj.xhide.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.ralterix.android.extrainfo.ExtraInfoLayout
import com.ralterix.hidden.ui.help.RefreshLayout
import com.xnxzmkj.xhide.R

// View bindings of the help, feedback, contact and about screens (hand-written like the others: viewBinding is off).

class ActivityHelpBinding(private val rootView: View) : ViewBinding {
    val ivBack: View = rootView.findViewById(R.id.iv_back)
    val tvTutorial: TextView = rootView.findViewById(R.id.tv_tutorial)
    val tvProblem: TextView = rootView.findViewById(R.id.tv_problem)
    val viewPager: ViewPager2 = rootView.findViewById(R.id.view_pager)
    override fun getRoot(): View = rootView

    companion object {
        /**
         * With a null parent the inflater has no ViewGroup to build layout params from, so the
         * root's own layout_width and layout_height attributes are not applied to it.
         */
        fun inflate(inflater: LayoutInflater) = ActivityHelpBinding(inflater.inflate(R.layout.activity_help, null, false))
    }
}

/** The tutorial and FAQ pages: a pull-to-refresh list. */
class FragmentHelpListBinding(private val rootView: View) : ViewBinding {
    val refreshLayout: RefreshLayout = rootView.findViewById(R.id.refresh_layout)
    val recyclerView: RecyclerView = rootView.findViewById(R.id.recycler_view)
    override fun getRoot(): View = rootView

    companion object {
        /**
         * Passing parent with attach false lets the root get layout params from the container
         * while leaving the adding of the view to the caller.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?) =
            FragmentHelpListBinding(inflater.inflate(R.layout.fragment_help_list, parent, false))
    }
}

class ActivityFeedbackBinding(private val rootView: View) : ViewBinding {
    val ivBack: View = rootView.findViewById(R.id.iv_back)
    val contentLayout: FrameLayout = rootView.findViewById(R.id.content_layout)
    /**
     * The list keeps options 1, 2 and 3 at indices 0, 1 and 2, so a position in options maps
     * directly to its option id.
     */
    val options: List<View> = listOf(R.id.tv_option_1, R.id.tv_option_2, R.id.tv_option_3).map { rootView.findViewById(it) }
    val etContent: EditText = rootView.findViewById(R.id.et_content)
    val tvCount: TextView = rootView.findViewById(R.id.tv_count)
    val etContact: EditText = rootView.findViewById(R.id.et_contact)
    val btnSubmit: View = rootView.findViewById(R.id.btn_submit)
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater) = ActivityFeedbackBinding(inflater.inflate(R.layout.activity_feedback, null, false))
    }
}

class ActivityContactBinding(private val rootView: View) : ViewBinding {
    val ivBack: View = rootView.findViewById(R.id.iv_back)
    val btnSave: View = rootView.findViewById(R.id.btn_save)
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater) = ActivityContactBinding(inflater.inflate(R.layout.activity_contact, null, false))
    }
}

class ActivityAboutBinding(private val rootView: View) : ViewBinding {
    val ivBack: View = rootView.findViewById(R.id.iv_back)
    val extraInfoLayout: ExtraInfoLayout = rootView.findViewById(R.id.extra_info_layout)
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater) = ActivityAboutBinding(inflater.inflate(R.layout.activity_about, null, false))
    }
}

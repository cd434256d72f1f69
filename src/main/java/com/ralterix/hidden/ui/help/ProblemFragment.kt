/*
 * Shows the FAQ list. onViewCreated attaches a ProblemAdapter, turns on the refresh indicator and
 * calls load, which runs startProblems in the view's lifecycle scope; a pull on the refresh layout
 * calls load again. A tap toggles the row's position in the adapter's expandedPositions and
 * rebinds only that row.
 */
package com.ralterix.hidden.ui.help

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.help.FragmentActivityGetter
import app.help.UserViewModelProvider
import app.help.startProblems
import com.ralterix.hidden.ui.BaseFragment
import com.ralterix.hidden.ui.UserViewModel
import com.ralterix.hidden.ui.adapter.ProblemAdapter
import com.xnxzmkj.xhide.databinding.FragmentHelpListBinding
import kotlinx.coroutines.launch

/** Help page 1: the FAQ ("ISSUE" articles) from the backend; a tap opens or closes an answer. */
class ProblemFragment : BaseFragment() {
    lateinit var mDataBinding: FragmentHelpListBinding
    /**
     * NONE adds no locking, so the value should first be read on a single thread.
     */
    val userViewModel: Lazy<UserViewModel> = lazy(LazyThreadSafetyMode.NONE) { UserViewModelProvider(this, FragmentActivityGetter(this, 1), 1).invoke() as UserViewModel }
    val adapter = ProblemAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentHelpListBinding.inflate(inflater, container).also { mDataBinding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mDataBinding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            if (!adapter.expandedPositions.remove(position)) adapter.expandedPositions.add(position)
            adapter.notifyItemChanged(position)
        }
        mDataBinding.refreshLayout.setOnRefreshListener { load() }
        // Set by hand, because the first load is not started by a pull.
        mDataBinding.refreshLayout.isRefreshing = true
        load()
    }

    private fun load() {
        viewLifecycleOwner.lifecycleScope.launch { startProblems(this@ProblemFragment) }
    }
}

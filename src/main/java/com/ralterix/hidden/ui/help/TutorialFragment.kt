/*
 * Shows the tutorial list. onViewCreated attaches a TutorialAdapter, turns on the refresh
 * indicator by hand because the first load is not started by a pull, and calls load. Each pull on
 * the refresh layout calls load again, which runs startTutorials in the view's lifecycle scope.
 */
package com.ralterix.hidden.ui.help

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.help.FragmentActivityGetter
import app.help.UserViewModelProvider
import app.help.startTutorials
import com.ralterix.hidden.ui.BaseFragment
import com.ralterix.hidden.ui.UserViewModel
import com.ralterix.hidden.ui.adapter.TutorialAdapter
import com.xnxzmkj.xhide.databinding.FragmentHelpListBinding
import kotlinx.coroutines.launch

/** Help page 0: the tutorials ("COURSE" articles) from the backend; pull to reload. */
class TutorialFragment : BaseFragment() {
    lateinit var mDataBinding: FragmentHelpListBinding
    val userViewModel: Lazy<UserViewModel> = lazy(LazyThreadSafetyMode.NONE) { UserViewModelProvider(this, FragmentActivityGetter(this, 0), 0).invoke() as UserViewModel }
    val adapter = TutorialAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentHelpListBinding.inflate(inflater, container).also { mDataBinding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mDataBinding.recyclerView.adapter = adapter
        mDataBinding.refreshLayout.setOnRefreshListener { load() }
        mDataBinding.refreshLayout.isRefreshing = true
        load()
    }

    private fun load() {
        // viewLifecycleOwner's scope is cancelled when the view is destroyed, so a load that is
        // still running stops with it.
        viewLifecycleOwner.lifecycleScope.launch { startTutorials(this@TutorialFragment) }
    }
}

package com.ralterix.hidden.ui.xhide

import app.util.ContextHelpers
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.apps.AppListListener
import app.apps.LoadAppsLauncher
import com.ralterix.hidden.ui.BaseFragment
import com.ralterix.hidden.ui.adapter.MainAddApplicationAdapter
import com.xnxzmkj.xhide.R
import entity.AddAppRecord
import kotlinx.coroutines.launch
import org.koin.core.Koin

/**
 * The hidden-app page of the xhide apps tab (page 2 of TabViewPagerFragment): a grid of the
 * stored apps ending in an "add" tile, reloaded on every resume. Tapping an icon opens the app
 * (login and need-VIP gates first), tapping a tile opens the remove menu.
 */
class MyAppFragment : BaseFragment() {

    val appAdapter = MainAddApplicationAdapter()

    override fun getKoin(): Koin = ContextHelpers.koin()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_my_app, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.must_recycler_view).run {
            layoutManager = GridLayoutManager(requireContext(), 4)
            adapter = appAdapter
        }
        val listener = AppListListener(this)
        appAdapter.addChildClickViewIds(R.id.must_icon_iv)
        appAdapter.setOnItemClickListener(listener)
        appAdapter.setOnItemChildClickListener(listener)
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch(block = LoadAppsLauncher(this))
    }

    /** Starts the hidden app's launch intent, or says it is uninstalled. */
    fun handleItem(record: AddAppRecord) {
        val intent = requireContext().packageManager.getLaunchIntentForPackage(record.packageName)
        if (intent != null) {
            startActivity(intent)
        } else {
            ContextHelpers.toast(this, "手机应用已卸载无法使用")
        }
    }
}

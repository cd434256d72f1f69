package com.ralterix.hidden.ui

import app.util.ViewAndDeviceHelpers
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.hidden.handlers.AppListLoaderStarter
import app.ui.FullScreenDialog
import app.ui.SideBarView
import com.ralterix.hidden.databinding.ActivityAddApplicationBinding
import com.ralterix.hidden.ui.adapter.AddApplicationAdapter
import com.xnxzmkj.xhide.R
import kotlinx.coroutines.launch

/**
 * Lists the phone's launchable apps (hot apps first, then A–Z groups with a letter side bar) so
 * the user can add them to the hidden list.
 */
class AddApplicationActivity : BaseActivity() {

    lateinit var mDataBinding: ActivityAddApplicationBinding

    /** Set once the app list is loaded and has letters. */
    var sideBar: SideBarView? = null

    lateinit var mAdapter: AddApplicationAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDataBinding = ActivityAddApplicationBinding.inflate(layoutInflater)
        setContentView(mDataBinding.root)
        ViewAndDeviceHelpers.onClick(mDataBinding.mustBackAny) { finish() }
        mAdapter = AddApplicationAdapter(this)
        mDataBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mDataBinding.recyclerView.adapter = mAdapter
        // The loading dialog stays up until AddApplicationInitializer has the list in place.
        val dialog = FullScreenDialog(this)
        dialog.setContentView(LayoutInflater.from(this).inflate(R.layout.dialog_add_application_loading, null, false))
        dialog.setCancelable(false)
        dialog.show()
        lifecycleScope.launch { AppListLoaderStarter(this@AddApplicationActivity, dialog).start() }
    }

    companion object {
        /** Opens the add-application list. */
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, AddApplicationActivity::class.java))
        }
    }
}

/*
 * Lays out the add-application screen as a RecyclerView with three kinds of row: a hot-apps grid,
 * letter groups shown as lists, and one feed ad row. Each hot or group row builds its own
 * AddApplicationChildAdapter on bind and gives it a copy of addedPackages, so apps already added
 * are styled apart. An add tap in any child goes to onAddClick, which drops packages already
 * added, sends tourist logins to LoginActivity, and otherwise opens a confirm dialog whose
 * UiCallbackWrapper carries this adapter and that child. insertAndRefresh then records the package
 * and refreshes the child, and loadInstalledApps must run first to fill the rows.
 */
package com.ralterix.hidden.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.xnxzmkj.xhide.R
import ad.manager.AdLoader
import bean.AdBean
import app.bean.AddApplicationBean
import app.bean.HotApplicationBean
import entity.AddAppRecord
import callbacks.UiCallbackWrapper
import com.ralterix.hidden.ui.LoginActivity
import callbacks.AddApplicationViewHolder
import callbacks.AdViewHolder
import callbacks.HotApplicationViewHolder
import app.ui.common.AdSwitch
import app.dialog.AppUtil
import app.dialog.DialogFactory

class AddApplicationAdapter(val context: FragmentActivity) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Rows in display order; every entry must be a HotApplicationBean, AddApplicationBean or
     * AdBean, because the view type comes from the entry's class and the ad branch casts anything
     * else to AdBean.
     */
    val items = ArrayList<Any>()
    /**
     * Package names added so far, shared by all rows; each bind copies it into the new child
     * adapter, and onAddClick checks it to refuse duplicates.
     */
    val addedPackages = ArrayList<String>()

    /** The screen whose scope runs this list's jobs. */
    val lifecycleOwner: LifecycleOwner get() = context

    /** The add-application screen this list is on. */
    val activity: FragmentActivity get() = context

    override fun getItemCount() = items.size

    /**
     * Type 1 is the hot grid, 2 a letter group and 0 the ad row; onCreateViewHolder reads the same
     * numbers, so the two must change together.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is HotApplicationBean -> 1
            is AddApplicationBean -> 2
            else -> 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_hot_application, parent, false)
                HotApplicationViewHolder(view)
            }

            2 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_add_application, parent, false)
                AddApplicationViewHolder(view)
            }

            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_add_application_ad, parent, false)
                AdViewHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HotApplicationViewHolder -> {
                val bean = items[position] as HotApplicationBean
                val tvTitle = holder.itemView.findViewById<TextView?>(R.id.tv_title)
                val recyclerView = holder.itemView.findViewById<RecyclerView?>(R.id.recycler_view)
                tvTitle?.text = bean.title
                // A new child adapter is made on every bind, so a recycled row never keeps an
                // earlier group's apps; false picks the grid cell layout, shown three to a row.
                val adapter = AddApplicationChildAdapter(false)
                recyclerView?.let {
                    it.layoutManager = GridLayoutManager(it.context, 3)
                    it.adapter = adapter
                }
                adapter.setList(bean.apps)
                // setAddedPackages copies the list, so later additions reach this child only when
                // insertAndRefresh pushes them again.
                adapter.setAddedPackages(addedPackages)
                // In the hot grid both the plus view and the text button start an add.
                adapter.addChildClickViewIds(R.id.any_add, R.id.tv_item_add_application)
                adapter.setOnItemChildClickListener { _, _, childPosition ->
                    onAddClick(adapter, childPosition)
                }
            }

            is AddApplicationViewHolder -> {
                val bean = items[position] as AddApplicationBean
                val tvTitle = holder.itemView.findViewById<TextView?>(R.id.tv_title)
                val recyclerView = holder.itemView.findViewById<RecyclerView?>(R.id.recycler_view)
                tvTitle?.text = bean.title
                val adapter = AddApplicationChildAdapter(true)
                recyclerView?.let {
                    it.layoutManager = LinearLayoutManager(it.context)
                    it.adapter = adapter
                }
                adapter.setList(bean.items)
                adapter.setAddedPackages(addedPackages)
                adapter.addChildClickViewIds(R.id.tv_item_add_application)
                adapter.setOnItemChildClickListener { _, _, childPosition ->
                    onAddClick(adapter, childPosition)
                }
            }

            is AdViewHolder -> {
                val bean = items[position] as AdBean
                val group = holder.itemView.findViewById<ViewGroup?>(R.id.must_ad_fl)
                if (group != null) {
                    // The holder may be recycled from an earlier ad row, so its old ad view is
                    // cleared first.
                    group.removeAllViews()
                    if (bean.feedAd?.adView != null) {
                        if (AdSwitch.isAdEnabled()) {
                            // Detach the cached ad view from its previous parent before re-adding it
                            bean.feedAd?.adView?.let { adView ->
                                (adView.parent as? ViewGroup)?.removeView(adView)
                            }
                            group.addView(bean.feedAd?.adView)
                        }
                        // Once a view is cached, the row never falls through to loading, whether
                        // or not ads are enabled.
                        return
                    }
                    // An ad object that has no view yet is handed to AdLoader to render into the
                    // group.
                    if (bean.feedAd != null) {
                        if (AdSwitch.isAdEnabled()) {
                            AdLoader.showFeedAd(context, group, bean.feedAd!!, { _, _, _ -> }, {})
                        }
                        return
                    }
                    // These flags make each AdBean load at most once: after a success feedAd is
                    // set, so later binds take the branches above, and after a failure isFailed
                    // stops any retry.
                    if (!bean.isClosed && !bean.isLoading && !bean.isFailed) {
                        bean.isLoading = true
                        AdLoader.loadFeedAd(
                            context,
                            group,
                            { ad -> bean.feedAd = ad },
                            { _, _, _ -> },
                            { bean.isFailed = true }
                        )
                    }
                }
            }
        }
    }

    fun onAddClick(adapter: AddApplicationChildAdapter, position: Int) {
        // A missing package name or label becomes an empty string, and addTime is the tap time in
        // epoch milliseconds.
        val item = adapter.data[position]
        val record = AddAppRecord(
            packageName = item.packageName ?: "",
            name = item.label ?: "",
            addTime = System.currentTimeMillis()
        )
        // An app already added is not added twice.
        if (addedPackages.contains(record.packageName)) return

        // A tourist login is sent to LoginActivity, and no dialog is shown.
        if (AppUtil.userInfo?.isTouristLogin() == true) {
            LoginActivity.start(context)
            return
        }
        DialogFactory.showAddApplicationDialog(
            context,
            AppUtil.getAppIcon(context, record.packageName),
            record.name,
            // Confirming goes through the need-VIP gate, then the record is inserted.
            UiCallbackWrapper(0, record, this, adapter)
        )

    }

    /** After [item] was stored: marks its package added so [childAdapter]'s row shows "已添加". */
    fun insertAndRefresh(item: AddAppRecord, listAdapter: AddApplicationAdapter, childAdapter: AddApplicationChildAdapter) {
        // Updates the list adapter passed in, which need not be this one, then copies its whole
        // list into the child, which redraws every one of its rows.
        listAdapter.addedPackages.add(item.packageName)
        childAdapter.setAddedPackages(listAdapter.addedPackages)
    }

    /** Fills the list: the hot-apps row, an ad row, then the letter groups in [groups]. */
    @Suppress("NotifyDataSetChanged")
    fun loadInstalledApps(hot: HotApplicationBean, groups: ArrayList<*>) {
        // Example: with no hot apps and two groups, items becomes [AdBean, group1, group2], so the
        // ad row sits at position 0; each call adds a fresh AdBean, so the ad loads again.
        items.clear()
        if (hot.apps.isNotEmpty()) {
            items.add(hot)
        }
        items.add(AdBean())
        items.addAll(groups.filterNotNull())
        notifyDataSetChanged()
    }


}

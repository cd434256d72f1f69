/*
 * Displays a list of files as a four-column grid grouped under day headers, with one feed-ad row
 * at the top and a full-width placeholder row when there are no files. setData builds the mixed
 * items list (ad, DateBean, File, EmptyBean), and getItemViewType maps each entry to the view type
 * that onCreateViewHolder and onBindViewHolder use. init wires a scroll listener that turns ad
 * loading off while the user drags and, once scrolling stops, rebinds the visible ad rows that
 * still need an ad. Selection is kept as indexes into items, so updateSelection, getSelectedFiles
 * and the bound select indicator all share that index space.
 */
package com.ralterix.hidden.ui.adapter

import app.util.ViewAndDeviceHelpers
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.xnxzmkj.xhide.R
import ad.manager.AdLoader
import bean.AdBean
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import app.ui.listener.ActionLongClickListener
import callbacks.AdLoadedCallback
import callbacks.AdLoadedListener
import callbacks.PrivacyAdViewHolder
import callbacks.ClearAdStateCallback
import callbacks.DataViewHolder
import callbacks.DateBean
import callbacks.DateViewHolder
import callbacks.EmptyBean
import callbacks.EmptyViewHolder
import callbacks.NoOpAdCallback
import callbacks.PrivacyItemClickListener
import callbacks.ResetAdStateCallback
import callbacks.SelectionListener
import app.ui.common.DisplayUtils
import app.ui.common.NetworkMonitor
import app.dialog.PrivacyDialogHelper

class PrivacyAdapter(val context: FragmentActivity) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var recyclerView: RecyclerView? = null
    /**
     * Must be called after construction to attach this adapter and its grid to the list; setData
     * and the header binding read the stored recyclerView, and with null nothing is attached and
     * nothing is resized.
     */
    fun init(recyclerView: RecyclerView?) {
        this.recyclerView = recyclerView
        recyclerView?.let {
            it.adapter = this
            val gridLayoutManager = GridLayoutManager(context, 4)
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Only file cells share a row, four per row; the ad, date headers and the
                    // empty placeholder each span the full width of 4.
                    return if (getItemViewType(position) == dataViewType) 1 else 4
                }
            }
            it.layoutManager = gridLayoutManager
            it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // The -1 defaults stay in place unless the list is idle with a
                    // GridLayoutManager, and refreshAdsInRange then returns without doing
                    // anything.
                    var firstVisibleItem = -1
                    var lastVisibleItem = -1
                    when (newState) {
                        RecyclerView.SCROLL_STATE_IDLE -> {
                            //屏幕停止滚动
                            val layoutManager = recyclerView.layoutManager
                            if (layoutManager != null) {
                                if (layoutManager is GridLayoutManager) {
                                    firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                                    lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                                    // Only the first idle range ever seen is stored in the fields;
                                    // later idle events use the local values alone.
                                    if (firstVisiblePosition == -1 && lastVisiblePosition == -1) {
                                        firstVisiblePosition = firstVisibleItem
                                        lastVisiblePosition = lastVisibleItem
                                    }
                                }
                            }
                            // The visible range is captured now but used one second later, so rows
                            // that scroll away in that second can still be rebound.
                            it.postDelayed({
                                refreshAdsInRange(firstVisibleItem, lastVisibleItem, true)
                            }, 1000L)
                        }

                        RecyclerView.SCROLL_STATE_SETTLING -> {
                            //由于用户的操作，屏幕产生惯性滑
                        }

                        RecyclerView.SCROLL_STATE_DRAGGING -> {
                            //正在被外部拖拽,一般为用户正在用手指滚动
                            refreshAdsInRange(-1, -1, false)
                        }
                    }


                }
            })
        }

    }

    /**
     * Sets adEnabled from reloadAd before any early return, then rebinds each AdBean in
     * start..endInclusive that has no feedAd and is neither loading nor failed. For example, with
     * an idle range 0..11 and the ad at index 0 not yet loaded, only item 0 is refreshed, and its
     * bind starts loadFeedAd.
     */
    private fun refreshAdsInRange(start: Int, endInclusive: Int, reloadAd: Boolean) {
        adEnabled = reloadAd
        if (!reloadAd) return
        if (start == -1) return
        if (endInclusive == -1) return
        val needRefreshIndex = mutableListOf<Int>()
        // Indexes are gathered first and notified afterwards, so the loop does not run while the
        // adapter is being notified.
        items.forEachIndexed { index, item ->
            if (item is AdBean) {
                if (index in start..endInclusive) {
                    if (item.feedAd == null) {
                        if (!item.isLoading && !item.isFailed) {
                            needRefreshIndex.add(index)
                        }
                    }
                }
            }
        }
        needRefreshIndex.forEach {
            notifyItemChanged(it)
        }
    }

    /**
     * Each AdBean found in items acts on adItem, not on the entry found: on success the shared
     * adItem drops its feedAd, otherwise adItem is replaced by a new AdBean. adItem is then put
     * back at index 0 and the whole list is rebound, which lets the ad row load again.
     */
    fun refreshAdItem(adLoadSuccess: Boolean) {
        items.forEach {
            if (it is AdBean) {
                if (adLoadSuccess) {
                    //只重置最新的广告展示
                    adItem.feedAd = null
                } else {
                    adItem = AdBean()
                }
            }
        }
        // the ad item always sits at index 0
        if (items.isNotEmpty()) items.removeAt(0)
        items.add(0, adItem)
        notifyDataSetChanged()
    }


    /**
     * The single ad entry that setData always places first in items; refreshAdItem may replace it
     * with a new instance.
     */
    var adItem = AdBean()
    /**
     * View type 0 is used for EmptyBean, and onCreateViewHolder also falls back to the empty
     * layout for any type it does not match.
     */
    private val adViewType = 1
    private val dataViewType = 2
    private val dateViewType = 3
    var headerView: View? = null
    var clickListener: ((File, Int) -> Unit)? = null
    var longClickListener: ((File, Int) -> Unit)? = null

    /**
     * Mixed display list holding AdBean, DateBean, File and EmptyBean; every adapter position is
     * an index into this list.
     */
    private val items: ArrayList<Any> = ArrayList()
    /**
     * Files in display order with no headers, so an index here is not an adapter position.
     */
    val files: ArrayList<File> = ArrayList()
    var selectMode: Boolean = false
    /**
     * Holds indexes into items, not into files.
     */
    val selectedPositions: ArrayList<Int> = ArrayList()

    private var adEnabled: Boolean = true

    private var firstVisiblePosition = -1
    private var lastVisiblePosition = -1


    /**
     * Clears any previous selection first. With all, every file's index in items is added;
     * position is an index into files, which is converted to its items index. Example: items ad,
     * Date, f0, f1, Date, f2 with position 2 stores index 5. The listener is then told the new
     * count, and the whole list is rebound so each indicator shows or hides.
     */
    fun updateSelection(selectMode: Boolean, all: Boolean = false, position: Int = -1) {
        this.selectMode = selectMode
        selectedPositions.clear()
        if (all) {
            files.forEachIndexed { _, file ->
                val index = items.indexOf(file)
                selectedPositions.add(index)
            }
        }
        if (position != -1) {
            val file = files[position]
            val index = items.indexOf(file)
            selectedPositions.add(index)
        }
        selectionListener?.onSelectionChanged(selectedPositions.size)
        notifyDataSetChanged()
    }

    /**
     * Maps the stored item indexes back to entries and keeps only File entries, in selection
     * order.
     */
    fun getSelectedFiles(): ArrayList<File> {
        val selectedFiles = ArrayList<File>()
        selectedPositions.forEach {
            val item = items[it]
            if (item is File) {
                selectedFiles.add(item)
            }
        }
        return selectedFiles
    }

    var selectionListener: SelectionListener? = null

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Any entry that is not an AdBean, DateBean or EmptyBean is treated as a file cell.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when (item) {
            is AdBean -> {
                adViewType
            }

            is DateBean -> {
                dateViewType
            }

            is EmptyBean -> {
                0
            }

            else -> {
                dataViewType
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is PrivacyAdViewHolder -> {
                val adBean = items[position] as AdBean
                holder.itemView.findViewById<ViewGroup>(R.id.must_ad_fl)?.apply adContainer@{
                    this.removeAllViews()
                    // A ready ad view is moved into this row: it is removed from any earlier
                    // parent first, because a view can have only one parent. Without network the
                    // container is left empty.
                    if (adBean.feedAd?.adView != null) {
                        //展示特定的广告
                        if (NetworkMonitor.isNetworkAvailable) {
                            if (adBean.feedAd?.adView?.parent is ViewGroup) {
                                (adBean.feedAd?.adView?.parent as ViewGroup).removeView(adBean.feedAd?.adView)
                            }
                            this.addView(adBean.feedAd?.adView)
                        }
                        // This return is inside an inline apply block, so it leaves
                        // onBindViewHolder and skips the show and load branches below.
                        return
                    }
                    // An ad that is loaded but has no view yet is handed to AdLoader.showFeedAd
                    // for this container, only when the network is available; either way the bind
                    // ends here.
                    adBean.feedAd?.apply {
                        if (NetworkMonitor.isNetworkAvailable) {
                            AdLoader.showFeedAd(
                                this@PrivacyAdapter.context,
                                this@adContainer,
                                this,
                                AdLoadedListener(adBean),
                                ResetAdStateCallback(adBean)
                            )
                        }
                        return@onBindViewHolder
                    }
                    // A load starts only when the ad has not failed, is not already loading, was
                    // not closed, and the list is not being dragged.
                    if (!adBean.isFailed && !adBean.isLoading && !adBean.isClosed && adEnabled) {
                        // Marked before the call so a rebind made while the load is pending does
                        // not start a second one.
                        adBean.isLoading = true
                        AdLoader.loadFeedAd(
                            this@PrivacyAdapter.context,
                            this@adContainer,
                            NoOpAdCallback,
                            AdLoadedCallback(adBean),
                            ClearAdStateCallback(adBean)
                        )
                    }
                }
            }

            is EmptyViewHolder -> {
                // The header is re-added on each bind, sized to the RecyclerView's current height,
                // after leaving a container of another holder that it may still be in.
                holder.itemView.findViewById<LinearLayout>(R.id.container)?.apply container@{
                    this.removeAllViews()
                    headerView?.let {
                        DisplayUtils.detach(it)
                        recyclerView?.apply {
                            this@container.addView(
                                it, LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    height
                                )
                            )
                        }
                    }
                }
            }

            is DataViewHolder -> {
                val file = items[position] as File
                val mustDataIv = holder.itemView.findViewById<ImageView>(R.id.must_data_iv)
                val mustVideoAny = holder.itemView.findViewById<View>(R.id.must_video_any)
                val mustSelectAny = holder.itemView.findViewById<View>(R.id.must_select_any)
                mustSelectAny?.apply {
                    this.visibility = if (selectMode) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    // position is an adapter position, which matches the items indexes that
                    // updateSelection stores.
                    isSelected = selectedPositions.contains(position)
                }
                // The click and long-click handlers receive this row's position and file, and they
                // are set only when the matching listener is present.
                clickListener?.apply {
                    ViewAndDeviceHelpers.onClick(
                        holder.itemView,
                        PrivacyItemClickListener(
                            this@PrivacyAdapter,
                            position,
                            file
                        )
                    )
                }
                longClickListener?.apply {
                    holder.itemView.setOnLongClickListener(
                        ActionLongClickListener(
                            3,
                            this@PrivacyAdapter,
                            file
                        )
                    )
                }
                // Only the video extensions show the video badge.
                when (file.extension.lowercase(Locale.ROOT)) {
                    "png", "jpg", "gif", "jpeg" -> {
                        mustVideoAny?.visibility = View.GONE
                    }

                    "mp4", "avi", "mkv" -> {
                        mustVideoAny?.visibility = View.VISIBLE
                    }

                    else -> mustVideoAny?.visibility = View.GONE
                }
                mustDataIv?.apply {
                    Glide.with(this).load(file).into(this)
                }
                holder.itemView.findViewById<ImageFilterView>(R.id.iv_item_cover)?.run {
                    Glide.with(this).load(file).into(this)
                }
            }

            is DateViewHolder -> {
                val dateBean = (items[position] as DateBean)
                val mustTimeTv = holder.itemView.findViewById<TextView>(R.id.must_time_tv)
                // The pattern is applied in the device's default locale, and each occurrence of
                // "周" is stripped from the formatted text.
                val simpleDateFormat = SimpleDateFormat("yyyy年M月d日", Locale.getDefault())
                mustTimeTv?.apply {
                    text = simpleDateFormat.format(dateBean.timestamp).replace("周", "")
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder = if (viewType == adViewType) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_privacy_ad, parent, false)
            PrivacyAdViewHolder(view)
        } else if (viewType == dateViewType) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_privacy_date, parent, false)
            DateViewHolder(view)
        } else if (viewType == dataViewType) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_privacy_data, parent, false)
            DataViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_empty, parent, false)
            EmptyViewHolder(view)
        }
        return viewHolder
    }

    /** Whole days since the epoch on the local clock: [time] moved by the zone's offset, over 86 400 000 ms. */
    private fun localDay(time: Long): Long = (time + TimeZone.getDefault().getOffset(time)) / (1000 * 60 * 60 * 24)

    /**
     * Rebuilds items from the start with the ad first, then either the empty placeholder or the
     * files newest first under day headers; files gets the same sorted order.
     */
    fun setData(dataList: MutableList<File>) {
        //可能出现空数据
        items.clear()
        files.clear()
        items.add(adItem)
        if (dataList.isEmpty()) {
            items.add(EmptyBean())
            recyclerView?.apply list@{
                this.layoutParams.apply {
                    // With no files the list is fixed at 400 dp high so the placeholder row has
                    // room; the header bound in it takes the list's height.
                    height = PrivacyDialogHelper.dpToPx(400)
                    this@list.layoutParams = this
                }
            }
        } else {
            recyclerView?.apply list@{
                this.layoutParams.apply {
                    // Restores the wrapping height that the empty case replaced.
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                    this@list.layoutParams = this
                }
            }
            val sortedFiles =
                (dataList.sortedWith(compareByDescending { it.lastModified() })).toMutableList()
            var lastDate = 0L
            // Because the files are sorted newest first, files from the same local day are next to
            // each other, so each day gets exactly one DateBean.
            sortedFiles.forEachIndexed { index, file ->
                if (index == 0) {
                    // The local day number (see localDay), in the default time zone that the
                    // headers are formatted in. A DateBean is inserted before the first file of
                    // each new day.
                    lastDate = localDay(file.lastModified())
                    items.add(DateBean(file.lastModified()))
                    items.add(file)
                } else {
                    // Example: with a +28 800 000 ms offset, times 57 600 000 and 57 000 000 fall
                    // on local days 1 and 0, so a second header is added before the older file.
                    if (lastDate != localDay(file.lastModified())) {
                        lastDate = localDay(file.lastModified())
                        items.add(DateBean(file.lastModified()))
                        items.add(file)
                    } else {
                        items.add(file)
                    }
                }
            }
            // Indexes in files follow this sorted order, which updateSelection relies on when
            // given a position.
            files.addAll(sortedFiles)
        }
        notifyDataSetChanged()
    }
}

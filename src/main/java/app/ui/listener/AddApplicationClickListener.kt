/*
 * Handles clicks in an add-application list. Type 0 forwards the holder's position to the
 * adapter's item-click listener. Any other type reads the adapter's item-child-click listener as
 * AddAppClickData. Its click type and the clicked view id then decide between two outcomes: finish
 * the activity and post an AddAppEvent, or ask the parent adapter to add the row.
 */
package app.ui.listener

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.dialog.AppUtil
import com.ralterix.hidden.ui.LoginActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xnxzmkj.xhide.R
import org.greenrobot.eventbus.EventBus
import entity.AddAppRecord
import event.AddAppEvent

class AddApplicationClickListener(
    val holder: BaseViewHolder,
    val adapter: BaseQuickAdapter<*, *>,
    val type: Int
): View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val position = holder.bindingAdapterPosition
                // NO_POSITION means the holder is detached or waiting for layout, so the click is
                // dropped.
                if (position == RecyclerView.NO_POSITION) return
                adapter.getOnItemClickListener()?.onItemClick(adapter, view, position)
            }
            else -> {
                val position = holder.bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) return
                adapter.getOnItemChildClickListener()?.also {
                    // The registered child-click listener must be an AddAppClickData, or this cast
                    // throws ClassCastException.
                    val param = it as AddAppClickData
                    val clickType = param.type
                    val parentAdapter = param.parentAdapter
                    val childAdapter = param.childAdapter
                    when (clickType) {
                        0 -> {
                            // position comes from this holder's adapter but indexes
                            // childAdapter.data, so both must hold the same rows.
                            val items = childAdapter.data
                            when (view.id) {
                                R.id.any_add -> {
                                    val userInfo = AppUtil.userInfo
                                    val activity = parentAdapter.activity
                                    // A tourist login opens LoginActivity instead of finishing,
                                    // and no event is posted.
                                    if (userInfo != null && userInfo.isTouristLogin()) {
                                        LoginActivity.start(activity)
                                        return
                                    }
                                    // The activity is finished before the event is posted. The
                                    // record holds the package name, the label and the current
                                    // time, with nulls turned into empty strings.
                                    activity.finish()
                                    val item = items[position]
                                    EventBus.getDefault().post(
                                        AddAppEvent(
                                            AddAppRecord(
                                                item.packageName ?: "",
                                                item.label ?: "",
                                                System.currentTimeMillis()
                                            )
                                        )
                                    )
                                }
                                R.id.tv_item_add_application -> {
                                    val item = items[position]
                                    // Rows whose package is already in addedPackages are skipped,
                                    // so tapping the add text again does nothing. A null package
                                    // name is checked as an empty string.
                                    if (!parentAdapter.addedPackages.contains(item.packageName ?: "")) {
                                        parentAdapter.onAddClick(childAdapter, position)
                                    }
                                }
                            }


                        }
                        else -> {
                            when (view.id) {
                                R.id.any_add -> {
                                    // In this branch any_add adds the row without the
                                    // addedPackages check that tv_item_add_application applies
                                    // below.
                                    parentAdapter.onAddClick(childAdapter, position)
                                }
                                R.id.tv_item_add_application -> {
                                    val item = childAdapter.data[position]
                                    if (!parentAdapter.addedPackages.contains(item.packageName ?: "")) {
                                        parentAdapter.onAddClick(childAdapter, position)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/*
 * Shows one group's apps as list rows or grid cells, each with an icon, a name and an add button
 * styled by whether its package is in addedPackages. The constructor flag picks the vertical row
 * layout or the grid cell layout, and the no-argument form picks vertical. The parent adapter
 * pushes the added set through setAddedPackages, which copies it and redraws every row, so convert
 * only has to test membership.
 */
package com.ralterix.hidden.ui.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.allen.library.shape.ShapeTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xnxzmkj.xhide.R
import app.bean.AppInfoItem
import app.dialog.PrivacyDialogHelper

class AddApplicationChildAdapter(verticalItem: Boolean) :
    BaseQuickAdapter<AppInfoItem, BaseViewHolder>(
        if (verticalItem) R.layout.item_add_application_child_vertical else R.layout.item_add_application_child
    ) {
    constructor() : this(true)

    /**
     * Local copy of the added package names, replaced as a whole by setAddedPackages.
     */
    val addedPackages = ArrayList<String>()

    @Suppress("NotifyDataSetChanged")
    fun setAddedPackages(pkgNames: ArrayList<String>) {
        addedPackages.clear()
        addedPackages.addAll(pkgNames)
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: AppInfoItem) {
        val ivIcon = holder.getViewOrNull<ImageView>(R.id.iv_icon)
        val tvName = holder.getViewOrNull<TextView>(R.id.tv_name)
        holder.getViewOrNull<View>(R.id.any_add)
        holder.getViewOrNull<View>(R.id.any_is_add)

        ivIcon?.setImageDrawable(item.icon)
        
        val label = item.label

        tvName?.text = label

        // A null package name is looked up as an empty string.
        val isAdded = addedPackages.contains(item.packageName ?: "")

        if (isAdded) {
            // Set "Already Added" style
            (holder.getViewOrNull<ShapeTextView>(R.id.tv_item_add_application))?.apply {
                shapeBuilder?.let { builder ->
                    builder.setShapeStrokeColor(try {
                        Color.parseColor("#BFBFBF")
                    } catch (e: Exception) {
                        Color.BLACK
                    })
                    builder.setShapeStrokeWidth(PrivacyDialogHelper.dpToPx(1))
                    builder.setShapeSolidColor(try {
                        Color.parseColor("#BFBFBF")
                    } catch (e: Exception) {
                        Color.BLACK
                    })
                    // into(this) applies the built stroke and fill to this button.
                    builder.into(this)
                }
                
                setTextColor(Color.parseColor("#ffffff"))
                text = "已添加"
                // Clear drawables
                setCompoundDrawables(null, null, null, null)
            }
        } else {
            // Set "Add" style
            (holder.getViewOrNull<ShapeTextView>(R.id.tv_item_add_application))?.apply {
                shapeBuilder?.let { builder ->
                    builder.setShapeStrokeColor(try {
                        Color.parseColor("#0256FF")
                    } catch (e: Exception) {
                        Color.BLACK
                    })
                    builder.setShapeStrokeWidth(PrivacyDialogHelper.dpToPx(1))
                    builder.setShapeSolidColor(try {
                        Color.parseColor("#E0EAFF")
                    } catch (e: Exception) {
                        Color.BLACK
                    })
                    builder.into(this)
                }
                
                setTextColor(Color.parseColor("#0256FF"))
                text = "添加"
            }
        }
    }
}

package app.hidden.handlers

import app.network.NetworkResultFailure
import app.network.NetworkResultSuccess
import com.bumptech.glide.d_2
import com.ralterix.hidden.ui.VipActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadVipList(owner: VipActivity, intVarSelected: Ref.IntRef) {
    val model = VipActivity.modelOf(owner)
    when (
        val result =
            withContext(Dispatchers.IO) {
                model.fetchVipList()
            }
    ) {
        is NetworkResultSuccess -> {
            // A null list appends nothing.
            owner.vipItems.addAll(result.data.list ?: emptyList())
            val successData = result.data
            val successItems = successData.list
            // Selection runs only when items arrived, so an empty result selects nothing.
            if (!successItems.isNullOrEmpty()) {
                val indexToSelect = intVarSelected.element
                owner.adapter.selectedIndex = indexToSelect
                owner.adapter.notifyDataSetChanged()
                // intVarSelected.element must be a valid index into this list, or get throws.
                owner.selectItem(successData.list?.get(intVarSelected.element))
            }
        }

        is NetworkResultFailure<*> -> {
            // On failure, vipItems and the selection are left unchanged.
            d_2.r(owner, "获取失败")
        }
    }
}

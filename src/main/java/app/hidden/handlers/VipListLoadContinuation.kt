/*
 * Fetches the VIP list on the IO dispatcher and appends its items to owner.vipItems. For a
 * non-empty list, it applies the preselected index from intVarSelected to both the adapter and
 * owner. A failure only shows a toast.
 */
package app.hidden.handlers

import app.util.ContextHelpers
import app.login.RequestFailure
import app.login.RequestSuccess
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
        is RequestSuccess -> {
            // A null list adds nothing, and items are appended after any already held.
            owner.vipItems.addAll(result.data.list ?: emptyList())
            val successData = result.data
            val successItems = successData.list
            if (!successItems.isNullOrEmpty()) {
                val indexToSelect = intVarSelected.element
                owner.mAdapter.selectedIndex = indexToSelect
                owner.mAdapter.notifyDataSetChanged()
                // An index outside this list selects nothing.
                owner.selectItem(successData.list?.getOrNull(intVarSelected.element))
            }
        }

        is RequestFailure -> {
            // On failure, vipItems and the adapter selection stay untouched.
            ContextHelpers.toast(owner, "获取失败")
        }
    }
}

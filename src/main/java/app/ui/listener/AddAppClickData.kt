package app.ui.listener

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.ralterix.hidden.ui.adapter.AddApplicationAdapter
import com.ralterix.hidden.ui.adapter.AddApplicationChildAdapter

/**
 * A child list of the add-application screen as its item child click listener: [type] 0 for the
 * hot apps, else a letter group; a child click asks to add that row's app.
 */
class AddAppClickData(
    val type: Int,
    val parentAdapter: AddApplicationAdapter,
    val childAdapter: AddApplicationChildAdapter,
) : OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) =
        parentAdapter.onAddClick(childAdapter, position)
}

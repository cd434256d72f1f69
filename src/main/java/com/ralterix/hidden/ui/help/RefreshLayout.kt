package com.ralterix.hidden.ui.help

import android.content.Context
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/** The pull-to-refresh container of the help lists. */
class RefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SwipeRefreshLayout(context, attrs) {

    /** Ends the loading indicator once a list has arrived (or failed). */
    fun finishLoading() {
        isRefreshing = false
    }
}

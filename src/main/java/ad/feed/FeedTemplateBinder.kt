package ad.feed

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import app.ui.listener.ActionClickListener
import com.ralterix.android.ad.repository.model.FeedBean

/**
 * Template binder of the local feed ad:
 * [inflate] inflates the bean's template, [bindClick] makes a tap on it open the bean's jump target.
 */
class FeedTemplateBinder {
    private var templateView: View? = null

    fun inflate(inflater: LayoutInflater, layoutRes: Int): View =
        inflater.inflate(layoutRes, null).also { templateView = it }

    fun bindClick(activity: Activity, bean: FeedBean) {
        templateView?.setOnClickListener(ActionClickListener(4, bean, activity))
    }
}

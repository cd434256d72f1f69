// SafeCollector and ScopeCoroutine are internal to kotlinx.coroutines
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.hidden.handlers

import android.view.View
import app.dialog.GlideEngine
import com.ralterix.hidden.ui.PrivacyActivity
import com.ralterix.hidden.ui.adapter.PrivacyAdapter
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.internal.ScopeCoroutine

/**
 * Handles three kinds of two-argument callback on one class, chosen by kind; p1 and p2 must match
 * the cast types of that branch or a ClassCastException is thrown.
 */
internal class PrivacyActionHandler(
    private val owner: Any,
    private val kind: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> {
                p1 as File
                val position = (p2 as Number).toInt()
                val activity = owner as PrivacyActivity
                val list = ArrayList<LocalMedia>()
                val adapter: PrivacyAdapter = activity.mAdapter
                // The preview list follows the order of adapter.files, so position selects the
                // same file the user tapped.
                for (file in adapter.files) {
                    list.add(LocalMedia.generateLocalMedia(activity, file.path))
                }
                PictureSelector.create(activity).openPreview().setImageEngine(GlideEngine)
                    .startActivityPreview(position, false, list)
                Unit
            }

            1 -> {
                p1 as File
                val position = (p2 as Number).toInt()
                val activity = owner as PrivacyActivity
                // The activity flag is set before the adapter switches, so both agree on select
                // mode.
                activity.selectMode = true
                // the second argument keeps its default value
                activity.mAdapter.setSelectMode(true, position = position)
                // Select mode swaps the add button for the bottom action bar.
                activity.mDataBinding.mustAddAny.visibility = View.GONE
                activity.mDataBinding.mustBottomAny.visibility = View.VISIBLE
                Unit
            }

            else -> {
                // Fold step over the emitting coroutine's context: each element that matches
                // collectContext adds one to acc.
                val acc = (p1 as Number).toInt()
                val element = p2 as CoroutineContext.Element
                val key = element.key
                val sibling = (owner as SafeCollector<*>).collectContext[key]
                // For Job, the emitting Job must descend from the collector's Job through
                // ScopeCoroutine wrappers only.
                if (key === Job) {
                    @Suppress("CAST_NEVER_SUCCEEDS")
                    val expectedChild = sibling as Job?
                    var actualChild = element as Job?
                    while (true) {
                        if (actualChild == null) {
                            actualChild = null
                            break
                        }
                        // Stops at the expected Job, or at the first Job that is not a
                        // ScopeCoroutine, because only scope wrappers are walked through.
                        if (actualChild === expectedChild || actualChild !is ScopeCoroutine<*>) {
                            break
                        }
                        actualChild = actualChild.parent
                    }
                    if (actualChild !== expectedChild) {
                        error(
                            "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of $actualChild, expected child of $expectedChild.\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'",
                        )
                    }
                    // A Job is counted only when collectContext has one, so the count matches that
                    // context's size.
                    if (expectedChild != null) acc + 1 else acc
                } else {
                    // Int.MIN_VALUE keeps the total negative for any later steps, so it can never
                    // equal a context size.
                    if (element !== sibling) Int.MIN_VALUE else acc + 1
                }
            }
        }
    }
}

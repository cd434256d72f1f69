// Used by the helpers in app/util/AppHelper.kt.
package channelflow

import flow.FlowSource
import kotlin.coroutines.CoroutineContext

abstract class ChannelFlow(val context: CoroutineContext, val capacity: Int, val mode: Int) : FlowSource {
    open fun upstream(): FlowSource? = null
}

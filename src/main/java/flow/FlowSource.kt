// Used by the helpers in app/util/AppHelper.kt.
package flow

import kotlin.coroutines.CoroutineContext

interface FlowSource

class FusedFlow(val capacity: Int, val context: CoroutineContext, val mode: Int, val upstream: FlowSource) : FlowSource

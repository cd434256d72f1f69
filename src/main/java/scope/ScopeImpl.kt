// Used by the helpers in app/util/AppHelper.kt.
package scope

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

class ScopeImpl(override val coroutineContext: CoroutineContext) : CoroutineScope

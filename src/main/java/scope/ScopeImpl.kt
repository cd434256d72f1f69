// Declaration for the merged library fragments in app/util/AppHelper.kt.
package scope

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

class ScopeImpl(override val coroutineContext: CoroutineContext) : CoroutineScope

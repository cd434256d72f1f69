/*
 * Supplies the whole process's lifecycle coroutine scope as a lazy initializer.
 */
package ad.feed

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope

object ProcessLifecycleScopeFactory {
    val instance: () -> LifecycleCoroutineScope = {
        ProcessLifecycleOwner.get().lifecycleScope
    }
}

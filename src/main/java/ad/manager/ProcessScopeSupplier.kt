package ad.manager

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope

/**
 * Returns the same process-wide scope as ProcessScopeProvider.
 */
object ProcessScopeSupplier : Function0<LifecycleCoroutineScope> {
    override fun invoke(): LifecycleCoroutineScope {
        return ProcessLifecycleOwner.get().lifecycleScope
    }
}

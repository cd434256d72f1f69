/*
 * Gives a Koin definition that hands out the process lifecycle's coroutine scope, so coroutines
 * launched in it are tied to the app process rather than to any one screen.
 */
package app.di

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LifecycleScopeDefinition {

    val instance: Scope.(parameters: ParametersHolder) -> CoroutineScope = definition@{
        ProcessLifecycleOwner.get().lifecycleScope
    }
}

package app.backup

import com.ralterix.hidden.ui.main.MyFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The block MyFragmentLauncher launches: the fragment's lifecycle-bound user collection. */
class MyFragmentEventsJob(private val fragment: MyFragment, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = MyFragmentLifecycleCollector(fragment)
}

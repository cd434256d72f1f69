package app.backup

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ralterix.hidden.ui.main.MyFragment

suspend fun MyFragmentLifecycleCollector(fragment: MyFragment) = fragment.run {
    // The collector starts each time the fragment reaches STARTED and is cancelled when it drops
    // below.
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        MyFragmentStartedCollector(fragment)
    }
}

/** Binds the user card from the view model's user flow while the fragment is started. */
suspend fun MyFragmentStartedCollector(fragment: MyFragment) {
    UserInfoCollector(fragment).collect()
}

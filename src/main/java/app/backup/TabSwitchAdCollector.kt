/*
 * Follows the whole app's lifecycle state and runs a TabSwitchInsertAdClearJob for each state;
 * collectLatest cancels a running job when a newer state arrives.
 */
package app.backup

import androidx.lifecycle.ProcessLifecycleOwner
import com.ralterix.hidden.ui.main.TabSwitchInsertAdViewModel
import kotlinx.coroutines.flow.collectLatest

suspend fun TabSwitchAdCollector(model: TabSwitchInsertAdViewModel) {
    ProcessLifecycleOwner.get().lifecycle.currentStateFlow.collectLatest {
        TabSwitchInsertAdClearJob(model, null).invoke(it, null)
    }
}

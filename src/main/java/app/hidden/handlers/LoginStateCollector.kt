/*
 * Re-runs LoginActivity.observeLoginFlows each time owner reaches CREATED, and cancels it whenever
 * owner drops below.
 */
package app.hidden.handlers

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ralterix.hidden.ui.LoginActivity

internal suspend fun observeLoginState(owner: LoginActivity) {
    owner.repeatOnLifecycle(Lifecycle.State.CREATED) {
        owner.observeLoginFlows()
    }
}

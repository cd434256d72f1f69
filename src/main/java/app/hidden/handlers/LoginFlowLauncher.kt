/*
 * Collects the login view model's state flow and hands each emitted state, in order, to
 * collectLoginState on the caller's coroutine.
 */
package app.hidden.handlers

import com.ralterix.hidden.ui.LoginActivity

internal suspend fun launchLoginFlow(activity: LoginActivity) {
    LoginActivity.getViewModel(activity).loginState.collect { state ->
        collectLoginState(activity, state)
    }
}

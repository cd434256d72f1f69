/*
 * Suspends while the activity's view model refreshes the user, passing false to refreshUser.
 */
package app.backup

import com.ralterix.hidden.ui.main.MainActivity

suspend fun MainActivityUserLoader(activity: MainActivity)  = activity.run {
    viewModel.value.refreshUser(false)
}

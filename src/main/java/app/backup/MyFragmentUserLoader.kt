/*
 * Suspends until the fragment's view model finishes fetchUser; mode 0 of MyFragmentClickAction
 * runs it.
 */
package app.backup

import com.ralterix.hidden.ui.main.MyFragment

suspend fun MyFragmentUserLoader(fragment: MyFragment) = fragment.run {
    viewModel.value.fetchUser()
}

/*
 * Resolves UserViewModel through Koin and stores it in the host activity's ViewModelStore rather
 * than the fragment's, so the instance belongs to the activity. The fragment's Koin scope supplies
 * its dependencies.
 */
package app.help

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import com.ralterix.hidden.ui.UserViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi

class UserViewModelProvider(private val fragment: Fragment, private val ownerProvider: FragmentActivityGetter, private val kind: Int) : () -> ViewModel {
    @OptIn(KoinInternalApi::class)
    fun createUserViewModel(): ViewModel {
        // ownerProvider calls requireActivity, so this throws if the fragment is detached.
        val activity = ownerProvider()
        // Always succeeds because FragmentActivity implements ViewModelStoreOwner.
        val activityHost = activity as ViewModelStoreOwner
        val viewModelStore = activityHost.viewModelStore
        // The fragment's creation extras are used only if the activity is not a ComponentActivity.
        val creationExtras = (activity as? ComponentActivity)?.defaultViewModelCreationExtras ?: fragment.defaultViewModelCreationExtras
        val scope = fragment.getKoinScope()
        // The null arguments leave the key, qualifier and parameters unset.
        return resolveViewModel(
            UserViewModel::class,
            viewModelStore,
            null,
            creationExtras,
            null,
            scope,
            null
        )
    }

    override fun invoke(): ViewModel {
        return createUserViewModel()
    }
}

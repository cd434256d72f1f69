package app.help

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import com.ralterix.hidden.ui.UserViewModel
import app.di.ViewModelResolver
import app.util.CollectionUtils

class UserViewModelProvider(private val fragment: Fragment, private val ownerProvider: FragmentActivityGetter, private val kind: Int) : () -> ViewModel {
    fun createUserViewModel(): ViewModel {
        val activity = ownerProvider()
        // The activity's store shares one UserViewModel across its fragments instead of scoping it
        // to this fragment.
        val activityHost = activity as ViewModelStoreOwner
        val viewModelStore = activityHost.viewModelStore
        // Falls back to the fragment's creation extras when the activity is not a
        // ComponentActivity.
        val creationExtras = (activity as? ComponentActivity)?.defaultViewModelCreationExtras ?: fragment.defaultViewModelCreationExtras
        val scope = CollectionUtils.scopeOf(fragment)
        return ViewModelResolver.resolveViewModel(
            UserViewModel::class,
            viewModelStore,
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

/*
 * One callable serves two jobs chosen by kind: resolving a view model through Koin for a
 * ComponentActivity, or running an initializer and then launching the add-application insert
 * coroutine. The private constructor packs each job's inputs into generic fields, which invoke and
 * createViewModel cast back according to kind.
 */
package app.hidden.handlers

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import entity.AddAppRecord
import callbacks.LaunchInsertCoroutine
import com.ralterix.hidden.ui.UserViewModel
import com.ralterix.hidden.ui.adapter.AddApplicationAdapter
import com.ralterix.hidden.ui.adapter.AddApplicationChildAdapter
import com.ralterix.hidden.ui.main.TabSwitchInsertAdViewModel
import kotlin.reflect.KClass
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ViewModelLazyFactory private constructor(
    private val kind: Int,
    private val arg1: Any?,
    private val arg2: Any?,
    private val initializer: (() -> Any?)?,
    private val arg4: Any?
) : () -> Any? {

    /**
     * Kind must be in 0..5, or invoke would cast the activity to AddApplicationAdapter and throw.
     * The qualifier, parameters and initializer stay null, so the activity's default creation
     * extras are used.
     */
    constructor(activity: ComponentActivity, kind: Int) : this(kind, activity, null, null, null)

    /**
     * Always kind 6; the initializer runs on the calling thread before the coroutine is launched.
     */
    constructor(
        initializer: () -> Any?,
        adapter: AddApplicationAdapter,
        record: AddAppRecord,
        childAdapter: AddApplicationChildAdapter
    ) : this(6, adapter, record, initializer, childAdapter)

    @OptIn(KoinInternalApi::class)
    private fun createViewModel(): ViewModel {
        val activity = arg1 as ComponentActivity
        val qualifier = arg2 as Qualifier?
        @Suppress("UNCHECKED_CAST")
        val parameters = arg4 as (() -> ParametersHolder)?
        val store = activity.viewModelStore
        val extras = initializer?.invoke() as CreationExtras? ?: activity.defaultViewModelCreationExtras
        val scope = activity.getKoinScope()
        // Kind 3 yields TabSwitchInsertAdViewModel; kinds 0, 1, 2, 4 and 5 yield UserViewModel.
        val kClass: KClass<out ViewModel> = if (kind == 3) {
            TabSwitchInsertAdViewModel::class
        } else {
            UserViewModel::class
        }
        @Suppress("UNCHECKED_CAST")
        return resolveViewModel(
            kClass as KClass<ViewModel>,
            store,
            null,
            extras,
            qualifier,
            scope,
            parameters
        )
    }

    override fun invoke(): Any? {
        // Kinds 0 to 5 resolve a view model; any other kind starts the add-application task
        if (kind in 0..5) {
            return createViewModel()
        }
        val adapter = arg1 as AddApplicationAdapter
        val record = arg2 as AddAppRecord
        val childAdapter = arg4 as AddApplicationChildAdapter
        initializer!!.invoke()
        // The coroutine runs in the lifecycle scope of adapter.context, so it is cancelled when
        // that owner is destroyed; invoke returns Unit without waiting for it.
        adapter.context.lifecycleScope.launch(block = LaunchInsertCoroutine(record, adapter, childAdapter))
        return Unit
    }
}

/*
 * Holds the Koin definition lambdas that ModuleInstaller registers. Each one runs with the
 * resolving Scope as receiver and builds one instance. Each get() inside it pulls an argument from
 * the container by the type the callee expects. Definitions registered as singles run only on
 * first request.
 */
package app.di

import auth.AuthViewModel
import channel.ChannelInfo
import com.ralterix.hidden.ui.UserViewModel
import com.ralterix.hidden.ui.main.TabSwitchInsertAdViewModel
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import host.HostContext
import manager.CacheManager
import manager.DataManager
import manager.SettingsManager
import manager.StorageManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ServiceDefinition {

    /**
     * get() resolves the type of StorageManager's constructor parameter, so that type must itself
     * be bound in Koin.
     */
    val storageDefinition: Scope.(parameters: ParametersHolder) -> StorageManager = definition@{
        StorageManager(
            get()
        )
    }

    val settingsDefinition: Scope.(parameters: ParametersHolder) -> SettingsManager = definition@{
        SettingsManager()
    }

    val dataDefinition: Scope.(parameters: ParametersHolder) -> DataManager = definition@{
        DataManager()
    }

    val cacheDefinition: Scope.(parameters: ParametersHolder) -> CacheManager = definition@{
        CacheManager()
    }

    /**
     * Declared as HostContext but built as ChannelInfo; the cast in SignatureInterceptor depends
     * on this.
     */
    val hostContextDefinition: Scope.(parameters: ParametersHolder) -> HostContext = definition@{
        ChannelInfo(
            get()
        )
    }

    val appConfigDefinition: Scope.(parameters: ParametersHolder) -> AppConfig = definition@{
        AppConfig()
    }

    val crashHandlerDefinition: Scope.(parameters: ParametersHolder) -> CrashHandler = definition@{
        CrashHandler()
    }

    val wxApiDefinition: Scope.(parameters: ParametersHolder) -> IWXAPI = definition@{
        // The wxAppId Koin property must be loaded before IWXAPI is first requested. get()
        // supplies the Context argument.
        val appId: String = getProperty("wxAppId")
        WXAPIFactory.createWXAPI(get(), appId, true)
    }

    val authViewModelDefinition: Scope.(parameters: ParametersHolder) -> AuthViewModel = definition@{
        AuthViewModel()
    }

    val tabViewModelDefinition: Scope.(parameters: ParametersHolder) -> TabSwitchInsertAdViewModel = definition@{
        TabSwitchInsertAdViewModel()
    }

    val userViewModelDefinition: Scope.(parameters: ParametersHolder) -> UserViewModel = definition@{
        UserViewModel()
    }
}

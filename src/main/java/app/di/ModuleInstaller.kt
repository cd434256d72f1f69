/*
 * Groups the app's Koin registrations into functions that each fill a given Module. appModule is
 * the entry point: it registers the app-level singletons and then includes the manager, image
 * loader, scope, interceptor, repository and view model lists, which pulls in the whole graph.
 * Every binding uses a null qualifier, so each is found by its type alone.
 */
package app.di

import injection.RepositoryModules
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

object ModuleInstaller {

    /**
     * The host context is built as a ChannelInfo, and SignatureInterceptor relies on that when it
     * casts it back.
     */
    val managerModule: (Module) -> Unit = { module ->
        module.single(
            definition = ServiceDefinition.storageDefinition,
            qualifier = null
        )
        module.single(
            definition = ServiceDefinition.settingsDefinition,
            qualifier = null
        )
        module.single(
            definition = ServiceDefinition.dataDefinition,
            qualifier = null
        )
        module.single(
            definition = ServiceDefinition.cacheDefinition,
            qualifier = null
        )
        module.single(
            definition = ServiceDefinition.hostContextDefinition,
            qualifier = null
        )
    }

    /**
     * The included lists are taken from AppModules and RepositoryModules, not from the values
     * declared in this object.
     */
    val appModule: (Module) -> Unit = { module ->
        module.single(
            definition = ServiceDefinition.appConfigDefinition,
            qualifier = null
        )
        module.single(
            definition = ServiceDefinition.crashHandlerDefinition,
            qualifier = null
        )
        module.single(
            definition = ServiceDefinition.wxApiDefinition,
            qualifier = null
        )
        module.single(
            definition = ServiceDefinition.authViewModelDefinition,
            qualifier = null
        )
        module.includes(
            AppModules.managerModule,
            AppModules.imageLoaderModule,
            AppModules.scopeModule,
            AppModules.interceptorModule,
            RepositoryModules.repositoryModule,
            AppModules.viewModelModule
        )
    }

    val imageLoaderModule: (Module) -> Unit = { module ->
        module.single(
            definition = ImageLoaderDefinition.instance,
            qualifier = null
        )
    }

    val scopeModule: (Module) -> Unit = { module ->
        module.single(
            definition = LifecycleScopeDefinition.instance,
            qualifier = null
        )
    }

    val interceptorModule: (Module) -> Unit = { module ->
        module.single(
            definition = InterceptorDefinition.instance,
            qualifier = null
        )
    }

    /**
     * Unlike single, these go through Koin's view model DSL, so instances are tied to the
     * requesting owner instead of being shared app-wide.
     */
    val viewModelModule: (Module) -> Unit = { module ->
        module.viewModel(
            definition = ServiceDefinition.tabViewModelDefinition,
            qualifier = null
        )
        module.viewModel(
            definition = ServiceDefinition.userViewModelDefinition,
            qualifier = null
        )
    }
}

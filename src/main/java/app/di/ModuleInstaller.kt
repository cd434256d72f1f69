package app.di

import injection.RepositoryModules
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

object ModuleInstaller {

    val storageModule: (Module) -> Unit = { module ->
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
            definition = ServiceDefinition.adDefinition,
            qualifier = null
        )
    }

    val settingsModule: (Module) -> Unit = { module ->
        module.single(
            definition = ServiceDefinition.routerDefinition,
            qualifier = null
        )
        module.single(
            definition = ServiceDefinition.networkDefinition,
            qualifier = null
        )
        module.single(
            definition = ServiceDefinition.wxApiDefinition,
            qualifier = null
        )
        module.single(
            definition = ServiceDefinition.httpDefinition,
            qualifier = null
        )
        module.includes(
            AppModules.storageModule,
            AppModules.apiModule,
            AppModules.dataModule,
            AppModules.adModule,
            RepositoryModules.repositoryModule,
            AppModules.viewModelModule
        )
    }

    val apiModule: (Module) -> Unit = { module ->
        module.single(
            definition = ImageLoaderDefinition.instance,
            qualifier = null
        )
    }

    val dataModule: (Module) -> Unit = { module ->
        module.single(
            definition = LifecycleScopeDefinition.instance,
            qualifier = null
        )
    }

    val adModule: (Module) -> Unit = { module ->
        module.single(
            definition = InterceptorDefinition.instance,
            qualifier = null
        )
    }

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

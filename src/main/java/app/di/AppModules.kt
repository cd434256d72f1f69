package app.di

import org.koin.dsl.module

/** The Koin modules made from the ModuleInstaller bodies; ModuleInstaller.appModule includes them. */
object AppModules {
    val managerModule = module(moduleDeclaration = ModuleInstaller.managerModule)
    val imageLoaderModule = module(moduleDeclaration = ModuleInstaller.imageLoaderModule)
    val scopeModule = module(moduleDeclaration = ModuleInstaller.scopeModule)
    val interceptorModule = module(moduleDeclaration = ModuleInstaller.interceptorModule)
    val viewModelModule = module(moduleDeclaration = ModuleInstaller.viewModelModule)
}

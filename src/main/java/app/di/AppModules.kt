package app.di

import org.koin.dsl.module

/** The Koin modules made from the ModuleInstaller bodies; ModuleInstaller.settingsModule includes them. */
object AppModules {
    val storageModule = module(moduleDeclaration = ModuleInstaller.storageModule)
    val apiModule = module(moduleDeclaration = ModuleInstaller.apiModule)
    val dataModule = module(moduleDeclaration = ModuleInstaller.dataModule)
    val adModule = module(moduleDeclaration = ModuleInstaller.adModule)
    val viewModelModule = module(moduleDeclaration = ModuleInstaller.viewModelModule)
}

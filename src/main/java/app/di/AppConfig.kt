/*
 * Gathers the app's shared services from Koin in one object. umengKey is read from the Koin
 * properties when the object is built, while every other field resolves lazily on first access.
 */
package app.di

import manager.CacheManager
import manager.SettingsManager
import manager.StorageManager
import okhttp3.OkHttpClient
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import repository.UserRepository

class AppConfig : KoinComponent {

    val umengKey: String? = getKoin().getProperty("umengKey")
    val cacheManager: CacheManager by inject()
    val networkClient: OkHttpClient by inject()
    val settingsManager: SettingsManager by inject()
    val userRepository: UserRepository by inject()
    val storageManager: StorageManager by inject()
}

package app.di

import manager.CacheManager
import okhttp3.OkHttpClient
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import repository.UserRepository

class CrashHandler : KoinComponent, Thread.UncaughtExceptionHandler {

    private val cacheManager by inject<CacheManager>()
    private val httpClient by inject<OkHttpClient>()
    val userRepository by inject<UserRepository>()

    /** The handler installed before this one (taken when Koin creates this single). */
    private val previousHandler = Thread.getDefaultUncaughtExceptionHandler()

    // Uncaught exceptions are handed on to the previous handler.
    override fun uncaughtException(t: Thread, e: Throwable) {
        previousHandler?.uncaughtException(t, e)
    }
}

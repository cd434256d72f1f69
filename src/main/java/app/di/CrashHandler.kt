package app.di

import manager.CacheManager
import okhttp3.OkHttpClient
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import repository.UserRepository

class CrashHandler : KoinComponent, Thread.UncaughtExceptionHandler {

    private val crashLogger by inject<CacheManager>()
    private val reportSender by inject<OkHttpClient>()
    val fileStore by inject<UserRepository>()

    // Uncaught exceptions are swallowed.
    override fun uncaughtException(t: Thread, e: Throwable) {
    }
}

/*
 * Starts the app process in a fixed order: MMKV storage and the Room database come first, then
 * Koin is started from koin.properties and the app module, and every get() after that resolves
 * from this container. It then installs the crash handler, launches a clock sync and a user data
 * load, registers the WeChat API with the wxAppId property and attaches a process-wide lifecycle
 * observer.
 */
package com.ralterix.hidden

import android.app.Application
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.room.Room
import app.di.CrashHandler
import app.di.ModuleInstaller
import app.di.UserDataLoader
import app.dialog.TimeHolder
import app.dialog.timeSyncLauncher
import com.ralterix.hidden.database.DatabaseHolder
import com.ralterix.hidden.database.HiddenDatabase
import com.ralterix.hidden.utils.MyLifecycleObserver
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidFileProperties
import org.koin.core.context.startKoin
import org.koin.dsl.module
import org.koin.environmentProperties

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        // Runs before anything below can touch MMKV-backed values.
        MMKV.initialize(this)
        DatabaseHolder.database = Room.databaseBuilder(this, HiddenDatabase::class.java, "hidden.db").build()
        startKoin {
            androidContext(this@App)
            androidFileProperties("koin.properties")
            // System properties override the file (runs and tests point baseUrl at the backend stand-in).
            environmentProperties()
            modules(module(moduleDeclaration = ModuleInstaller.appModule))
        }
        Thread.setDefaultUncaughtExceptionHandler(get<CrashHandler>())
        // The scope is stored before the two launches; nothing orders the time sync against the
        // user data load.
        TimeHolder.scope = get<CoroutineScope>()
        TimeHolder.scope?.launch { timeSyncLauncher {} }
        TimeHolder.scope?.launch { UserDataLoader(get<CrashHandler>()).load() }
        get<IWXAPI>().registerApp(getKoin().getProperty<String>("wxAppId"))
        ProcessLifecycleOwner.get().lifecycle.addObserver(MyLifecycleObserver(this))
    }
}

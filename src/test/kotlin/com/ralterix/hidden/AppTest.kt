package com.ralterix.hidden

import android.os.Looper
import app.dialog.EntryPasswordManager
import app.dialog.PrivacyManager
import backend.BackendStandIn
import java.time.Duration
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment

/**
 * Base of the app's tests: the backend stand-in is up on localhost before the Application starts
 * (baseUrl and the agreement pages point at it), each test starts with no entry password, and Koin and EventBus are
 * cleared after it (the test class loader keeps their statics).
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    @Before
    fun resetApp() {
        ShadowEnvironment.addExternalDir("sdcard")
        EntryPasswordManager.setEntryPassword("")
        EntryPasswordManager.setCurInputEntryPassword(false)
        PrivacyManager.vipActive = false
    }

    @After
    fun clearStatics() {
        val bus = EventBus.getDefault()
        @Suppress("UNCHECKED_CAST")
        val subscribers = EventBus::class.java.getDeclaredField("typesBySubscriber")
            .apply { isAccessible = true }.get(bus) as Map<Any, *>
        subscribers.keys.toList().forEach { bus.unregister(it) }
        stopKoin()
    }

    /** Runs the main looper for [millis] of fake time. */
    fun idle(millis: Long = 0) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }

    /** Waits (real time) until [done] holds, running the main looper meanwhile. */
    fun waitFor(seconds: Long = 10, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    companion object {
        val backend = BackendStandIn()
        var baseUrl: String? = null

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            if (baseUrl == null) {
                baseUrl = backend.start()
                BackendStandIn.settings(baseUrl!!).forEach(System::setProperty)
            }
        }
    }
}

/*
 * Checks what the Application has set up before any screen: an MMKV store that returns a value
 * just written, a database in DatabaseHolder, the Koin property projectId, and a CrashHandler as
 * the default uncaught handler. The second test checks that CrashHandler hands a crash on to the
 * default handler installed before it.
 */
package com.ralterix.hidden

import app.di.CrashHandler
import com.ralterix.hidden.database.DatabaseHolder
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext

/** What the Application sets up before the first screen. */
class AppStartTest : AppTest() {

    @Test
    fun applicationSetsUpStorageSettingsAndCrashHandler() {
        MMKV.defaultMMKV().encode("k", "v")
        assertEquals("v", MMKV.defaultMMKV().decodeString("k", ""))
        assertNotNull(DatabaseHolder.database)
        assertEquals("xhide", GlobalContext.get().getProperty<String>("projectId"))
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() is CrashHandler)
    }

    @Test
    fun crashHandlerHandsOnToThePreviousHandler() {
        val seen = ArrayList<Throwable>()
        val installed = Thread.getDefaultUncaughtExceptionHandler()
        // Records what reaches the handler that is default when CrashHandler is built.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> seen.add(e) }
        try {
            val handler = CrashHandler()
            val crash = IllegalStateException("boom")
            handler.uncaughtException(Thread.currentThread(), crash)
            assertSame(crash, seen.single())
        } finally {
            // Puts back the Application's handler so later tests in the class see it.
            Thread.setDefaultUncaughtExceptionHandler(installed)
        }
    }
}

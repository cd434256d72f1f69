package com.ralterix.hidden

import app.dialog.TimeHolder
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test

/** The app's start syncs the server's clock (here ten days ahead of this machine's). */
class ServerTimeTest : AppTest() {

    @Test
    fun startFetchesTheServerTime() {
        waitFor { TimeHolder.timestamp - System.currentTimeMillis() > 9 * DAY }
        assertTrue(backend.received.any { it.path == "/currentTime" })
    }

    companion object {
        private const val DAY = 86_400_000L

        @JvmStatic
        @BeforeClass
        fun serverClockAhead() {
            backend.clockOffsetMillis = 10 * DAY
        }
    }
}

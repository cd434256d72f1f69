package com.ralterix.android.sysinfo

import android.os.Build
import java.io.File

/** The device's CPU name for the ad device-info report. */
object CpuDataNativeProvider {
    /** The "Hardware" (or "model name") line of /proc/cpuinfo; Build.HARDWARE when it has none. */
    fun getCpuName(): String = try {
        File("/proc/cpuinfo").readLines()
            .firstOrNull { it.startsWith("Hardware") || it.startsWith("model name") }
            ?.substringAfter(':')?.trim()
    } catch (e: Exception) {
        null
    } ?: Build.HARDWARE.orEmpty()
}

/*
 * Fixes the memory-cache settings once, at construction. The cache fraction is 0.2, or 0.15 on a
 * low-RAM device, and both bitmap flags are always true.
 */
package app.memory

import android.app.ActivityManager
import android.content.Context
import androidx.core.content.ContextCompat

class MemoryPolicy(context: Context) {
    val memoryFraction: Double
    val allowBitmapReuse: Boolean
    val allowHardwareBitmaps: Boolean

    init {
        var fraction = 0.2
        try {
            val activityManager = ContextCompat.getSystemService(context, ActivityManager::class.java)!!
            if (activityManager.isLowRamDevice) {
                fraction = 0.15
            }
        } catch (e: Exception) {
            // Keep the default fraction.
        }
        memoryFraction = fraction
        allowBitmapReuse = true
        allowHardwareBitmaps = true
    }
}

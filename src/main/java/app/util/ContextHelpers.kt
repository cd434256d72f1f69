package app.util

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.widget.Toast
import androidx.fragment.app.Fragment
import org.koin.core.Koin
import org.koin.core.context.GlobalContext

/** The app's own Koin, toast and charging-state helpers. */
object ContextHelpers {

    /** The started Koin instance. */
    @JvmStatic
    fun koin(): Koin = GlobalContext.get()

    /** Short toast from a fragment. */
    @JvmStatic
    fun toast(fragment: Fragment, text: String) {
        Toast.makeText(fragment.requireContext(), text, Toast.LENGTH_SHORT).show()
    }

    /** Short toast. */
    @JvmStatic
    fun toast(context: Context, text: String) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }

    /** Whether the device is charging, and how (BatteryManager.BATTERY_PLUGGED_*, 0 when not plugged). */
    @JvmStatic
    fun chargingInfo(context: Context): ChargingInfo {
        val battery: Intent? = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        val status = battery?.getIntExtra(BatteryManager.EXTRA_STATUS, -1) ?: -1
        val plugged = battery?.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) ?: 0
        val charging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL
        return ChargingInfo(charging, plugged)
    }

    class ChargingInfo(val isCharging: Boolean, val chargingType: Int)
}

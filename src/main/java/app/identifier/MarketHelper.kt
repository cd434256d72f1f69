package app.identifier

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.widget.Toast
import java.util.Locale

/** Opens apps' pages in the phone maker's app market. */
class MarketHelper private constructor() {

    companion object {
        /** The shared helper, made on first use. */
        val instance: MarketHelper by lazy { MarketHelper() }

        /** The app market package of a phone [brand] (upper case); "" when the brand has none known. */
        fun getMarketPackage(brand: String): String = when (brand) {
            "HUAWEI", "HONOR" -> "com.huawei.appmarket"
            "XIAOMI", "REDMI" -> "com.xiaomi.market"
            "OPPO", "ONEPLUS", "REALME" -> "com.heytap.market"
            "VIVO" -> "com.bbk.appstore"
            "MEIZU" -> "com.meizu.mstore"
            "SAMSUNG" -> "com.sec.android.app.samsungapps"
            "LENOVO" -> "com.lenovo.leos.appstore"
            else -> ""
        }

        /** Whether the app [packageName] is installed. */
        fun isInstalled(context: Context, packageName: String): Boolean = try {
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }

        /**
         * Opens the market page of [packageName] in [marketPackage] (any market when it is "").
         * Throws ActivityNotFoundException when no market can open it.
         */
        fun launchMarket(context: Context, packageName: String, marketPackage: String) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
            if (marketPackage.isNotEmpty()) intent.setPackage(marketPackage)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /** Opens this app's own page in the phone's app market. */
        fun openMarket(activity: Activity) {
            try {
                launchMarket(activity, activity.packageName, getMarketPackage(Build.BRAND.uppercase(Locale.getDefault())))
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(activity, "跳转失败，请尝试进入应用商店下载应用", Toast.LENGTH_SHORT).show()
            }
        }
    }
}

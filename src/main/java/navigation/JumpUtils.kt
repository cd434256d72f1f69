package navigation

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.widget.Toast
import com.ralterix.android.ad.activity.AdWebViewActivity
import app.identifier.MarketHelper
import java.util.Locale

object JumpUtils {
    /**
     * Time of the last accepted click in elapsedRealtime milliseconds. It is -1 before any click,
     * so the first call passes unless the device booted less than 3 seconds ago.
     */
    var lastClickTime = -1L

    /**
     * 防抖处理：判断3s内是否重复点击
     */
    fun isThrottled(): Boolean {
        synchronized(JumpUtils::class.java) {
            val elapsedRealtime = SystemClock.elapsedRealtime()

            // The window counts from the last accepted click only. If a click is accepted at 10000
            // ms, a call at 12500 ms (2500 < 3000) is throttled and leaves lastClickTime
            // unchanged, while a call at 13000 ms passes and becomes the new start.
            if (elapsedRealtime - lastClickTime < 3000) {
                return true
            }
            lastClickTime = elapsedRealtime
            return false
        }
    }

    /**
     * Opens the target by type: "1" a web page, "2" an installed app or its market page, "3" a quick app.
     */
    fun openTarget(context: Context, type: String, target: String) {
        // A type other than "1", "2" or "3" does nothing.
        when (type) {
            "1" -> {
                // web
                val intent = Intent(context, AdWebViewActivity::class.java)
                intent.putExtra("url", target)
                context.startActivity(intent)
            }

            "2" -> {
                // app
                // creates the shared helper on first use
                MarketHelper.instance
                try {
                    // Returns null when no app with this package name offers a launcher entry,
                    // which sends control on to the market lookup below.
                    val launchIntentForPackage = context.packageManager.getLaunchIntentForPackage(target)
                    if (launchIntentForPackage != null) {
                        launchIntentForPackage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(launchIntentForPackage)
                        return
                    }
                    val brand = Build.BRAND.uppercase(Locale.getDefault())
                    if (TextUtils.isEmpty(brand)) {
                        Log.e("MarketUtils", "没有读取到手机厂商~~")
                        Toast.makeText(context, "跳转失败，请尝试进入应用商店下载应用", Toast.LENGTH_SHORT).show()
                        return
                    }
                    // An empty result means no market is known for this brand. Two fallback market
                    // apps are then tried in order, and if neither is installed, launchMarket
                    // still runs with the empty package.
                    val marketPackage = MarketHelper.getMarketPackage(brand)
                    if ("" == marketPackage) {
                        if (MarketHelper.isInstalled(context, "com.baidu.appsearch")) {
                            MarketHelper.launchMarket(context, target, "com.baidu.appsearch")
                            return
                        }
                        if (MarketHelper.isInstalled(context, "com.tencent.android.qqdownloader")) {
                            MarketHelper.launchMarket(context, target, "com.tencent.android.qqdownloader")
                            return
                        }
                    }
                    MarketHelper.launchMarket(context, target, marketPackage)
                } catch (e: ActivityNotFoundException) {
                    Log.e("MarketUtils", "要跳转的应用市场不存在!")
                    Toast.makeText(context, "跳转失败，请尝试进入应用商店下载应用", Toast.LENGTH_SHORT).show()
                } catch (e: Exception) {
                    Log.e("MarketUtils", "其他错误：" + e.message)
                    Toast.makeText(context, "跳转失败，请尝试进入应用商店下载应用", Toast.LENGTH_SHORT).show()
                }
            }

            "3" -> {
                // fast_app
                val intent = Intent(Intent.ACTION_VIEW)
                // Only ActivityNotFoundException is caught here, unlike on the app path.
                intent.setData(Uri.parse("hap://app/$target"))
                try {
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // No quick-app engine on the phone: told as on the app path's failure
                    Toast.makeText(context, "跳转失败，请尝试进入应用商店下载应用", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}

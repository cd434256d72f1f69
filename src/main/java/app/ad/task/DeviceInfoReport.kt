/*
 * Gathers device details into one map and posts them through the session api. The oaid and
 * business id are always sent. The CPU name and the root, charging, adb, SIM, VPN and proxy checks
 * are added only while the cached sysInfoReported flag is false. Each boolean check is sent as a
 * digit string from boolToDigit.
 */
package app.ad.task

import app.util.ContextHelpers
import app.util.ViewAndDeviceHelpers
import ad.manager.AdHost
import app.util.AppHelper
import com.ralterix.android.ad.repository.localcache.AdConfigCache
import com.ralterix.android.ad.repository.localcache.AdLocalCache
import com.ralterix.android.sysinfo.CpuDataNativeProvider

suspend fun reportDeviceInfo(
    session: AdSessionImpl,
): Any? {
    val fields = buildMap {
        put("oaid", AdLocalCache.oaid)
        put("businessId", AdConfigCache.businessId)

        // System details are only sent while they have not been reported yet
        val sysInfoAlreadyReported = AdLocalCache.sysInfoReported
        if (!sysInfoAlreadyReported) {
            put("cpuName", CpuDataNativeProvider.getCpuName())
            put("isRooted", AppHelper.boolToDigit(ViewAndDeviceHelpers.isRooted()))
            // The charging state is read once, and both the isCharging flag and the chargingType
            // come from that single result.
            val chargingInfo = ContextHelpers.chargingInfo(AdHost.getContext())
            put("isCharging", AppHelper.boolToDigit(chargingInfo.isCharging))
            put("chargingType", chargingInfo.chargingType.toString())
            put("adbEnabled", AppHelper.boolToDigit(ViewAndDeviceHelpers.isAdbEnabled(AdHost.getContext())))
            put("hasSimCard", AppHelper.boolToDigit(ViewAndDeviceHelpers.hasSimCard(AdHost.getContext())))
            put("hasVpn", AppHelper.boolToDigit(ViewAndDeviceHelpers.hasVpn(AdHost.getContext())))
            put("hasProxy", AppHelper.boolToDigit(ViewAndDeviceHelpers.hasProxy(AdHost.getContext())))
        }
    }
    val api = session.api

    return api.reportDeviceInfo(fields)
}

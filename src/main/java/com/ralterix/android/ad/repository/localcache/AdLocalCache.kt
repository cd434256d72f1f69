package com.ralterix.android.ad.repository.localcache

import java.util.UUID

/** What the ad code keeps on this device across starts. */
object AdLocalCache {
    private var storedOaid: String by mmkvString("cj_ad_oaid")

    /** This install's anonymous device id, made once and sent with every ad server request. */
    val oaid: String
        @Synchronized get() = storedOaid.ifEmpty { UUID.randomUUID().toString().also { storedOaid = it } }

    /** The user agreed to the privacy terms. */
    var isPrivacyAgree: Boolean by mmkvBoolean("cj_ad_privacy_agree")

    /** The start-up VIP offer was shown (it shows once). */
    var vipDialogShowed: Boolean by mmkvBoolean("cj_ad_vip_dialog_showed")

    /** Ads loaded on this device, and those whose cpm reached their kind's threshold. */
    var currentTotalAdCount: Int by mmkvInt("cj_ad_total_count")
    var currentAdValueCount: Int by mmkvInt("cj_ad_value_count")

    /** Sum of the cpm of the ads loaded on this device. */
    var totalCpm: Int by mmkvInt("cj_ad_total_cpm")

    /** Report flags: device info, total cpm, activation, and the re-activation due a day later. */
    var sysInfoReported: Boolean by mmkvBoolean("cj_ad_sys_info_reported")
    var accessCpmReported: Boolean by mmkvBoolean("cj_ad_access_cpm_reported")
    var activeReported: Boolean by mmkvBoolean("cj_ad_active_reported")
    var reActiveReportTime: Long by mmkvLong("cj_ad_re_active_time")
    var reActiveReported: Boolean by mmkvBoolean("cj_ad_re_active_reported")
}

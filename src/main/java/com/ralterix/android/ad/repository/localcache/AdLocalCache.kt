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
}

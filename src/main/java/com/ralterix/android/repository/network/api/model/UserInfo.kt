package com.ralterix.android.repository.network.api.model

/** The app user as the backend describes it: a tourist, a phone account or a WeChat account. */
open class UserInfo(
    val id: Int = 0,
    val nickname: String? = null,
    val head_img_url: String? = null,
    val mobile: String? = null,
    val token: String? = null,
    val is_vip: Boolean? = null,
    /** End of the paid period, "yyyy-MM-dd HH:mm:ss". */
    val expire_time: String? = null,
    /** "mobile", "wechat" or "tourist". */
    val login_type: String? = null,
) {
    fun isWechatLogin(): Boolean = login_type == "wechat"

    fun isMobileLogin(): Boolean = login_type == "mobile"

    /** Any user without a phone or WeChat account, also one not registered yet. */
    fun isTouristLogin(): Boolean = !isWechatLogin() && !isMobileLogin()
}

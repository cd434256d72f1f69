package ad.manager

import okhttp3.OkHttpClient

/**
 * What the app gives [CjAdSdk.init]: the ad server's base URL (local ads, config and reports), the
 * ad network app id, the ad slot ids and the HTTP client of the ad server calls.
 */
class AdSdkConfig(
    val baseUrl: String,
    val appId: String = "",
    val codeIds: CodeIds = CodeIds(),
    val client: OkHttpClient = OkHttpClient()
) {
    /** Ad slot ids of the ad network account, one per ad kind. */
    class CodeIds(
        val splashCodeId: String = "",
        val feedCodeId: String = "",
        val insertCodeId: String = "",
        val rewardCodeId: String = ""
    )
}

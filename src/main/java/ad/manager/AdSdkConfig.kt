package ad.manager

/**
 * What the app gives [CjAdSdk.init]: the ad server's base URL (local ads, config and reports), the
 * ad network app id and the ad slot ids.
 */
class AdSdkConfig(
    val baseUrl: String,
    val appId: String = "",
    val codeIds: CodeIds = CodeIds()
) {
    /** Ad slot ids of the ad network account, one per ad kind. */
    class CodeIds(
        val splashCodeId: String = "",
        val feedCodeId: String = "",
        val insertCodeId: String = "",
        val rewardCodeId: String = ""
    )
}

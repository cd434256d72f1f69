/*
 * Sets the cached black flag from a response; only the exact string "1" makes it true, and any
 * other value makes it false.
 */
package app.ad.task

import com.ralterix.android.ad.network.ApiResponse
import com.ralterix.android.ad.repository.localcache.AdConfigCache
import com.ralterix.android.ad.repository.model.BlackBean

suspend fun updateBlackStatus(response: ApiResponse<BlackBean>) {
    val isBlack = response.data.isBlack == "1"
    AdConfigCache.isBlack = isBlack
}

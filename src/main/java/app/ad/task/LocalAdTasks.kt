package app.ad.task

import app.ad.AdSession
import com.ralterix.android.ad.network.ApiResponse
import com.ralterix.android.ad.repository.model.FeedBean
import com.ralterix.android.ad.repository.model.InsertBean

/** The request for a random local feed ad. */
fun LocalFeedTask(session: AdSession): suspend () -> ApiResponse<FeedBean> = {
    session.api.localFeed(session.baseFields())
}

/** The request for a random local full-screen ad of [adType] ("insert", "splash" or "video"). */
fun LocalInsertTask(session: AdSession, adType: String): suspend () -> ApiResponse<InsertBean> = {
    session.api.localInsert(session.baseFields().apply { put("adType", adType) })
}

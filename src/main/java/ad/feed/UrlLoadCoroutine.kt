package ad.feed

import ad.manager.PrivacyMediaExporter
import com.ralterix.android.ad.repository.model.FeedBean

/**
 * The result is used as Bitmap? by loadImages.
 */
internal suspend fun loadUrl(renderer: LocalFeedRenderer, bean: FeedBean): Any? {
    return PrivacyMediaExporter.imageLoader().loadBitmap(renderer.activity, bean.url)
}

package ad.feed

import ad.manager.AdHost
import android.graphics.Bitmap
import com.ralterix.android.ad.repository.model.FeedBean

/**
 * Downloads the bean's bottom picture (none without a URL).
 */
internal suspend fun loadUrl(renderer: LocalFeedRenderer, bean: FeedBean): Bitmap? {
    return AdHost.imageLoader().loadBitmap(renderer.activity, bean.url)
}

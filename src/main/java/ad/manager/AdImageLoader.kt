package ad.manager

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.Glide

/** Downloads and shows the pictures of local ads (Glide). */
class AdImageLoader {

    /** Downloads [url] as a bitmap; blocks, so callers run it off the main thread. Throws on failure. */
    fun loadBitmap(context: Context, url: String?): Bitmap? {
        if (url.isNullOrEmpty()) return null
        return Glide.with(context.applicationContext).asBitmap().load(url).submit().get()
    }

    /** Shows [bitmap] in [imageView]; a GIF shows as its first frame. */
    fun showImage(bitmap: Bitmap?, imageView: ImageView, isGif: Boolean) {
        imageView.setImageBitmap(bitmap)
    }
}

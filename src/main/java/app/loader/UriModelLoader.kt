/*
 * Glide model loader that, on API 29 and later, takes MediaStore URIs and hands each load to a
 * UriDataFetcher built with both delegate loaders. buildLoadData keys the load by the URI alone,
 * so the same URI at different sizes or options shares that key. The fetcher receives the size,
 * options and data class along with the URI.
 */
package app.loader

import android.content.Context
import android.net.Uri
import android.os.Build
import com.bumptech.glide.signature.ObjectKey
import com.bumptech.glide.load.data.mediastore.MediaStoreUtil
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoader.LoadData

class UriModelLoader<Data> : ModelLoader<Uri, Data> {
    private val appContext: Context
    private val primaryLoader: ModelLoader<Uri, Data>
    private val secondaryLoader: ModelLoader<Uri, Data>
    private val dataClass: Class<Data>

    constructor(
        context: Context,
        primaryLoader: ModelLoader<Uri, Data>,
        secondaryLoader: ModelLoader<Uri, Data>,
        dataClass: Class<Data>
    ) {
        // Keeps the application context rather than the caller's, so holding this loader does not
        // keep an activity alive.
        this.appContext = context.applicationContext
        this.primaryLoader = primaryLoader
        this.secondaryLoader = secondaryLoader
        this.dataClass = dataClass;
    }

    override fun buildLoadData(
        model: Uri,
        width: Int,
        height: Int,
        options: Options
    ): LoadData<Data>? {
        // Returns non-null for every model. Whether a URI is accepted at all is decided by
        // handles().
        return LoadData(
            ObjectKey(model),
            UriDataFetcher(
                appContext,
                primaryLoader,
                secondaryLoader,
                model, width, height, options,
                dataClass
            )
        )
    }

    override fun handles(model: Uri): Boolean {
        // Accepts a model only on API 29 (Q) or later, and only for a MediaStore URI.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && MediaStoreUtil.isMediaStoreUri(model)
    }
}

/*
 * Glide fetcher that picks one of two Uri loaders for a model and delegates to the fetcher that
 * loader builds. Loading, cleanup and cancellation all pass through that delegate, and the data
 * source is always reported as local.
 */
package app.loader

import android.content.Context
import android.net.Uri
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.ModelLoader

/**
 * Fetches a MediaStore [model] through the first of the two loaders that handles it (the primary
 * one first) and hands the data on to the caller's callback.
 */
class UriDataFetcher<Data>(
    private val context: Context,
    private val primaryLoader: ModelLoader<Uri, Data>,
    private val secondaryLoader: ModelLoader<Uri, Data>,
    private val model: Uri,
    private val width: Int,
    private val height: Int,
    private val options: Options,
    private val dataClass: Class<Data>,
) : DataFetcher<Data> {

    /**
     * Set only by loadData. Before that, or when no fetcher was built, cleanup and cancel do
     * nothing.
     */
    @Volatile
    private var delegate: DataFetcher<Data>? = null

    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in Data>) {
        // The secondary loader is used without asking whether it handles the model.
        val loader = if (primaryLoader.handles(model)) primaryLoader else secondaryLoader
        val fetcher = loader.buildLoadData(model, width, height, options)?.fetcher
        if (fetcher == null) {
            callback.onLoadFailed(IllegalArgumentException("No fetcher for $model"))
            return
        }
        delegate = fetcher
        fetcher.loadData(priority, callback)
    }

    override fun cleanup() {
        delegate?.cleanup()
    }

    override fun cancel() {
        delegate?.cancel()
    }

    override fun getDataClass(): Class<Data> = dataClass

    override fun getDataSource(): DataSource = DataSource.LOCAL
}

package app.loader

import android.content.Context
import android.net.Uri
import android.os.Build
import f2.d_2
import kotlin.jvm.internal.l
import m1.n_2
import s1.s_2
import s1.t_2

/**
 * Builds a fetcher that receives both delegate loaders and the requested size, options and data
 * class.
 */
class UriModelLoader<Data> : t_2<Uri, Data> {
    private val appContext: Context
    private val primaryLoader: t_2<Uri, Data>
    private val secondaryLoader: t_2<Uri, Data>
    private val dataClass: Class<Data>

    constructor(
        context: Context,
        primaryLoader: t_2<Uri, Data>,
        secondaryLoader: t_2<Uri, Data>,
        dataClass: Class<Data>
    ) {
        // Only the application context is kept, so this loader never holds an Activity alive.
        this.appContext = context.applicationContext
        this.primaryLoader = primaryLoader
        this.secondaryLoader = secondaryLoader
        this.dataClass = dataClass;
    }

    override fun a(
        model: Uri,
        width: Int,
        height: Int,
        options: n_2
    ): s_2<Data>? {
        return s_2(
            d_2(model),
            UriDataFetcher(
                appContext,
                primaryLoader,
                secondaryLoader,
                model, width, height, options,
                dataClass
            )
        )
    }

    override fun b(model: Uri): Boolean {
        // Accepts a model only on API 29 (Q) or later, and only when l.p accepts the URI.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && l.p(model)
    }
}

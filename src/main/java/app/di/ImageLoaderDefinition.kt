/*
 * Gives the Koin definition that builds the app's Coil image loader. It reuses the container's
 * OkHttp client, adds animated-image and GIF decoders, ignores cache headers and limits bitmap
 * decoding to 10 parallel jobs.
 */
package app.di

import android.content.Context
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ImageLoaderDefinition {

    val instance: Scope.(parameters: ParametersHolder) -> ImageLoader = definition@{
        val okHttpClient: OkHttpClient = get()
        // get<Context>() needs a Context bound in Koin, or resolving the loader fails.
        ImageLoader.Builder(get<Context>())
            .okHttpClient(okHttpClient)
            .components {
                add(ImageDecoderDecoder.Factory())
                add(GifDecoder.Factory())
            }
            .respectCacheHeaders(false)
            .bitmapFactoryMaxParallelism(10)
            .build()
    }
}

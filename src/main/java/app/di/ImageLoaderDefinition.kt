package app.di

import android.content.Context
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import java.util.ArrayList

object ImageLoaderDefinition {

    val instance: Scope.(parameters: ParametersHolder) -> g.f = definition@{
        val okHttpClient: OkHttpClient = get()
        val builder: g.e = g.e(get<Context>())
        lazyOf(okHttpClient).apply {
            builder.c = this
        }
        val interceptors: MutableList<Any> = ArrayList()
        val mappers: MutableList<Any> = ArrayList()
        val keyers: MutableList<Any> = ArrayList()
        val fetcherFactories: MutableList<Any> = ArrayList()
        val decoderFactories: MutableList<Any> = ArrayList()
        decoderFactories.add(h.j_2())
        decoderFactories.add(h.n_2())
        builder.d = g.b(
            m0.b.i0(interceptors),
            m0.b.i0(mappers),
            m0.b.i0(keyers),
            m0.b.i0(fetcherFactories),
            m0.b.i0(decoderFactories)
        )
        builder.e = t.d_2.a(t.d_2.a(builder.e, 0, 27), 10, 23)
        g.h_2(
            builder.a,
            builder.b_3,
            lazy(g.c(builder, 0)),
            lazy(g.c(builder, 1)),
            builder.c ?: lazy(g.d_2.a),
            builder.d ?: emptyList<Any>().let {
                g.b(
                    it,
                    it,
                    it,
                    it,
                    it
                )
            },
            builder.e
        )
    }
}

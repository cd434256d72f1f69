package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object InterceptorDefinition {

    /** The request signer OkHttp runs on every call. */
    val instance: Scope.(parameters: ParametersHolder) -> SignatureInterceptor = definition@{
        SignatureInterceptor(this)
    }
}

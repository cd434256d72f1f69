package injection

import app.di.SignatureInterceptor
import app.login.ServerConfig
import app.user.UserState
import com.ralterix.android.repository.network.api.service.LoginService
import okhttp3.OkHttpClient
import org.koin.dsl.bind
import org.koin.dsl.module
import repository.PasswordRepositoryImpl
import repository.UserRepository
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The network layer and the user: OkHttp signing every call, Retrofit on the baseUrl setting,
 * LoginService, the stored user and its repository.
 */
object RepositoryModules {
    val repositoryModule = module {
        single { OkHttpClient.Builder().addInterceptor(get<SignatureInterceptor>()).build() }
        single {
            Retrofit.Builder().baseUrl(getProperty<String>("baseUrl")).client(get())
                .addConverterFactory(GsonConverterFactory.create()).build()
        }
        single { get<Retrofit>().create(LoginService::class.java) }
        single { UserState.LoggedInUser() } bind UserState::class
        single { UserRepository(get(), get()) }
        single { ServerConfig(get(), getProperty("serverTimeUrl")) }
        single { PasswordRepositoryImpl() }
    }
}

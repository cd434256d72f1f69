package app.net

import app.login.LoginResult
import app.login.LoginResultFailure
import app.login.LoginResultSuccess
import app.login.RequestError
import com.ralterix.android.repository.network.api.ApiResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import kotlin.coroutines.cancellation.CancellationException

/** The one safe call every backend request goes through. */
object RequestHelper {

    /**
     * Runs [call] (one LoginService method) on [dispatcher]:
     * code 200 gives LoginResultSuccess(data); another code, an HTTP error or no answer gives
     * LoginResultFailure(code, message). Only a cancellation is thrown on.
     */
    suspend fun <T> request(
        dispatcher: CoroutineDispatcher = Dispatchers.IO,
        call: suspend () -> ApiResponse<T>,
    ): LoginResult<T> = withContext(dispatcher) {
        try {
            val response = call()
            @Suppress("UNCHECKED_CAST")
            if (response.code == 200) LoginResultSuccess(response.data as T)
            else LoginResultFailure(RequestError(response.code, response.message))
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            LoginResultFailure(RequestError(e.code(), e.message()))
        } catch (e: Exception) {
            LoginResultFailure(RequestError(-1, e.message))
        }
    }
}

package app.net

import app.login.RequestResult
import app.login.RequestFailure
import app.login.RequestSuccess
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
     * code 200 gives RequestSuccess(data); another code, an HTTP error or no answer gives
     * RequestFailure(code, message). Only a cancellation is thrown on.
     */
    suspend fun <T> request(
        dispatcher: CoroutineDispatcher = Dispatchers.IO,
        call: suspend () -> ApiResponse<T>,
    ): RequestResult<T> = withContext(dispatcher) {
        try {
            val response = call()
            @Suppress("UNCHECKED_CAST")
            if (response.code == 200) RequestSuccess(response.data as T)
            else RequestFailure(RequestError(response.code, response.message))
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            RequestFailure(RequestError(e.code(), e.message()))
        } catch (e: Exception) {
            RequestFailure(RequestError(-1, e.message))
        }
    }
}

package app.ad.result

import com.ralterix.android.ad.network.ApiResponse
import kotlinx.coroutines.CancellationException

/** Runs ad server requests without letting a failure escape. */
object SafeAdCall {

    /**
     * Runs [request]. Code 200 with data is [LoadSuccess] (after [onSuccess] ran on the answer);
     * another code, or a request that throws, is [LoadFailure] with the code and message (-1 for
     * a thrown error).
     */
    suspend fun <T> safeCall(
        request: suspend () -> ApiResponse<T>,
        onSuccess: suspend (ApiResponse<T>) -> Unit = {}
    ): LoadResult {
        return try {
            val response = request()
            if (response.code == 200 && response.data != null) {
                onSuccess(response)
                LoadSuccess(response.data)
            } else {
                LoadFailure(LoadError(response.code, response.message ?: ""))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            LoadFailure(LoadError(-1, e.message ?: e.javaClass.simpleName))
        }
    }
}

/** Outcome of [SafeAdCall.safeCall]. */
sealed interface LoadResult

/** The request answered [bean]. */
class LoadSuccess(val bean: Any?) : LoadResult

/** The request failed with [error]. */
class LoadFailure(val error: LoadError) : LoadResult

/** Code and message of a failed request. */
class LoadError(val code: Int, val message: String)

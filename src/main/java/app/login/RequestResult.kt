package app.login

/** Outcome of one backend call: [RequestSuccess] with the payload or [RequestFailure] with the error. */
sealed class RequestResult<out T>

/** The call answered code 200; [data] is its payload. */
class RequestSuccess<out T>(val data: T) : RequestResult<T>()

/** The call failed: a code other than 200, or no answer at all. */
class RequestFailure<out T>(val error: RequestError) : RequestResult<T>()

/** Why a call failed: the backend's [code] and [message] (-1 and the exception's text when no answer came). */
class RequestError(val code: Int, val message: String?)

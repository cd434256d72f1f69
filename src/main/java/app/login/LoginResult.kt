package app.login

/** Outcome of one backend call: [LoginResultSuccess] with the payload or [LoginResultFailure] with the error. */
sealed class LoginResult<out T>

/** The call answered code 200; [data] is its payload. */
class LoginResultSuccess<out T>(val data: T) : LoginResult<T>()

/** The call failed: a code other than 200, or no answer at all. */
class LoginResultFailure<out T>(val error: RequestError) : LoginResult<T>()

/** Why a call failed: the backend's [code] and [message] (-1 and the exception's text when no answer came). */
class RequestError(val code: Int, val message: String?)

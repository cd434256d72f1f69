package auth

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/** What the WeChat entry activities report (Koin single): the latest WeChat answer to a login and to a payment. */
class AuthViewModel : ViewModel() {
    val authState = MutableStateFlow<LoginState>(LoginLoadingState)

    /** Payments answer here, apart from logins, so a payment never reads as a login (and the other way). */
    val payState = MutableStateFlow<LoginState>(LoginLoadingState)
}

/** A WeChat answer, or none yet. */
sealed class LoginState

/** No answer yet. */
object LoginLoadingState : LoginState()

/** WeChat agreed; [code] is the SendAuth code (empty for a payment). */
class AuthSuccess(val code: String) : LoginState()

/** WeChat refused or the user cancelled; [message] says which. */
class AuthFailure(val message: String) : LoginState()

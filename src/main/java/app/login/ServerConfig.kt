package app.login

import com.ralterix.android.repository.network.api.service.LoginService

/** Where the server time is read: the serverTimeUrl setting (relative URLs resolve against the backend base URL). */
class ServerConfig(val service: LoginService, private val timeUrl: String) {

    fun requestUrl(): String = timeUrl
}

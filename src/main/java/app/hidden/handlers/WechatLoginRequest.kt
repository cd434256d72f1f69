package app.hidden.handlers

import app.login.RequestResult
import com.ralterix.android.repository.network.api.model.UserInfoResponse
import app.net.RequestHelper
import com.ralterix.hidden.ui.UserViewModel

class WechatLoginRequest(private val viewModel: UserViewModel, private val code: String) {

    suspend fun load(): Any? {
        val repository = viewModel.repository
        // WeChat login (/login/doWechatLogin): code, the SendAuth code, is the only input sent.
        return RequestHelper.request(repository.dispatcher) { repository.service.doWechatLogin(hashMapOf("code" to code)) }.also { repository.saveUser(it) }
    }
}

/** WeChat login (/login/doWechatLogin) with the SendAuth [code]; the user a success answers with is stored. */
suspend fun requestWechatLogin(vm: UserViewModel, code: String) = WechatLoginRequest(vm, code).load() as RequestResult<UserInfoResponse>

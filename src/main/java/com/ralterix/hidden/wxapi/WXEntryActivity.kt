/*
 * Receives the result of a WeChat login request, hands it to the shared AuthViewModel as
 * authState, then closes itself. The Koin-provided IWXAPI parses each incoming Intent and calls
 * back into onReq or onResp.
 */
package com.ralterix.hidden.wxapi

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import auth.AuthFailure
import auth.AuthSuccess
import auth.AuthViewModel
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class WXEntryActivity : AppCompatActivity(), KoinComponent, IWXAPIEventHandler {
    private val api: IWXAPI by inject()
    private val viewModel: AuthViewModel by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the stored Intent so later getIntent calls see the newest callback and not the
        // one that started the activity.
        setIntent(intent)
        api.handleIntent(intent, this)
    }

    override fun onResp(response: BaseResp) {
        // Only login responses update authState, but every response ends with finish, so the
        // activity never stays on screen.
        if (response.type == ConstantsAPI.COMMAND_SENDAUTH) {
            when (response.errCode) {
                BaseResp.ErrCode.ERR_OK -> {
                    // The cast holds because the type check above limits this branch to SendAuth
                    // responses. The returned code is passed on inside AuthSuccess.
                    val code = (response as SendAuth.Resp).code
                    viewModel.authState.value = AuthSuccess(code)
                }
                BaseResp.ErrCode.ERR_USER_CANCEL -> viewModel.authState.value =
                    AuthFailure("操作取消")
                BaseResp.ErrCode.ERR_AUTH_DENIED -> viewModel.authState.value =
                    AuthFailure("请求被拒绝")

                else -> viewModel.authState.value = AuthFailure("未知错误")
            }
        }
        finish()
    }

    override fun onReq(req: BaseReq) {}
}

/*
 * Receives WeChat payment results, maps them onto AuthViewModel.payState, and closes. The
 * Koin-provided IWXAPI parses each Intent and calls onResp, following the same pattern
 * WXEntryActivity uses for login.
 */
package com.ralterix.hidden.wxapi

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import auth.AuthFailure
import auth.AuthSuccess
import auth.AuthViewModel
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class WXPayEntryActivity : AppCompatActivity(), KoinComponent, IWXAPIEventHandler {
    private val api: IWXAPI by inject()
    private val viewModel: AuthViewModel by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Keeps getIntent in step with the newest callback Intent before it is handled.
        setIntent(intent)
        api.handleIntent(intent, this)
    }

    override fun onResp(response: BaseResp) {
        Log.e("xgxxxx", "onResp -> ${response.type} ${response.errCode}")
        // Responses of any other type change nothing but still reach finish.
        if (response.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            when (response.errCode) {
                BaseResp.ErrCode.ERR_OK -> {
                    // Success carries an empty string, so only the state type marks the outcome.
                    viewModel.payState.value = AuthSuccess("")
                }
                BaseResp.ErrCode.ERR_USER_CANCEL -> viewModel.payState.value =
                    AuthFailure("取消支付")
                else -> viewModel.payState.value = AuthFailure("支付失败")
            }
        }
        finish()
    }

    override fun onReq(req: BaseReq) {}
}

package com.ralterix.hidden.ui

import app.util.TextAndPasswordHelpers
import app.util.ContextHelpers
import app.util.ViewAndDeviceHelpers
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.method.LinkMovementMethod
import androidx.core.text.buildSpannedString
import androidx.lifecycle.lifecycleScope
import app.dialog.LinkSpan
import app.hidden.handlers.LoginClickListener
import app.hidden.handlers.LoginInputWatcher
import app.hidden.handlers.launchLoginFlow
import app.hidden.handlers.observeLoginState
import com.xnxzmkj.xhide.databinding.ActivityLoginBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/** Login (phone code, WeChat). */
class LoginActivity : BaseActivity() {
    lateinit var mDataBinding: ActivityLoginBinding

    val userViewModel: Lazy<UserViewModel> = viewModel()

    /** After a login, a user who is not VIP goes on to the VIP screen. */
    val needVip: Boolean by lazy { intent.getBooleanExtra("needVip", false) }

    /** False while a code request runs and during the countdown after a sent code. */
    var canSendCode = true

    private var countdown: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDataBinding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(mDataBinding.root)
        mDataBinding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        mDataBinding.tvAgreement.text = buildSpannedString {
            append("我已阅读并同意")
            append(TextAndPasswordHelpers.withSpan("《服务协议》", LinkSpan(mDataBinding.tvAgreement, "《服务协议》", Color.parseColor("#0256FF"), 0)))
            append("及")
            append(TextAndPasswordHelpers.withSpan("《隐私协议》", LinkSpan(mDataBinding.tvAgreement, "《隐私协议》", Color.parseColor("#0256FF"), 1)))
        }
        ViewAndDeviceHelpers.onClick(mDataBinding.ivBack, LoginClickListener(this, 0))
        ViewAndDeviceHelpers.onClick(mDataBinding.tvSendCode, LoginClickListener(this, 1))
        ViewAndDeviceHelpers.onClick(mDataBinding.tvLogin, LoginClickListener(this, 2))
        ViewAndDeviceHelpers.onClick(mDataBinding.tvWechatLogin, LoginClickListener(this, 3))
        ViewAndDeviceHelpers.onClick(mDataBinding.root.findViewById(com.xnxzmkj.xhide.R.id.iv_input_phone_delete), LoginClickListener(this, 4))
        mDataBinding.etPhone.addTextChangedListener(LoginInputWatcher(this, 0))
        mDataBinding.etCode.addTextChangedListener(LoginInputWatcher(this, 1))
        // A WeChat answer left from before this screen is not this login's.
        userViewModel.value.refresh()
        lifecycleScope.launch { observeLoginState(this@LoginActivity) }
    }

    override fun onDestroy() {
        countdown?.cancel()
        super.onDestroy()
    }

    /** Follows WeChat's login answers (WXEntryActivity) while the screen exists. */
    suspend fun observeLoginFlows() = launchLoginFlow(this)

    /** 60 s before another code can be sent; the button shows the seconds left. */
    fun startCountdown() {
        countdown?.cancel()
        countdown = object : CountDownTimer(60_000, 1_000) {
            override fun onTick(millisUntilFinished: Long) {
                mDataBinding.tvSendCode.text = "${(millisUntilFinished + 999) / 1000}s"
            }

            override fun onFinish() {
                mDataBinding.tvSendCode.text = "获取验证码"
                canSendCode = true
            }
        }.start()
    }

    companion object {
        /** [from] "main" marks a start from the home screen. */
        fun start(context: Context, needVip: Boolean = false, from: String? = null) {
            context.startActivity(
                Intent(context, LoginActivity::class.java).putExtra("needVip", needVip).putExtra("from", from)
            )
        }

        fun getViewModel(activity: LoginActivity): UserViewModel = activity.userViewModel.value

        /** Runs [action] once the user agreed to the service and privacy terms. */
        fun performAction(activity: LoginActivity, action: () -> Unit) {
            if (!activity.mDataBinding.cbAgree.isChecked) {
                ContextHelpers.toast(activity, "请阅读并同意《服务协议》及《隐私协议》")
                return
            }
            action()
        }

        fun updateSubmitEnabled(activity: LoginActivity, enabled: Boolean) {
            activity.mDataBinding.tvLogin.isEnabled = enabled
        }
    }
}

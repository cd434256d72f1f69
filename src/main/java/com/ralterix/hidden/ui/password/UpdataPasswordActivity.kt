package com.ralterix.hidden.ui.password

import app.util.ViewAndDeviceHelpers
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.password.UpdatePasswordListener
import com.ralterix.hidden.databinding.ActivityUpdataPasswordBinding
import com.ralterix.hidden.ui.BaseActivity
import com.xnxzmkj.xhide.R

/**
 * Changes the entry password (old, then new: PasswordFragment mode 2) or, opened to remove it,
 * verifies it first (mode 3); UpdatePasswordListener handles both.
 */
class UpdataPasswordActivity : BaseActivity() {
    lateinit var mDataBinding: ActivityUpdataPasswordBinding

    /** True when changing (the old password is asked first), false when removing. */
    var hasOldPassword = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDataBinding = ActivityUpdataPasswordBinding.inflate(layoutInflater)
        setContentView(mDataBinding.root)
        hasOldPassword = !intent.getBooleanExtra("isRemove", false)
        mDataBinding.mustTitleTv.text = if (hasOldPassword) "修改密码" else "关闭密码"
        ViewAndDeviceHelpers.onClick(mDataBinding.mustBackAny, UpdatePasswordListener(this, 2))
        val fragment = PasswordFragment.newInstance(if (hasOldPassword) 2 else 3).apply {
            onPasswordVerified = UpdatePasswordListener(this@UpdataPasswordActivity, 0)
            onPasswordConfirm = UpdatePasswordListener(this@UpdataPasswordActivity, 1)
        }
        supportFragmentManager.beginTransaction().replace(R.id.must_container_fl, fragment).commitNow()
    }

    companion object {
        fun start(context: Context, isRemove: Boolean) {
            context.startActivity(Intent(context, UpdataPasswordActivity::class.java).putExtra("isRemove", isRemove))
        }
    }
}

/*
 * Hosts a mode-0 PasswordFragment in must_container_fl and connects it and the toolbar buttons to
 * SetPasswordListener instances, one per code: 1 for the finished password, 4 for a passed step, 2
 * for back and 3 for skip.
 */
package com.ralterix.hidden.ui.password

import app.util.ViewAndDeviceHelpers
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.password.SetPasswordListener
import com.ralterix.hidden.ui.BaseActivity
import com.xnxzmkj.xhide.R
import com.xnxzmkj.xhide.databinding.ActivitySetPasswordBinding

/** Sets the entry password: typed twice on a PasswordFragment (mode 0), then saved by SetPasswordListener. */
class SetPasswordActivity : BaseActivity() {
    /**
     * lateinit, so reading it before onCreate assigns it throws.
     */
    lateinit var mDataBinding: ActivitySetPasswordBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDataBinding = ActivitySetPasswordBinding.inflate(layoutInflater)
        setContentView(mDataBinding.root)
        mDataBinding.mustTitleTv.text = "设置密码"
        ViewAndDeviceHelpers.onClick(mDataBinding.mustBackAny, SetPasswordListener(this, 2))
        ViewAndDeviceHelpers.onClick(mDataBinding.mustJumpAny, SetPasswordListener(this, 3))
        // The callbacks are set before the transaction, so they are in place before the fragment's
        // input watcher can call them.
        val fragment = PasswordFragment.newInstance(0).apply {
            onPasswordConfirm = SetPasswordListener(this@SetPasswordActivity, 1)
            onPasswordVerified = SetPasswordListener(this@SetPasswordActivity, 4)
        }
        // commitNow runs the replace synchronously, so the fragment is attached before onCreate
        // returns.
        supportFragmentManager.beginTransaction().replace(R.id.must_container_fl, fragment).commitNow()
    }

    companion object {
        fun start(context: Context, isFirst: Boolean) {
            context.startActivity(Intent(context, SetPasswordActivity::class.java).putExtra("isFirst", isFirst))
        }
    }
}

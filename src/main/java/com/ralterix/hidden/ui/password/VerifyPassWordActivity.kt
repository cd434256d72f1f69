/*
 * Shows a mode-1 PasswordFragment in the shared update-password layout and hands the entered
 * password to VerifyPasswordListener code 0. The back button goes to code 1.
 */
package com.ralterix.hidden.ui.password

import app.util.ViewAndDeviceHelpers
import android.os.Bundle
import app.password.VerifyPasswordListener
import com.ralterix.hidden.databinding.ActivityUpdataPasswordBinding
import com.ralterix.hidden.ui.BaseActivity
import com.xnxzmkj.xhide.R

/** Verifies the entry password for a locked tab (extra launchType); VerifyPasswordListener posts VerifyEvent. */
class VerifyPassWordActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityUpdataPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.mustTitleTv.text = "验证密码"
        ViewAndDeviceHelpers.onClick(binding.mustBackAny, VerifyPasswordListener(this, 1))
        // Only onPasswordConfirm is set, so onPasswordVerified stays null for this mode.
        val fragment = PasswordFragment.newInstance(1).apply { onPasswordConfirm = VerifyPasswordListener(this@VerifyPassWordActivity, 0) }
        supportFragmentManager.beginTransaction().replace(R.id.must_container_fl, fragment).commitNow()
    }
}

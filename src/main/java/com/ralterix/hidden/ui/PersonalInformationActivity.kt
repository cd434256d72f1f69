/*
 * Shows the signed-in user's profile screen. onCreate inflates the binding and hands the back,
 * delete-account and exit-login clicks to PersonalInfoClickListener under the codes 0, 1 and 2. It
 * then starts a LifecycleStateCollector in lifecycleScope, so that collection ends when the
 * activity is destroyed.
 */
package com.ralterix.hidden.ui

import app.util.ViewAndDeviceHelpers
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.hidden.handlers.LifecycleStateCollector
import app.hidden.handlers.PersonalInfoClickListener
import com.xnxzmkj.xhide.databinding.ActivityPersonalInformationBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The signed-in user's head image and name; exit login and delete the account. */
class PersonalInformationActivity : BaseActivity() {
    lateinit var mDataBinding: ActivityPersonalInformationBinding

    val userViewModel: Lazy<UserViewModel> = viewModel()

    /**
     * Returns the same Lazy as userViewModel, so both names give one UserViewModel instance.
     */
    val viewModelLazy: Lazy<UserViewModel> get() = userViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDataBinding = ActivityPersonalInformationBinding.inflate(layoutInflater)
        setContentView(mDataBinding.root)
        ViewAndDeviceHelpers.onClick(mDataBinding.ivBack, PersonalInfoClickListener(this, 0))
        ViewAndDeviceHelpers.onClick(mDataBinding.tvDeleteAccount, PersonalInfoClickListener(this, 1))
        ViewAndDeviceHelpers.onClick(mDataBinding.tvExitLogin, PersonalInfoClickListener(this, 2))
        // Launched last, once every view of the binding is in place and wired.
        lifecycleScope.launch { LifecycleStateCollector(this@PersonalInformationActivity).collect() }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, PersonalInformationActivity::class.java))
        }
    }
}

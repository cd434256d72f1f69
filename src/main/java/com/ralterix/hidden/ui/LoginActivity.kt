package com.ralterix.hidden.ui

import android.content.Context
import android.content.Intent
import org.koin.androidx.viewmodel.ext.android.viewModel

/** Login (phone code, WeChat). */
class LoginActivity : BaseActivity() {

    val userViewModel: Lazy<UserViewModel> = viewModel()

    /** After a login, a user who is not VIP goes on to the VIP screen. */
    val needVip: Boolean by lazy { intent.getBooleanExtra("needVip", false) }

    companion object {
        /** [from] "main" marks a start from the home screen. */
        fun start(context: Context, needVip: Boolean = false, from: String? = null) {
            context.startActivity(
                Intent(context, LoginActivity::class.java).putExtra("needVip", needVip).putExtra("from", from)
            )
        }

        fun getViewModel(activity: LoginActivity): UserViewModel = activity.userViewModel.value
    }
}

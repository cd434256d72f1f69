/*
 * Handles taps on MyFragment's menu, and each view gets a listener built with its own mode number.
 * Most modes open another screen. Modes 0, 1 and 2 instead pass a MyFragmentClickAction with the
 * same mode number to a dialog or password helper, and that helper decides whether and when the
 * action runs. Mode 7 changes the fragment's cleanSize and cleanTime and saves them through
 * KvStore.
 */
package app.backup

import app.util.TextAndPasswordHelpers
import app.util.ContextHelpers
import android.content.Intent
import android.view.View
import com.ralterix.hidden.ui.AboutActivity
import com.ralterix.hidden.ui.ContactActivity
import com.ralterix.hidden.ui.FeedbackActivity
import com.ralterix.hidden.ui.LoginActivity
import com.ralterix.hidden.ui.PersonalInformationActivity
import com.ralterix.hidden.ui.SimpleBrowserActivity
import com.ralterix.hidden.ui.VipActivity
import com.ralterix.hidden.ui.help.HelpActivity
import com.ralterix.hidden.ui.main.MyFragment
import repository.PasswordRepositoryImpl
import app.dialog.DialogFactory
import app.dialog.KvStore
import app.dialog.PrivacyDialogHelper

/**
 * 我的界面的点击处理，按 mode 分发
 */
class MyFragmentMenuClickListener(
    private val fragment: MyFragment,
    private val mode: Int,
) : ((View) -> Unit) {
    override fun invoke(view: View): Unit = with(fragment) {

        // Modes 14, 15, 17 and 18 (a signed-in user's head and name) open the personal info; any unlisted mode opens LoginActivity without a
        // flag.
        when (mode) {

            4 -> {
                ContactActivity.start(requireContext())
            }
            8 -> {
                FeedbackActivity.start(requireActivity())
            }
            5 -> {
                HelpActivity.start(requireActivity())
            }
            9 -> {
                // The link comes from PrivacyDialogHelper, and the label text shown on screen is
                // passed along with it.
                SimpleBrowserActivity.start(requireActivity(), PrivacyDialogHelper.serviceAgreementUrl, mDataBinding.tvUserAgreement.text.toString())
            }
            10 -> {
                SimpleBrowserActivity.start(requireActivity(), PrivacyDialogHelper.policyAgreementUrl, mDataBinding.tvPrivacyPolicy.text.toString())
            }
            11 -> {
                requireActivity().run {
                    startActivity(
                        Intent(
                            this,
                            AboutActivity::class.java
                        )
                    )
                }
            }
            13 -> {
                LoginActivity.start(requireActivity(), true)
            }
            12 -> {
                LoginActivity.start(requireActivity())
            }
            2 -> {
                // The password is read at tap time by casting the repository to
                // PasswordRepositoryImpl; any other implementation makes this cast throw
                // ClassCastException.
                TextAndPasswordHelpers.runWithPassword(
                    requireActivity(),
                    (passwordRepository.value as PasswordRepositoryImpl).getPassword(),
                    MyFragmentClickAction(this@with, 2)
                )
            }
            0 -> {
                DialogFactory.showExitDialog(requireActivity(), MyFragmentClickAction(this@with, 0))
            }
            1 -> {
                DialogFactory.showLogoutDialog(requireActivity(), MyFragmentClickAction(this@with, 1))
            }
            7 -> {
                // Only a positive cleanSize counts as something to clean; zero or a negative value
                // shows the nothing-to-clean toast.
                if (cleanSize > 0) {
                    // The new time and a zero size are saved under CLEAN_TIME and CLEAN_SIZE so
                    // later reads see them, and the label is cleared to match.
                    cleanTime = System.currentTimeMillis()
                    cleanSize = 0
                    KvStore.putPreference(cleanTime, "CLEAN_TIME")
                    KvStore.putPreference(cleanSize, "CLEAN_SIZE")
                    ContextHelpers.toast(this@with, "清理完成")
                    mDataBinding.mustClearTv.text = ""
                } else {
                    ContextHelpers.toast(this@with, "无需清理")
                }
            }
            6 -> {
                // No check is made here, so this mode always shows the up-to-date toast.
                ContextHelpers.toast(this@with, "已是最新版本")
            }

            // Both modes open VipActivity with false.
            19, 16 -> {
                VipActivity.start(requireActivity(), false)
            }
            14, 15, 17, 18 -> {
                PersonalInformationActivity.start(requireActivity())
            }
            else -> {
                LoginActivity.start(requireActivity())
            }
        }
    }

}

/*
 * Builds the about screen: it inflates the binding, closes the screen on the back icon, and fills
 * the extra-info list with a version row and two agreement rows, handing link taps to
 * AboutLinkListener.
 */
package com.ralterix.hidden.ui

import app.util.ViewAndDeviceHelpers
import android.os.Bundle
import app.dialog.PrivacyDialogHelper
import app.hidden.handlers.AboutFinishListener
import app.hidden.handlers.AboutLinkListener
import com.ralterix.android.extrainfo.ExtraInfoLayout.ExtraInfo
import com.xnxzmkj.xhide.databinding.ActivityAboutBinding

/** About the app: version and the agreements (rows with a link open in the browser screen). */
class AboutActivity : BaseActivity() {
    lateinit var mDataBinding: ActivityAboutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDataBinding = ActivityAboutBinding.inflate(layoutInflater)
        setContentView(mDataBinding.root)
        ViewAndDeviceHelpers.onClick(mDataBinding.ivBack, AboutFinishListener(this))
        // versionName can be null, in which case the let below yields null for the row value;
        // otherwise, for example, 1.4.0 becomes V1.4.0.
        val version = packageManager.getPackageInfo(packageName, 0).versionName
        mDataBinding.extraInfoLayout.setItems(
            listOf(
                ExtraInfo("当前版本", version?.let { "V$it" }),
                ExtraInfo("用户协议", link = PrivacyDialogHelper.serviceAgreementUrl),
                ExtraInfo("隐私政策", link = PrivacyDialogHelper.policyAgreementUrl),
            ),
            AboutLinkListener(this)
        )
    }
}

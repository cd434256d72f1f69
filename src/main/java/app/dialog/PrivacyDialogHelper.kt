/*
 * Builds the consent dialog and spanned agreement text with tappable links. Agreement URLs are a
 * configured Koin property with the host's channel code appended. The channel code, together with
 * showRecallCall, also picks between a strict and a standard dialog layout. Each layout fills its
 * body with linked policy text and wires agree and disagree handlers. The standard layout also
 * wires a check toggle. Each shows a title that may gain a business id later. The dialog is made
 * non-cancellable before it is shown.
 */
package app.dialog

import app.util.TextAndPasswordHelpers
import app.util.ContextHelpers
import app.util.ViewAndDeviceHelpers
import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.TextView
import androidx.core.text.buildSpannedString
import androidx.fragment.app.FragmentActivity
import app.actions.PrivacyCheckToggle
import app.apps.KoinLookup
import callbacks.UiCallbackWrapper
import channel.ChannelInfo
import app.hidden.handlers.ClickCallback
import app.hidden.handlers.PermissionGrantAction
import host.HostContext
import app.ui.FullScreenDialog
import com.ralterix.android.ad.repository.localcache.AdConfigCache
import com.ralterix.hidden.databinding.DialogPrivacyBinding
import com.ralterix.hidden.databinding.DialogPrivacyStrictBinding
import com.xnxzmkj.xhide.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.core.Koin
import org.koin.core.component.KoinComponent

object PrivacyDialogHelper : KoinComponent {

    /**
     * Resolved once, on first read; SYNCHRONIZED makes concurrent first reads share one lookup. It
     * must stay declared above the two URL properties, because their initializers run in
     * declaration order when the object initializes and both read it.
     */
    val hostContext: HostContext by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { KoinLookup(this, 4)() as HostContext }

    /**
     * Read once when the object initializes: the configured string with the channel code appended,
     * so a base "B" and channel "003" give "B003". A missing or non-string property makes the cast
     * throw, which fails the object's initialization.
     */
    val serviceAgreementUrl: String =
        ContextHelpers.koin().getProperty<Any>("serviceUrl") as String + (hostContext as ChannelInfo).channelCode()

    /**
     * Fixed for the process lifetime like the service URL, whereas the member and auto-renewal
     * URLs are rebuilt on every buildAgreementText call.
     */
    val policyAgreementUrl: String =
        ContextHelpers.koin().getProperty<Any>("policyUrl") as String + (hostContext as ChannelInfo).channelCode()

    fun buildAgreementText(
        context: Context,
        type: Int,
        showCheck: Boolean,
        highlight: Boolean
    ): SpannedString {
        val linkColor = if (highlight) Color.parseColor("#0256FF") else Color.parseColor("#FFE7CD")
        return buildSpannedString {
            // With showCheck false and type 0 the result is only the linked member-agreement
            // title; showCheck prepends the consent phrase, and type 1 appends a joining word plus
            // the auto-renewal link.
            if (showCheck) append("我已阅读并同意")
            append(TextAndPasswordHelpers.withSpan("《会员服务协议》", LinkSpan(ContextHelpers.koin().getProperty<Any>("memberUrl") as String + (hostContext as ChannelInfo).channelCode(), linkColor, "会员服务协议")))
            if (type == 1) {
                append("和")
                append(TextAndPasswordHelpers.withSpan("《自动续费协议》", LinkSpan(ContextHelpers.koin().getProperty<Any>("vipAutoRenewalUrl") as String + (hostContext as ChannelInfo).channelCode(), linkColor, "自动续费协议")))
            }
        }
    }

    /**
     * Uses system display metrics rather than a context's, and toInt truncates: at density 2.75,
     * 10 dp gives 27.5 and returns 27.
     */
    fun dpToPx(dp: Int): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            Resources.getSystem().displayMetrics
        ).toInt()
    }

    /**
     * The plain title shows at once. If businessId is still empty, pollBusinessId re-reads it
     * (at most ten times, a second apart) and shows it in parentheses on the main thread.
     */
    fun setAppTitle(activity: Activity, tvTitle: TextView) {
        val original = "${activity.getString(R.string.app_name)}小伙伴!"
        val format = "${activity.getString(R.string.app_name)}小伙伴(%s)!"
        // Set first so the view is never blank while the id is missing; a non-empty id overwrites
        // it at once.
        tvTitle.text = original
        var businessId = AdConfigCache.businessId
        if (businessId.isNotEmpty()) {
            tvTitle.text = String.format(format, businessId)
        } else {
            GlobalScope.launch {
                pollBusinessId(tvTitle, format, Ref.ObjectRef<String>().apply { element = businessId })
            }
        }
    }

    fun setClickableLinks(tv: TextView, linkColor: Int, text: String, keyword: String) {
        // Spans use each keyword's first occurrence: in the standard dialog's footer text the
        // service span covers 5 until 11 and the privacy span 12 until 18.
        val serviceStart = text.indexOf(keyword)
        val serviceEnd = serviceStart + keyword.length
        val privacyKeyword = "《隐私协议》"
        val privacyStart = text.indexOf(privacyKeyword)

        val spannable = SpannableStringBuilder(text)

        // 服务协议
        spannable.setSpan(
            LinkSpan(tv,keyword, linkColor,0),
            serviceStart,
            serviceEnd,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        // 隐私协议
        spannable.setSpan(
            LinkSpan(tv,privacyKeyword, linkColor,1),
            privacyStart,
            privacyStart + privacyKeyword.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        // Without a movement method the TextView does not pass taps on to its link spans.
        tv.movementMethod = LinkMovementMethod.getInstance()
        tv.text = spannable
    }

    // ====================== 隐私弹窗 ======================
    @JvmStatic
    fun showPrivacyDialog(
        activity: FragmentActivity,
        showRecallCall: Boolean,
        agree: PermissionGrantAction,
        disAgree: PermissionGrantAction
    ) {
        // Inside this block, unqualified calls such as setContentView, hide and show act on the
        // new dialog.
        with(FullScreenDialog(activity)) {
            // Black stays as the fallback if the color string fails to parse.
            var linkColor = Color.BLACK
            try {
                linkColor = Color.parseColor("#336EF5")
            } catch (e: Exception) {
            }

            // 指定渠道使用严格版隐私弹窗
            if (showRecallCall && (hostContext as ChannelInfo).channelCode() == "003") {

                // Strict layout, taken only when showRecallCall is true and the channel code
                // equals "003"; every other case uses the standard branch.
                val binding = DialogPrivacyStrictBinding.inflate(LayoutInflater.from(activity))

                setContentView(binding.root)
                setAppTitle(activity, binding.mustBusinessTv)

                // The body view is looked up by id under the binding root; its movement method
                // lets the two embedded links respond to taps.
                val tvContent = binding.root.findViewById<TextView>(R.id.must_content_tv)
                tvContent.movementMethod = LinkMovementMethod.getInstance()

                val contentSpan = buildSpannedString {
                    append(
                        "请充分阅读并同意 以下的全部内容，并将基于您的真实需求而使用${activity.getString(R.string.app_name)}应用服务。" +
                                "阅读协议的过程中，如果您不同意相关协议或其中任何条款约定，请您立即停止登录程序。\n" +
                                "我们依据最新的监管要求更新了"
                    )
                    append(
                        TextAndPasswordHelpers.withSpan(
                            "《隐私政策》",
                            LinkSpan(policyAgreementUrl, Color.parseColor("#0256FF"), "隐私政策")
                        )
                    )
                    append("和")
                    append(
                        TextAndPasswordHelpers.withSpan(
                            "《用户协议》",
                            LinkSpan(serviceAgreementUrl, Color.parseColor("#0256FF"), "用户协议")
                        )
                    )
                    append("，特向您说明如下:\n")

                    append("1.为向您提供${activity.getString(R.string.app_name)}的基本功能，我们会收集、使用您的个人信息:\n")
                    append("2.基于您的明示授权，我们可能会获取您的设备号信息(以保障您账号与交易安全) 等信息，您有权选择拒绝或取消授权:\n")
                    append("3.未经您同意，我们不会从第三方处获取共享或向其提供您的信息，\n")
                    append("4，您可以查询、更正、删除您的个人信息\n")
                }

                tvContent.text = contentSpan

                setClickableLinks(binding.mustPrivacyTv, linkColor, "查看完整版《服务协议》及《隐私协议》", "《服务协议》")

                // Agree goes to ClickCallback with the binding, activity, dialog and agree action;
                // this layout wires no check toggle.
                ViewAndDeviceHelpers.onClick(binding.mustAgreeAny, ClickCallback(
                    binding,
                    activity,
                    this,
                    agree,
                ))

                // The dialog is hidden before disAgree runs, so the callback sees it already off
                // screen.
                ViewAndDeviceHelpers.onClick(binding.mustDisagreeAny) {
                    hide()
                    disAgree.invoke()
                }

            } else {

                // Standard layout: the same body text and links, but agree is routed through
                // UiCallbackWrapper and a separate check view is wired to PrivacyCheckToggle.
                val binding = DialogPrivacyBinding.inflate(LayoutInflater.from(activity))

                setContentView(binding.root)
                setAppTitle(activity, binding.mustBusinessTv)
                val tvContent = binding.root.findViewById<TextView>(R.id.must_content_tv)
                tvContent.movementMethod = LinkMovementMethod.getInstance()

                val contentSpan = buildSpannedString {
                    append("请充分阅读并同意 以下的全部内容，并将基于您的真实需求而使用${activity.getString(R.string.app_name)}应用服务。阅读协议的过程中，如果您不同意相关协议或其中任何条款约定，请您立即停止登录程序。\n我们依据最新的监管要求更新了")
                    append(TextAndPasswordHelpers.withSpan("《隐私政策》", LinkSpan(policyAgreementUrl, Color.parseColor("#0256FF"), "隐私政策")))
                    append("和")
                    append(TextAndPasswordHelpers.withSpan("《用户协议》", LinkSpan(serviceAgreementUrl, Color.parseColor("#0256FF"), "用户协议")))
                    append("，特向您说明如下:\n")
                    append("1.为向您提供${activity.getString(R.string.app_name)}的基本功能，我们会收集、使用您的个人信息:\n")
                    append("2.基于您的明示授权，我们可能会获取您的设备号信息(以保障您账号与交易安全) 等信息，您有权选择拒绝或取消授权:\n")
                    append("3.未经您同意，我们不会从第三方处获取共享或向其提供您的信息，\n")
                    append("4，您可以查询、更正、删除您的个人信息\n")
                }

                tvContent.text = contentSpan

                setClickableLinks(binding.mustPrivacyTv, linkColor, "阅读并同意《服务协议》及《隐私协议》", "《服务协议》")

                ViewAndDeviceHelpers.onClick(binding.mustAgreeAny, UiCallbackWrapper(3, binding, this, agree))

                ViewAndDeviceHelpers.onClick(binding.mustCheckIv, PrivacyCheckToggle(binding, 12))

                ViewAndDeviceHelpers.onClick(binding.mustDisagreeTv) {
                    hide()
                    disAgree.invoke()
                }

            }

            // Back presses and outside taps do not close the dialog, which leaves closing it to
            // the button handlers.
            setCanceledOnTouchOutside(false)
            setCancelable(false)
            // Showing a dialog for a finishing activity can fail, so in that case it is built but
            // never shown.
            if (!activity.isFinishing) {
                show()
            }
        }
    }

    /**
     * KoinComponent lookups through this object use the container that ContextHelpers.koin()
     * returns, the same one the URL properties read from.
     */
    override fun getKoin(): Koin = ContextHelpers.koin()
}

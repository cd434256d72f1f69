/*
 * Sells VIP plans. onCreate binds the plan list, the two tabs, the WeChat/Alipay choice and the
 * free-claim button, then launches two coroutines: one follows the VIP and payment state and one
 * loads the plans. The adapter shares the vipItems list and reports taps to selectItem, which puts
 * the price on the pay button and builds the agreement text. Alipay results arrive as
 * PayResultEvent on EventBus, so the register in onCreate and the unregister in onDestroy stay
 * paired. Companion helpers hand the view model to the handlers, start a payment and refresh the
 * VIP line.
 */
package com.ralterix.hidden.ui

import app.util.ContextHelpers
import app.util.ViewAndDeviceHelpers
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ad.manager.AdLoader
import app.dialog.PrivacyDialogHelper
import app.dialog.PrivacyManager
import app.event.PayResultEvent
import app.hidden.handlers.VipClickListener
import app.hidden.handlers.VipRedeemAction
import app.hidden.handlers.collectVipState
import app.hidden.handlers.loadVipList
import app.hidden.handlers.payVipOrder
import app.hidden.handlers.vipInitCoroutine
import com.ralterix.android.repository.network.api.model.VipListBean
import com.xnxzmkj.xhide.databinding.ActivityVipBinding
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

/** VIP plans and payment. */
class VipActivity : BaseActivity() {
    lateinit var mDataBinding: ActivityVipBinding

    val userViewModelLazy: Lazy<UserViewModel> = viewModel()

    /** The plans as /order/vipList lists them. */
    val vipItems = ArrayList<VipListBean>()

    /**
     * The adapter holds a reference to vipItems itself, so the plans reach the screen by filling
     * that list and notifying the adapter. The lambda runs only on a tap, which comes after
     * onCreate has set mDataBinding.
     */
    val mAdapter = VipAdapter(vipItems) { selectItem(it) }

    val firstTab = 0
    val secondTab = 1
    var selectedTab = firstTab

    /** WeChat Pay (the WeChat app, PayReq) or Alipay (PayTask in this activity); [payType] is the chosen one. */
    val payTypeDirect = 1
    val payTypeWithActivity = 2
    var payType = payTypeDirect

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDataBinding = ActivityVipBinding.inflate(layoutInflater)
        setContentView(mDataBinding.root)
        mDataBinding.rvVip.layoutManager = LinearLayoutManager(this)
        mDataBinding.rvVip.adapter = mAdapter
        mDataBinding.tabFirst.isSelected = true
        mDataBinding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        ViewAndDeviceHelpers.onClick(mDataBinding.ivBack, VipClickListener(this, 1))
        ViewAndDeviceHelpers.onClick(mDataBinding.tvPay, VipClickListener(this, 2))
        ViewAndDeviceHelpers.onClick(mDataBinding.tabFirst, VipClickListener(this, 4))
        ViewAndDeviceHelpers.onClick(mDataBinding.tabSecond, VipClickListener(this, 5))
        ViewAndDeviceHelpers.onClick(mDataBinding.tvPayWechat) { selectPayType(payTypeDirect) }
        ViewAndDeviceHelpers.onClick(mDataBinding.tvPayAlipay) { selectPayType(payTypeWithActivity) }
        // A reward video claims the free trial.
        ViewAndDeviceHelpers.onClick(mDataBinding.tvFreeClaim) {
            AdLoader.loadRewardAdSimple(this, VipRedeemAction(this), VipClickListener(this, 0))
        }
        // Called once here so that one pay button, WeChat, is marked from the start.
        selectPayType(payTypeDirect)
        updateVipUi(this)
        EventBus.getDefault().register(this)
        // A payment answer left from before this screen is not this payment's.
        userViewModelLazy.value.resetPayState()
        lifecycleScope.launch { collectVipState(this@VipActivity) }
        lifecycleScope.launch { loadVipList(this@VipActivity, Ref.IntRef()) }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Sets the field and marks exactly one of the two pay buttons; a type other than the two ids
     * marks neither.
     */
    private fun selectPayType(type: Int) {
        payType = type
        mDataBinding.tvPayWechat.isSelected = type == payTypeDirect
        mDataBinding.tvPayAlipay.isSelected = type == payTypeWithActivity
    }

    /** Shows [bean] as the plan to buy: its price on the pay button and its agreements. */
    fun selectItem(bean: VipListBean?) {
        // A null bean (no plan yet) leaves the price off, while a plan priced 30 shows "立即开通 ¥30".
        // The bean's is_renew, or 0 for null, picks the agreement text.
        mDataBinding.tvPay.text = if (bean == null) "立即开通" else "立即开通 ¥${bean.price}"
        mDataBinding.tvAgreement.text = PrivacyDialogHelper.buildAgreementText(this, bean?.is_renew ?: 0, true, true)
    }

    /**
     * Same as selectItem under another name.
     */
    fun updateSelectedBean(bean: VipListBean?) = selectItem(bean)

    /** Alipay's answer (AlipayPayCoroutine): a success loads the new VIP state, anything else is told. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPayResultEvent(event: PayResultEvent) {
        // Runs on the main thread (ThreadMode.MAIN), so the toast and the launch need no thread
        // switch. An empty msg falls back to "支付失败".
        if (event.success) {
            lifecycleScope.launch { vipInitCoroutine(this@VipActivity) }
        } else {
            ContextHelpers.toast(this, event.msg.ifEmpty { "支付失败" })
        }
    }

    companion object {
        /** [fromMain] marks a start from the home screen. */
        fun start(context: Context, fromMain: Boolean) {
            context.startActivity(Intent(context, VipActivity::class.java).putExtra("fromMain", fromMain))
        }

        fun startPayment(activity: VipActivity, bean: VipListBean) {
            // The payment coroutine belongs to lifecycleScope, so leaving the screen cancels it.
            activity.lifecycleScope.launch { payVipOrder(activity, bean) }
        }

        /**
         * getUserViewModel, modelOf and viewModelOf all read the same Lazy, so they return one
         * instance.
         */
        fun getUserViewModel(activity: VipActivity): UserViewModel = activity.userViewModelLazy.value

        fun modelOf(activity: VipActivity): UserViewModel = activity.userViewModelLazy.value

        fun viewModelOf(activity: VipActivity): UserViewModel = activity.userViewModelLazy.value

        fun updateVipUi(activity: VipActivity) {
            // Reads PrivacyManager.isVip when called; the text does not follow later changes
            // unless this runs again.
            activity.mDataBinding.tvVipState.text = if (PrivacyManager.isVip) "您已是会员" else "开通会员解锁更多功能"
        }
    }
}

/** The plan list: one row per plan, the selected one marked; a tap selects it. */
class VipAdapter(val items: List<VipListBean>, private val onSelect: (VipListBean) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** The chosen row; setting it drops a [renewIndex] choice. */
    var selectedIndex = 0
        set(value) {
            field = value
            // Any new row choice clears the renew choice, so selectedBean() falls back to
            // selectedIndex.
            renewIndex = -1
        }

    /** The row chosen in place of a renewing plan at [selectedIndex] (-1: none). */
    var renewIndex = -1

    /**
     * A renew choice wins: with selectedIndex 0 and renewIndex 2 this gives items[2]. An index
     * outside the list, or an empty list, gives null.
     */
    fun selectedBean(): VipListBean? = items.getOrNull(if (renewIndex >= 0) renewIndex else selectedIndex)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Padding is in pixels, textSize in sp.
            setPadding(32, 32, 32, 32)
            textSize = 16f
        }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bean = items[position]
        (holder.itemView as TextView).apply {
            text = "${bean.title}  ¥${bean.price}"
            // Compared by identity, so only the very object that selectedBean() returns is marked.
            isSelected = bean === selectedBean()
            setBackgroundColor(if (isSelected) Color.parseColor("#FFF3DC") else Color.TRANSPARENT)
            setOnClickListener {
                // bindingAdapterPosition is read at tap time, not the bind-time position, because
                // rows may have moved since binding. notifyDataSetChanged then rebinds every row
                // so the old highlight clears.
                selectedIndex = holder.bindingAdapterPosition
                notifyDataSetChanged()
                onSelect(bean)
            }
        }
    }

    override fun getItemCount(): Int = items.size
}

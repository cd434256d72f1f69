/*
 * Runs a menu screen whose rows each get a MyFragmentMenuClickListener told apart only by an
 * integer index, plus an ad slot and a password-status label. onCreateView inflates the binding,
 * and onViewCreated then registers with EventBus, hides the help row for one channel code, builds
 * a cached-size label from stored preferences and wires every row. lazyLoad and VIP changes load
 * or clear the feed ad in mustAdFl. onResume refreshes the password label each time the screen
 * returns. mDataBinding is set only in onCreateView, so every other callback must run after it.
 */
package com.ralterix.hidden.ui.main

import app.util.ContextHelpers
import app.util.ViewAndDeviceHelpers
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.backup.MyFragmentLifecycleCollector
import app.backup.MyFragmentMenuClickListener
import channel.ChannelInfo
import com.ralterix.hidden.databinding.FragmentMyBinding
import com.ralterix.hidden.ui.BaseFragment
import com.ralterix.hidden.ui.UserViewModel
import com.xnxzmkj.xhide.R
import app.dialog.EntryPasswordManager
import app.dialog.KvStore
import event.VipChangeEvent
import app.help.FragmentActivityGetter
import app.help.UserViewModelProvider
import initializer.LazyInitializer
import kotlinx.coroutines.launch
import ad.manager.AdLoader
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.core.Koin

class MyFragment : BaseFragment() {
    /**
     * Assigned in onCreateView; lazyLoad, onResume, onViewCreated and onVipChangeEvent all read it
     * and would throw if called before inflation.
     */
    lateinit var mDataBinding: FragmentMyBinding
    /**
     * Built on first access with no locking, so reads are expected on one thread; the provider
     * result is cast to UserViewModel and throws if it is any other type.
     */
    val viewModel: Lazy<UserViewModel> = lazy(LazyThreadSafetyMode.NONE) { UserViewModelProvider(this, FragmentActivityGetter(this, 3), 3).invoke() as UserViewModel }
    /**
     * Kept as the Lazy object itself rather than a delegate, so readers must go through .value to
     * trigger the initializer.
     */
    val passwordRepository = lazy(LazyThreadSafetyMode.SYNCHRONIZED, LazyInitializer(this, 25))
    /**
     * Delegated, so the first read in onViewCreated runs the initializer; that read casts the
     * result to ChannelInfo.
     */
    val channelInfo by  lazy(LazyThreadSafetyMode.SYNCHRONIZED, LazyInitializer(this, 26))
    /**
     * Millisecond timestamp read from the "CLEAN_TIME" preference in onViewCreated; 0 when never
     * stored.
     */
    var cleanTime: Long = 0
    /**
     * Size in hundredths of a megabyte from "CLEAN_SIZE"; 0 means no size and gives an empty
     * label.
     */
    var cleanSize: Int = 0

    override fun getKoin(): Koin {
        return ContextHelpers.koin()
    }

    override fun lazyLoad() {
        // The same ad call is repeated when VIP is lost, so both paths fill the same container.
        AdLoader.loadFeedAdWithDefaults(requireActivity(), mDataBinding.mustAdFl)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment framework attaches the returned root
        // itself.
        return FragmentMyBinding.inflate(
            inflater,
            container,
            false
        )
            .also { mDataBinding = it }
            .root
    }

    override fun onDestroy() {
        // Uses the same isRegistered check as onViewCreated, so unregister runs only when registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Looked up by id instead of a binding field; recomputed on every resume, so a password
        // change made on another screen shows on return.
        mDataBinding.root.findViewById<TextView>(R.id.must_password_tv).text =
            if (EntryPasswordManager.hasEntryPassword()) {
                "隐藏空间加密中"
            } else {
                "隐藏空间未加密"
            }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVipChangeEvent(event: VipChangeEvent) {
        val vip = event.isVip
        Log.e("CJAdSdk-xgx", vip.toString())
        // VIP clears and hides the ad slot; losing VIP shows it again and reloads the ad into it.
        if (vip) {
            mDataBinding.mustAdFl.removeAllViews()
            mDataBinding.mustAdFl.isVisible = false
        } else {
            mDataBinding.mustAdFl.isVisible = true
            AdLoader.loadFeedAdWithDefaults(requireActivity(), mDataBinding.mustAdFl)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Checking first keeps register to one call when the view is recreated for the same
        // fragment.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Plain string comparison: only the exact code "003" hides the help row, and any other
        // code leaves it visible.
        if ((channelInfo as ChannelInfo).channelCode() == "003") {
            mDataBinding.mustHelpAny.visibility = View.GONE
        }
        // The default's type decides the cast: a stored value of another type would make the cast
        // throw.
        cleanTime = KvStore.getPreference(0L, "CLEAN_TIME") as Long
        cleanSize = KvStore.getPreference(0, "CLEAN_SIZE") as Int
        // An hour after the last clean with no stored size, pick a random size in units of 0.01 MB
        if (System.currentTimeMillis() - cleanTime >= 1 * 60 * 60 * 1000 && cleanSize == 0) {
            // The range 1..500 gives 0.01 to 5.00 M; storing it keeps the same label on later
            // views until the stored size is 0 again.
            cleanSize = kotlin.random.Random.nextInt(1, 501)
            KvStore.putPreference(cleanSize, "CLEAN_SIZE")
        }
        // Example: cleanSize 237 gives 2.37, formatted as "2.37M".
        val showLabel =
            if (cleanSize == 0) {
                ""
            } else {
                "%.2f".format(cleanSize * 0.01) + "M"
            }
        mDataBinding.mustClearTv.setText(showLabel)
        ViewAndDeviceHelpers.onClick(mDataBinding.mustContactAny, MyFragmentMenuClickListener(this, 4))
        ViewAndDeviceHelpers.onClick(mDataBinding.mustHelpAny, MyFragmentMenuClickListener(this, 5))
        ViewAndDeviceHelpers.onClick(mDataBinding.mustCheckAny, MyFragmentMenuClickListener(this, 6))
        ViewAndDeviceHelpers.onClick(mDataBinding.mustClearAny, MyFragmentMenuClickListener(this, 7))
        ViewAndDeviceHelpers.onClick(mDataBinding.mustFeedbackAny, MyFragmentMenuClickListener(this, 8))
        ViewAndDeviceHelpers.onClick(mDataBinding.mustPolicyAny, MyFragmentMenuClickListener(this, 10))
        ViewAndDeviceHelpers.onClick(mDataBinding.mustProtocolAny, MyFragmentMenuClickListener(this, 9))
        ViewAndDeviceHelpers.onClick(mDataBinding.mustAboutAny, MyFragmentMenuClickListener(this, 11))
        ViewAndDeviceHelpers.onClick(mDataBinding.mustExitAny, MyFragmentMenuClickListener(this, 0))
        ViewAndDeviceHelpers.onClick(mDataBinding.mustLogoutAny, MyFragmentMenuClickListener(this, 1))
        ViewAndDeviceHelpers.onClick(
            mDataBinding.root.findViewById<View>(R.id.must_password_any),
            MyFragmentMenuClickListener(this, 2)
        )
        // lifecycleScope is bound to the fragment's lifecycle, so the collector is cancelled when
        // the fragment is destroyed.
        lifecycleScope.launch { MyFragmentLifecycleCollector(this@MyFragment) }
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}

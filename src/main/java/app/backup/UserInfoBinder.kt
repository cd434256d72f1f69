/*
 * Fills MyFragment's profile header from a UserInfo. The login kind picks the avatar, the name
 * text, the click codes and whether the exit and logout rows show. The VIP fields then set the
 * membership line. WeChat login is tested before mobile login, so a user for whom both report true
 * is shown as a WeChat user.
 */
package app.backup

import app.util.ViewAndDeviceHelpers
import android.view.View

import com.bumptech.glide.Glide
import com.ralterix.android.repository.network.api.model.UserInfo
import com.ralterix.hidden.ui.main.MyFragment
import com.xnxzmkj.xhide.R

class UserInfoBinder(
    private val userInfo: UserInfo?,
    private val fragment: MyFragment,
) {

    fun bind() {
        // A null value returns before any view is touched, so the header keeps what the previous
        // bind showed.
        if (userInfo == null) return

        when {
            userInfo.isWechatLogin() -> bindWechatUser(userInfo)
            userInfo.isMobileLogin() -> bindMobileUser(userInfo)
            else -> bindNotLogin()
        }

        // Runs for every non-null user, including one who is not logged in.
        bindVipInfo(userInfo)
    }

    private fun bindWechatUser(userInfo: UserInfo) {

        val context = fragment.requireContext()

        // If the head image URL fails, Glide shows the default mobile head instead.
        Glide.with(context)
            .load(userInfo.head_img_url)
            .error(R.drawable.ic_default_head_mobile)
            .into(fragment.mDataBinding.mustHeadIv)

        val nickname = userInfo.nickname.orEmpty()

        // A null or empty nickname both fall back to 用户 plus the id; for example, id 42 shows
        // 用户42.
        val displayName = nickname.ifEmpty {
            "用户${userInfo.id}"
        }

        fragment.mDataBinding.mustNicknameTv.text = displayName

        with(fragment.mDataBinding) {

            // Each view gets its own MyFragmentMenuClickListener code: 14 to 16 here, 17 to 19 for
            // mobile users, and 20, 12 and 13 when logged out.
            ViewAndDeviceHelpers.onClick(mustHeadIv, MyFragmentMenuClickListener(fragment, 14))

            ViewAndDeviceHelpers.onClick(mustLoginAny, MyFragmentMenuClickListener(fragment, 15))

            ViewAndDeviceHelpers.onClick(mustVipAny, MyFragmentMenuClickListener(fragment, 16))

            mustExitAny.visibility = View.VISIBLE
            mustLogoutAny.visibility = View.VISIBLE
        }
    }

    private fun bindMobileUser(userInfo: UserInfo) {

        val context = fragment.requireContext()

        // Mobile users always see the default head drawable; no URL is loaded.
        Glide.with(context)
            .load(R.drawable.ic_default_head_mobile)
            .into(fragment.mDataBinding.mustHeadIv)

        val mobile = userInfo.mobile

        // When mobile is null the nickname text is not set here, so it keeps its earlier value.
        if (mobile != null) {

            // A non-empty number is trimmed, so " 123 " shows as "123"; an empty one falls back to
            // 用户 plus the id.
            fragment.mDataBinding.mustNicknameTv.text =
                if (mobile.isNotEmpty())
                    mobile.trim()
                else
                    "用户${userInfo.id}"
        }

        with(fragment.mDataBinding) {

            ViewAndDeviceHelpers.onClick(mustHeadIv, MyFragmentMenuClickListener(fragment, 17))

            ViewAndDeviceHelpers.onClick(mustLoginAny, MyFragmentMenuClickListener(fragment, 18))

            ViewAndDeviceHelpers.onClick(mustVipAny, MyFragmentMenuClickListener(fragment, 19))

            mustExitAny.visibility = View.VISIBLE
            mustLogoutAny.visibility = View.VISIBLE
        }
    }

    private fun bindNotLogin() {

        val context = fragment.requireContext()

        Glide.with(context)
            .load(R.drawable.ic_no_login_default_head)
            .into(fragment.mDataBinding.mustHeadIv)

        fragment.mDataBinding.mustNicknameTv.text = "点击登录"

        with(fragment.mDataBinding) {

            ViewAndDeviceHelpers.onClick(mustHeadIv, MyFragmentMenuClickListener(fragment, 20))

            ViewAndDeviceHelpers.onClick(mustLoginAny, MyFragmentMenuClickListener(fragment, 12))

            ViewAndDeviceHelpers.onClick(mustVipAny, MyFragmentMenuClickListener(fragment, 13))

            // GONE removes the exit and logout rows from the layout for logged-out users, not just
            // hides them.
            mustExitAny.visibility = View.GONE
            mustLogoutAny.visibility = View.GONE
        }
    }

    private fun bindVipInfo(userInfo: UserInfo) {

        // is_vip is compared with true, so null counts as not VIP.
        if (userInfo.is_vip == true) {

            val expireTime = userInfo.expire_time

            // Only the first 10 characters of the expiry string are shown before the suffix; a
            // null or empty value shows the permanent-member text.
            fragment.mDataBinding.mustVipTipTv.text =
                if (!expireTime.isNullOrEmpty())
                    "${userInfo.expire_time?.take(10)}到期"
                else
                    "永久会员"

            fragment.mDataBinding.mustVipAny.visibility = View.GONE

            fragment.mDataBinding.mustVipAny.visibility = View.VISIBLE

        } else {

            fragment.mDataBinding.mustVipTipTv.text = "开通会员解锁更多功能"

            fragment.mDataBinding.mustVipAny.visibility = View.VISIBLE
        }
    }
}

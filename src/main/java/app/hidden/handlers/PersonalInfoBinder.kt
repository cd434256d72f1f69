/*
 * Shows the user's avatar and display name, chosen by login type. WeChat users get their remote
 * avatar and nickname, and mobile users get the default avatar and their number. A null user, or
 * one of neither type, changes nothing.
 */
package app.hidden.handlers

import com.bumptech.glide.Glide
import com.ralterix.android.repository.network.api.model.UserInfo
import com.ralterix.hidden.ui.PersonalInformationActivity
import com.xnxzmkj.xhide.R

class PersonalInfoBinder(private val activity: PersonalInformationActivity) {

    fun bind(userInfo: UserInfo?) {
        if (userInfo == null) return
        if (userInfo.isWechatLogin()) {
            val request = Glide.with(activity).load(userInfo.head_img_url).error(R.drawable.ic_default_head)
            val binding = activity.mDataBinding
            request.into(binding.ivHead)
            val storedNickname = userInfo.nickname ?: ""
            // A null or empty nickname falls back to a name built from the id, so id 42 gives
            // 用户42.
            val nickname = if (storedNickname.length == 0) "用户${userInfo.id}" else storedNickname
            binding.tvNickname.setText(nickname)
            return
        }
        if (!userInfo.isMobileLogin()) return
        val request = Glide.with(activity).load(R.drawable.ic_default_head)
        val binding = activity.mDataBinding
        request.into(binding.ivHead)
        // A null mobile returns after the avatar is set and leaves the name view unchanged. A
        // non-empty number is shown trimmed.
        val mobile = userInfo.mobile ?: return
        val text = if (mobile.length > 0) mobile.trim() else "用户${userInfo.id}"
        binding.tvNickname.setText(text)
        return
    }
}

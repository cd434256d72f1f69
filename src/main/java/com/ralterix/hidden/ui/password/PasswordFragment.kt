package com.ralterix.hidden.ui.password

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.adapter.ClickHandler
import app.ui.common.PasswordInputWatcher
import com.ralterix.hidden.ui.BaseFragment
import com.xnxzmkj.xhide.databinding.FragmentPasswordBinding

/**
 * The 4-digit entry page the password screens host; [mode] 0 set (type twice), 1 verify, 2 change
 * (old, then new), 3 verify and hand back the password. PasswordInputWatcher does the checks and
 * calls the host's [onPasswordVerified] (a step passed) and [onPasswordConfirm] (done).
 */
class PasswordFragment : BaseFragment() {
    lateinit var mDataBinding: FragmentPasswordBinding
    var mode = 0
    var firstInput = ""
    var onPasswordConfirm: ((String) -> Unit)? = null
    var onPasswordVerified: ((Boolean) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mDataBinding = FragmentPasswordBinding.inflate(inflater, container, false)
        return mDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mode = requireArguments().getInt("mode")
        mDataBinding.tvTitle.text = when (mode) {
            0 -> "请输入设置4位数字密码\n用于加密隐藏空间"
            2 -> "请输入旧密码"
            else -> "请输入4位数字密码"
        }
        mDataBinding.etPassword.addTextChangedListener(PasswordInputWatcher(this, 1))
        // A tap on the dots focuses the hidden field (and brings up the keyboard).
        mDataBinding.mustInputAny.setOnClickListener(ClickHandler(this, 4))
        mDataBinding.etPassword.requestFocus()
    }

    companion object {
        fun newInstance(mode: Int) = PasswordFragment().apply { arguments = bundleOf("mode" to mode) }
    }
}

package com.ralterix.hidden.ui.xhide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.d_2
import com.ralterix.hidden.ui.BaseFragment
import com.xnxzmkj.xhide.R
import org.koin.core.Koin

/** The lock page of a password-locked tab; [launchType] 0 is the apps tab, 1 the privacy tab. */
class TabPasswordFragment : BaseFragment() {

    var launchType = 0

    override fun getKoin(): Koin = d_2.k()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_tab_password, container, false)
}

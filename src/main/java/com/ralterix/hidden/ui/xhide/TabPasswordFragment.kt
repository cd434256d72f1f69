/*
 * Lock page for a tab behind the entry password. Its three buttons go to TabPasswordClickListener
 * instances with codes 0, 1 and 2. Each resume shows either the set button alone or the
 * verify-and-reset pair, depending on whether an entry password is stored.
 */
package com.ralterix.hidden.ui.xhide

import app.util.ContextHelpers
import app.util.ViewAndDeviceHelpers
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.apps.TabPasswordClickListener
import app.dialog.EntryPasswordManager
import app.user.UserState
import com.ralterix.hidden.ui.BaseFragment
import com.xnxzmkj.xhide.R
import org.koin.core.Koin
import org.koin.core.component.inject

/**
 * The lock page of a password-locked tab; [launchType] 0 is the apps tab, 1 the privacy tab. With no
 * entry password it offers to set one (TabPasswordClickListener 0), else to verify it (1) or set a new one (2).
 */
class TabPasswordFragment : BaseFragment() {

    /**
     * Stays 0 unless the code that creates the fragment assigns it.
     */
    var launchType = 0

    /**
     * Koin resolves this lazily on first access, from the instance that getKoin returns.
     */
    val userState: UserState by inject()

    /**
     * Points every Koin lookup in this fragment, userState included, at the instance from
     * ContextHelpers.koin().
     */
    override fun getKoin(): Koin = ContextHelpers.koin()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_tab_password, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewAndDeviceHelpers.onClick(view.findViewById(R.id.must_set_any), TabPasswordClickListener(this, 0))
        ViewAndDeviceHelpers.onClick(view.findViewById(R.id.must_verify_any), TabPasswordClickListener(this, 1))
        ViewAndDeviceHelpers.onClick(view.findViewById(R.id.must_reset_any), TabPasswordClickListener(this, 2))
    }

    /**
     * The view exists from onViewCreated until onDestroyView, so requireView does not throw here.
     * The check repeats on each resume so that a password set or cleared elsewhere shows up at
     * once.
     */
    override fun onResume() {
        super.onResume()
        val has = EntryPasswordManager.hasEntryPassword()
        requireView().findViewById<View>(R.id.must_set_any).visibility = if (has) View.GONE else View.VISIBLE
        requireView().findViewById<View>(R.id.must_verify_any).visibility = if (has) View.VISIBLE else View.GONE
        requireView().findViewById<View>(R.id.must_reset_any).visibility = if (has) View.VISIBLE else View.GONE
    }
}

package com.ralterix.hidden.ui

import androidx.fragment.app.Fragment
import org.koin.core.component.KoinComponent

/** Base of the app's fragments: Koin-aware, with a hook for the first time the fragment shows. */
open class BaseFragment : Fragment(), KoinComponent {
    private var loaded = false

    /** Runs once, on the first resume (a ViewPager2 page resumes only when it is shown). */
    open fun lazyLoad() {}

    override fun onResume() {
        super.onResume()
        if (!loaded) {
            loaded = true
            lazyLoad()
        }
    }
}

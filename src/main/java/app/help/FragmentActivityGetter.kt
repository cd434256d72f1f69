/*
 * Returns the fragment's host activity when invoked. requireActivity throws IllegalStateException
 * if the fragment is not attached at that moment.
 */
package app.help

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class FragmentActivityGetter(private val fragment: Fragment, private val kind: Int) : () -> FragmentActivity {
    fun getActivity(): FragmentActivity = fragment.requireActivity()

    override fun invoke(): FragmentActivity {
        return getActivity()
    }
}

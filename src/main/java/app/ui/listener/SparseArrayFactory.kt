/*
 * Each call builds a new, empty sparse array: kind 0 gives a SparseIntArray, and any other kind
 * gives a SparseArray<Any>.
 */
package app.ui.listener

import android.util.SparseArray
import android.util.SparseIntArray
import kotlin.jvm.internal.Lambda

class SparseArrayFactory(val kind: Int) : Lambda<Any>(0), () -> Any {
    override operator fun invoke(): Any = when (kind) {
        0 -> SparseIntArray()
        else -> SparseArray<Any>()
    }

    companion object {
        /**
         * The factories hold no state beyond kind, so one shared instance per kind serves every
         * caller.
         */
        @JvmField val INT_FACTORY = SparseArrayFactory(0)
        @JvmField val OBJECT_FACTORY = SparseArrayFactory(1)
    }
}

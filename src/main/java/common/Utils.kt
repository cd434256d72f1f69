// Used by the helpers in app/util/AppHelper.kt.
package common

import java.util.Properties
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object Utils {
    /**
     * Accepts 0 through size inclusive, so size is a valid insertion point: with size 3, indexes 0
     * to 3 pass and -1 or 4 throw.
     */
    fun checkPositionIndexes(index: Int, size: Int) {
        if (index < 0 || index > size) throw IndexOutOfBoundsException("index () must be in 0..")
    }

    fun bindProperties(binder: MutableMap<String, Any>, properties: Properties) {
        // Keys are stringified, and an entry already in binder is overwritten.
        properties.forEach { (key, value) -> binder[key.toString()] = value }
    }
}

object DispatcherProvider {
    fun defaultDispatcher(): CoroutineDispatcher = Dispatchers.Default
}

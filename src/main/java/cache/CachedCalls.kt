// Used by the helpers in app/util/AppHelper.kt.
package cache

import android.content.Context
import android.net.ConnectivityManager
import convert.ResultConverter
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit

/** Results of system calls, kept per call id for their valid time. */
object CachedCalls {
    val cache = HashMap<Int, Pair<Long, Any?>>()

    @Synchronized
    fun fetch(
        callId: Int, validTime: Long, unit: TimeUnit, converter: ResultConverter, task: Callable<Any?>,
        persist: Boolean, updateTime: Long, updateUnit: TimeUnit, key: Any?, async: Boolean,
    ): Any? {
        val now = System.currentTimeMillis()
        cache[callId]?.let { (at, value) -> if (now - at < unit.toMillis(validTime)) return value }
        return task.call().also { cache[callId] = now to it }
    }
}

/** Kind 1 reads the active network. */
class NetworkTask(private val context: Context?, private val kind: Int) : Callable<Any?> {
    override fun call(): Any? =
        if (kind == 1) (context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?)?.activeNetworkInfo else null
}

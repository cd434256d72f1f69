package app.thread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Constructor
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

object MainHandler {

    init {
        // Wraps a handler for the main looper; any failure is swallowed.
        val mainWrapper: HandlerDispatcher? = runCatching {
            createHandler(Looper.getMainLooper()).asCoroutineDispatcher()
        }.getOrNull()
    }

    @Volatile
    private var choreographer: Choreographer? = null
    const val FLAG_NONE: Int = 0

    /**
     * Creates an asynchronous [Handler] for [looper], falling back to a plain [Handler]
     * when the hidden asynchronous constructor is missing.
     */
    fun createHandler(looper: Looper): Handler {
        // On API 28 and up, the public static Handler.createAsync is reached by reflection. A
        // missing method throws here and does not fall back.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper) as Handler
        } else {
            try {
                val suppliedConstructor: Constructor<Handler> = Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.java
                )
                // The arguments fill (Looper, Callback, boolean): no callback, and true asks for
                // an asynchronous handler.
                suppliedConstructor.newInstance(looper, null, true)
            } catch (ignored: NoSuchMethodException) {
                Handler(looper)
            }
        }
    }
}

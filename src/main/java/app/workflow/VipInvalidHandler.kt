/*
 * Callable adapter whose behaviour depends on mode. Modes 0 and 1 take a numeric code: mode 0
 * passes it on as it is, while mode 1 logs it and, on 200, passes AppActions.dismissDialogRetry
 * instead. Other modes treat the argument as a Throwable and ask the callback for a copy of it.
 */
package app.workflow

import android.util.Log
import app.dialog.AppActions

class VipInvalidHandler(private val callback: (Any?) -> Any?, val mode: Int) :
    Function1<Any?, Any?> {

    fun handle(code: Int) {
        when (mode) {
            0 -> callback(code)
            else -> {
                Log.e("dev-vip-need", " -> onInvalid $code")
                if (code == 200) {
                    callback(AppActions.dismissDialogRetry)
                }
            }
        }
    }

    override fun invoke(arg: Any?): Any? {
        return when (mode) {
            0, 1 -> {
                // An argument that is not a Number fails the cast and throws.
                handle((arg as Number).toInt())
                Unit
            }

            else -> {
                val throwable = arg as Throwable
                // 仅当复制出的异常保留原消息时才返回它
                kotlin.runCatching {
                    val copy = callback(throwable) as Throwable
                    // Keeps the copy when its message equals either the original's message or the
                    // original's toString(). Any exception, a failed cast included, turns into
                    // null.
                    if (throwable.message != copy.message && copy.message != throwable.toString()) null else copy
                }.getOrNull()
            }
        }
    }
}

/*
 * A whitespace matcher whose subclasses define which characters count as whitespace, with a
 * companion object of unrelated static helpers. `apply` and `indexOfWhitespace` both rest on the
 * abstract `isWhitespace`. The companion helpers each work alone: coroutine scope creation, checks
 * and cancellation, set building, a cached network lookup, radix checks, option-map freezing,
 * result formatting, reflective system property reads, loading properties from assets, flow
 * fusing, closing resources, case-insensitive character comparison, APK Signing Block parsing and
 * last-element lookup. None of them calls another, so they can be called in any order.
 */
package app.util

import android.content.Context
import android.content.res.AssetManager
import android.net.NetworkInfo
import apk.ApkSignatureException
import cache.CachedCalls
import cache.NetworkTask
import channel.BufferDefaults
import channelflow.ChannelFlow
import common.DispatcherProvider
import common.Utils
import config.ConfigHolder
import convert.ResultConverter
import flow.FlowSource
import flow.FusedFlow
import java.io.Closeable
import java.lang.reflect.Method
import java.nio.Buffer
import java.nio.BufferUnderflowException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Collections
import java.util.Properties
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import logging.Level
import matcher.DelimiterMatcher
import options.OptionMap
import scope.ScopeImpl

/**
 * Subclasses supply only `isWhitespace`; the matching and searching below work from that one test.
 */
abstract class AppHelper : DelimiterMatcher {
    abstract fun isWhitespace(s: Char): Boolean

    /**
     * Strings of any length other than one, including the empty string, never match, whatever
     * `isWhitespace` would say.
     */
    override fun apply(s: String): Boolean {
        // The matcher is applied to one character at a time, handed over as a string.
        return s.length == 1 && isWhitespace(s[0])
    }

    /**
     * Scans forward from `startIndex` and returns the first index whose character passes
     * `isWhitespace`, or -1 if none does; if `startIndex` passes the check and equals the length,
     * the loop is empty and -1 is returned.
     */
    open fun indexOfWhitespace(sequence: CharSequence, startIndex: Int): Int {
        val length = sequence.length
        Utils.checkPositionIndexes(startIndex, length)
        for (index in startIndex until length) {
            if (isWhitespace(sequence[index])) {
                return index
            }
        }
        return -1
    }

    companion object {
        @JvmField
        var initialized = false
        @JvmField
        var cachedValue: String? = null
        @JvmField
        var cachedMethod: Method? = null


        /**
         * A context that already holds a Job is used unchanged; otherwise the default dispatcher
         * is added with `plus`, which replaces any element with the same key, so an existing
         * dispatcher is swapped for the default one.
         */
        @JvmStatic
        fun createScope(ctx: CoroutineContext): ScopeImpl {
            var context = ctx
            if (context.get(Job) == null) {
                context = context.plus(DispatcherProvider.defaultDispatcher())
            }
            return ScopeImpl(context)
        }
        @JvmStatic
        fun setOfValues(vararg elements : Any?) : Set<Any?>{
            return when (elements.size) {
                0 -> emptySet()
                1 -> Collections.singleton(elements[0])
                else -> {
                    val set = LinkedHashSet<Any?>(CollectionSizes.mapCapacity(elements.size))
                    for (element in elements) {
                        set.add(element)
                    }
                    set
                }
            }
        }

        @JvmStatic
        fun getNetworkInfo(context: Context?): NetworkInfo? {
            val cache = CachedCalls.cache
            val nCallId = 2

            val nValidTime = 10

            val unit = TimeUnit.SECONDS
            val nVersionCurrent = 29
            val nVersionUpdateTime = 10
            val unit2 = TimeUnit.SECONDS
            val applicationContext = context?.applicationContext

            return CachedCalls.fetch(
                nCallId,
                nValidTime.toLong(),
                unit,
                ResultConverter(nVersionCurrent),
                NetworkTask(applicationContext, 1),
                false,
                nVersionUpdateTime.toLong(),
                unit2,
                null,
                false,
            ) as NetworkInfo?

        }


        @JvmStatic
        fun checkRadix(radix: Int) {
            if (radix !in Character.MIN_RADIX..Character.MAX_RADIX) {
                throw IllegalArgumentException("radix $radix was not in valid range ${Character.MIN_RADIX..Character.MAX_RADIX}")
            }
        }


        @JvmStatic
        fun freezeMap(delegate: OptionMap): OptionMap {
            val builder = delegate.builder
            builder.ensureNotFrozen()
            builder.isReadOnly = true
            return if (delegate.size > 0) delegate else OptionMap.EMPTY
        }


        @JvmStatic
        fun boolToDigit(flag: Boolean): String {
            return if (flag) "1" else "0"
        }

        @JvmStatic
        fun formatResult(status: Int, memo: String?, result: String?): String {
            val sb: StringBuilder = StringBuilder()
            sb.append("resultStatus={").append(status).append("};memo={")
                .append(memo).append("};result={")
            return sb.append(result).append("}").toString()
        }

        @JvmStatic
        fun getSystemProperty(key: String): String? {
            var value: String? = ""
            try {
                //通过反射获取SystemProperties的字节码
                val clazz = Class.forName("android.os.SystemProperties")
                //通过字节码调用get方法
                //参数类型
                val paramTypes = arrayOf<Class<*>>(String::class.java, String::class.java)
                val method = clazz.getMethod("get", *paramTypes)
                //参数值
                val params = arrayOf<Any>(key, "")
                // The receiver passed to `invoke` is ignored because `get` is static.
                value = method.invoke(clazz, *params) as String?
            } catch (e: Exception) {

            }
            return value
        }

        @JvmStatic
        fun isScopeActive(
            scope: CoroutineScope?,
        ): Boolean {
            // A null scope throws at `!!`; a scope with no Job in its context counts as active.
            val job = scope!!.coroutineContext[Job]
            return job?.isActive ?: true

        }

        @JvmStatic
        fun loadPropertiesFromAssets(configHolder: ConfigHolder, key: String) {
            val properties = Properties()
            val adConfiguration = configHolder.adConfig
            val context =
                adConfiguration.serviceLocator.registry.resolve(null, Context::class, null) as Context
            try {
                val assets: AssetManager? = context.assets
                val fileList: Array<String>? = assets?.list("")

                // `list("")` returns only the names at the asset root, so a key with a folder in
                // it, such as conf/app.properties, is never found and takes the "no file" branch.
                if (fileList != null && fileList.contains(key)) {
                    try {
                        // `use` closes the stream even when `load` throws, and the inner catch
                        // then logs the error.
                        context.assets.open(key)
                            .use { inputStream ->
                                properties.load(inputStream)
                            }
                        Utils.bindProperties(adConfiguration.propertyBinder, properties)
                        val size = properties.size
                        if (adConfiguration.logger.isEnabled(Level.INFO)) {
                            adConfiguration.logger.log(
                                Level.INFO,
                                "[Android-Properties] loaded $size properties from assets/$key"
                            )
                        }
                    } catch (e: Exception) {
                        adConfiguration.logger.log(
                            Level.ERROR,
                            "[Android-Properties] error for binding properties : $e"
                        )
                    }
                } else {
                    if (adConfiguration.logger.isEnabled(Level.INFO)) {
                        adConfiguration.logger.log(
                            Level.INFO,
                            "[Android-Properties] no assets/$key file to load"
                        )
                    }
                }

            } catch (t: Exception) {
                adConfiguration.logger.log(
                    Level.ERROR,
                    "[Android-Properties] error while loading properties from assets/$key : $t"
                )
            }

        }


        @JvmStatic
        fun fuseFlow(
            flow: FlowSource,
        ): FusedFlow {
            val defaultCapacity = BufferDefaults.DEFAULT_CAPACITY
            var capacity = (if (1 >= defaultCapacity) 1 else defaultCapacity) - 1
            // A ChannelFlow with an upstream is unwrapped so its own context and mode carry over;
            // any other flow is wrapped whole with an empty context and mode 1.
            if (flow is ChannelFlow) {
                val upstream = flow.upstream()
                if (upstream != null) {
                    val mode = flow.mode
                    val flowCapacity = flow.capacity
                    // A capacity of 10 is kept as it is. A capacity of -2 with mode 2 becomes 0. A
                    // capacity of -3 or -2 with mode 1 keeps the default minus one.
                    if (flowCapacity != -3 && flowCapacity != -2 && flowCapacity != 0) {
                        capacity = flowCapacity
                    } else if (mode != 1 || flowCapacity == 0) {
                        capacity = 0
                    }
                    val context = flow.context
                    return FusedFlow(capacity, context, mode, upstream)
                }
            }
            return FusedFlow(capacity, EmptyCoroutineContext, 1, flow)
        }

        @JvmStatic
        fun cancelScope(scope: CoroutineScope) {
            val job = scope.coroutineContext[Job]
                ?: throw IllegalStateException("Scope cannot be cancelled because it does not have a job: $scope")
            job.cancel(null)
        }

        // Closes the closeable; a close failure is attached to the pending cause instead of replacing it
        @JvmStatic
        fun closeFinally(closeable: Closeable?, cause: Throwable?) {
            if (closeable != null) {
                // With no pending cause, a failure in `close` goes on to the caller.
                if (cause == null) {
                    closeable.close()
                } else {
                    try {
                        closeable.close()
                    } catch (closeException: Throwable) {
                        cause.addSuppressed(closeException)
                    }
                }
            }
        }

        @JvmStatic
        fun charEquals(first: Char, second: Char, ignoreCase: Boolean): Boolean {
            if (first == second) {
                return true
            }
            if (!ignoreCase) {
                return false
            }
            val upperFirst = Character.toUpperCase(first)
            val upperSecond = Character.toUpperCase(second)
            return upperFirst == upperSecond ||
                Character.toLowerCase(upperFirst) == Character.toLowerCase(upperSecond)
        }

        // Reads the ID-value pairs of an APK Signing Block
        @JvmStatic
        @Throws(ApkSignatureException::class)
        fun parseIdValues(buffer: ByteBuffer): LinkedHashMap<Int, ByteBuffer> {
            if (buffer.order() != ByteOrder.LITTLE_ENDIAN) {
                throw IllegalArgumentException("ByteBuffer byte order must be little endian")
            }
            // The pairs lie between byte 8 and 24 bytes before the capacity, so a buffer shorter
            // than 32 bytes is rejected.
            val end = buffer.capacity() - 24
            if (end < 8) {
                throw IllegalArgumentException("end < start: $end < 8")
            }
            val capacity = buffer.capacity()
            if (end > buffer.capacity()) {
                throw IllegalArgumentException("end > capacity: $end > $capacity")
            }
            val limit = buffer.limit()
            val position = buffer.position()
            var entryCount = 0
            // The slice is taken inside try, and finally puts back the original position and limit
            // even if slicing throws.
            val pairs: ByteBuffer = try {
                (buffer as Buffer).position(0)
                (buffer as Buffer).limit(end)
                (buffer as Buffer).position(8)
                val slice = buffer.slice()
                slice.order(buffer.order())
                slice
            } finally {
                (buffer as Buffer).position(0)
                (buffer as Buffer).limit(limit)
                (buffer as Buffer).position(position)
            }
            val idValues = LinkedHashMap<Int, ByteBuffer>()
            while (pairs.hasRemaining()) {
                entryCount++
                if (pairs.remaining() < 8) {
                    throw ApkSignatureException("Insufficient data to read size of APK Signing Block entry #$entryCount")
                }
                // Each entry starts with an 8-byte length that covers the 4-byte id plus the
                // value; it must be at least 4 and fit in the remaining bytes.
                val lenLong = pairs.long
                if (lenLong < 4L || lenLong > Int.MAX_VALUE) {
                    throw ApkSignatureException("APK Signing Block entry #$entryCount size out of range: $lenLong")
                }
                var len = lenLong.toInt()
                // The next entry begins after the length field plus `len`; for example, a length
                // of 12 at offset 0 puts the id at 8, an 8-byte value at 12, and the next entry at
                // 20.
                val nextEntryPos = pairs.position() + len
                if (len > pairs.remaining()) {
                    throw ApkSignatureException(
                        "APK Signing Block entry #$entryCount size out of range: $len, available: ${pairs.remaining()}"
                    )
                }
                val id = pairs.int
                len -= 4
                if (len < 0) {
                    throw IllegalArgumentException("size: $len")
                }
                val entryLimit = pairs.limit()
                val entryPosition = pairs.position()
                val entryEnd = len + entryPosition
                // The `entryEnd < entryPosition` test catches Int overflow in the addition.
                if (entryEnd < entryPosition || entryEnd > entryLimit) {
                    throw BufferUnderflowException()
                }
                (pairs as Buffer).limit(entryEnd)
                // The limit is narrowed so `slice` covers only this value, and finally widens it
                // again for the next entry.
                val value: ByteBuffer = try {
                    val slice = pairs.slice()
                    slice.order(pairs.order())
                    (pairs as Buffer).position(entryEnd)
                    slice
                } finally {
                    (pairs as Buffer).limit(entryLimit)
                }
                // A repeated id replaces the earlier value but keeps the key's first place in the
                // map's order.
                idValues[id] = value
                (pairs as Buffer).position(nextEntryPos)
            }
            // An empty pair region ends the loop at once with `entryCount` still 0, and this
            // throws.
            if (idValues.isEmpty()) {
                throw ApkSignatureException("not have Id-Value Pair in APK Signing Block entry #$entryCount")
            }
            return idValues
        }

        @JvmStatic
        fun lastElement(iterable: Iterable<*>): Any? {
            if (iterable is List<*>) {
                if (iterable.isEmpty()) {
                    throw NoSuchElementException()
                }
                return iterable[iterable.size - 1]
            }
            val iterator = iterable.iterator()
            var element: Any?
            do {
                element = iterator.next()
            } while (iterator.hasNext())
            return element
        }

        @JvmStatic
        fun isBlankChar(c: Char): Boolean {
            return Character.isWhitespace(c) || Character.isSpaceChar(c)
        }
    }
}

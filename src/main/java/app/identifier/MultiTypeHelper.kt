package app.identifier

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.NetworkInfo
import android.net.Uri
import android.os.Build
import android.os.IBinder
import android.os.Parcel
import android.text.SpannableStringBuilder
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.Insets
import androidx.fragment.app.Fragment

import com.google.gson.internal.LinkedTreeMap
import com.google.gson.internal.ObjectConstructor
import com.luck.picture.lib.interfaces.OnPermissionsInterceptListener
import com.luck.picture.lib.interfaces.OnRequestPermissionListener

import deviceid.DeviceIdService
import deviceid.DeviceIdServiceStub
import drag.DragHandler
import drag.DragOffset
import identifiers.IdentifierReflection
import idprovider.IdObserver
import idprovider.IdProviderClient
import insets.InsetsHandler
import logging.LevelLogger
import numbers.NumberUtils
import oaid.OaidProvider
import openid.OpenIdClient
import platform.AndroidSocketTlsPlatform
import platform.AndroidTlsPlatform
import platform.JettyAlpnPlatform
import platform.JsseTlsPlatform
import platform.ProviderTlsPlatform
import platform.TlsPlatform
import predicate.ValuePredicate
import reflection.ReflectionCache
import service.BinderConnection
import swipe.SwipeHandler
import swipe.SwipeLayout

import java.nio.charset.StandardCharsets
import java.util.ArrayDeque
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.TreeMap
import java.util.TreeSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentSkipListMap
import java.util.logging.Level

import javax.net.ssl.SSLSocket

import okhttp3.Protocol

import okio.Buffer

/**
 * Multi-purpose helper whose behaviour is selected by [type].
 */
class MultiTypeHelper : LevelLogger, InsetsHandler, OaidProvider, ObjectConstructor<Any>,
    OnPermissionsInterceptListener, SwipeHandler, DragHandler, ValuePredicate {
    @JvmField
    var type: Int = 0

    constructor(type: Int) {
        this.type = type
    }

    /**
     * The second argument is ignored. Types 21, 22 and anything above 25 become 0, which getOaid
     * handles through the reflection fallback and construct turns into a ConcurrentHashMap.
     */
    constructor(type: Int, ignored: Int) {
        // Only the known types are kept, everything else falls back to 0.
        this.type = if (type !in 1..20 && type !in 23..25) 0 else type
    }

    override fun logMessage(level: Level, message: String) {
        // Writes to standard output, not the Android log.
        println("[$level] $message")
    }

    override fun getOaid(context: Context): String? {
        when (this.type) {
            20 -> {
                var oaid: String? = null
                val connection = BinderConnection()
                val intent = Intent("com.uodis.opendevice.OPENIDS_SERVICE")
                intent.setPackage("com.huawei.hwid")
                // On a failed bind nothing is unbound and null is returned. After a successful
                // bind, unbindService in finally runs whether the call succeeds or throws.
                if (context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                    try {
                        val service: IBinder = connection.getBinder()
                        val data = Parcel.obtain()
                        val reply = Parcel.obtain()
                        try {
                            data.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService")
                            // readException rethrows a remote failure, which the outer catch
                            // swallows, leaving oaid null.
                            service.transact(1, data, reply, 0)
                            reply.readException()
                            oaid = reply.readString()
                        } finally {
                            // Parcels are recycled before unbinding, even when transact throws.
                            reply.recycle()
                            data.recycle()
                        }
                    } catch (ignored: Exception) {
                    } finally {
                        context.unbindService(connection)
                    }
                }
                return oaid
            }

            21 -> {
                var aid: String? = null
                var app: Context?
                try {
                    // The Method is looked up once and kept in ReflectionCache, and later calls
                    // reuse it.
                    if (ReflectionCache.currentApplicationMethod == null) {
                        ReflectionCache.currentApplicationMethod =
                            Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                                .apply {
                                    isAccessible = true
                                }
                    }
                    app = ReflectionCache.currentApplicationMethod!!.invoke(null) as Context?
                } catch (e: Exception) {
                    // On any reflection failure the error is logged and app stays null, so null is
                    // returned.
                    Log.e("OpenIdHelper", "ActivityThread:currentApplication --> $e")
                    app = null
                }
                if (app != null && OpenIdClient.getInstance().isSupported(app, false)) {
                    val helper = OpenIdClient.getInstance()
                    val appContext: Context = context.applicationContext
                    val cache = helper.cache
                    if (cache != null) {
                        when (cache.kind) {
                            // An unexpired cached value is returned without querying the provider.
                            0 -> if (cache.expiresAt > System.currentTimeMillis()) {
                                aid = cache.value
                                return aid
                            }

                            else -> if (cache.expiresAt > System.currentTimeMillis()) {
                                aid = cache.value
                                return aid
                            }
                        }
                        if (helper.isSupported(appContext, true)) {
                            var cursor: Cursor? = null
                            val uri =
                                Uri.parse("content://com.meizu.flyme.openidsdk/")
                            try {
                                // cache.queryArg is passed as the only selection argument.
                                cursor = appContext.contentResolver.query(
                                    uri,
                                    null,
                                    null,
                                    arrayOf(cache.queryArg),
                                    null
                                )
                                if (cursor != null) {
                                    val result = OpenIdClient.parseResult(cursor)
                                    aid = result.value
                                    // The parsed value and expiry are stored even when code is not
                                    // 1000, and that value is what gets returned.
                                    cache.value = aid
                                    cache.expiresAt = result.expiresAt
                                    if (result.code != 1000) {
                                        helper.invalidate(appContext)
                                        if (!helper.isSupported(appContext, false)) {
                                            helper.isSupported(appContext, true).toString()
                                        }
                                    }
                                } else if (helper.isSupported(appContext, false)) {
                                    helper.isSupported(appContext, true).toString()
                                }
                            } catch (e: Exception) {
                                // A failed query is swallowed, and aid keeps whatever it held,
                                // possibly null.
                                e.message
                            } finally {
                                cursor?.close()
                            }
                        }
                    }
                }
                return aid
            }

            22 -> {
                var oaid: String? = null
                val uri = Uri.parse("content://cn.nubia.provider.deviceid.dataid/oaid")
                val cursor =
                    context.contentResolver.query(uri, null, null, null, null)
                if (cursor != null) {
                    // Only the first row is read.
                    if (cursor.moveToNext()) {
                        val oaidIndex = cursor.getColumnIndex("device_ids_grndid")
                        oaid = cursor.getString(oaidIndex)
                    }
                    cursor.close()
                }
                return oaid
            }

            23 -> {
                var id: String? = null
                val connection = BinderConnection(null)
                val intent = Intent()
                intent.setClassName(
                    "com.samsung.android.deviceidservice",
                    "com.samsung.android.deviceidservice.DeviceIdService"
                )
                if (context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                    try {
                        // Any failure, including the cast, is caught and id stays null. The
                        // service is unbound afterwards.
                        id = (DeviceIdServiceStub.asInterface(connection.getBinder()) as DeviceIdService).getOaid()
                    } catch (e: Exception) {
                    } finally {
                        context.unbindService(connection)
                    }
                }
                return id
            }

            24 -> {
                IdProviderClient.getInstance(context)
                if (IdProviderClient.isSupported) {
                    IdProviderClient.getInstance(context)
                    if (IdProviderClient.isSupported) {
                        // A stored oaid is returned directly. Otherwise one fetch is made and the
                        // current value, possibly still null, is returned.
                        return if (IdProviderClient.oaid != null) {
                            IdProviderClient.oaid
                        } else {
                            IdProviderClient.fetchId(0, null)
                            // The content observer is registered only once, while
                            // IdProviderClient.observer is null.
                            if (IdProviderClient.observer == null) {
                                val appContext: Context = IdProviderClient.appContext
                                IdProviderClient.observer = IdObserver(IdProviderClient.instance, 0, 0)
                                appContext.contentResolver.registerContentObserver(
                                    Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID"),
                                    true,
                                    IdProviderClient.observer
                                )
                            }
                            IdProviderClient.oaid
                        }
                    }
                }
                return null
            }

            else -> {
                if (IdentifierReflection.managerClass != null) {
                    val manager = IdentifierReflection.manager
                    if (manager != null) {
                        val method = IdentifierReflection.getOaidMethod
                        if (method != null) {
                            try {
                                // A null result gives null. A non-String result throws
                                // ClassCastException, which is caught and logged, and then null is
                                // returned.
                                val id = method.invoke(manager, context) ?: return null
                                return id as String
                            } catch (e: Exception) {
                                Log.e("IdentifierManager", "invoke exception!", e)
                            }
                        }
                    }
                }
            }
        }
        return null
    }

    override fun isStringOrNull(o: Any?): Boolean {
        // null passes for every type. Type 28 also accepts any String, and every other type
        // accepts any NetworkInfo.
        return if (this.type == 28) o is String? else o is NetworkInfo?
    }

    override fun construct(): Any {
        return when (this.type) {
            // Types 1 and 4 use natural ordering, so keys and elements must be mutually
            // Comparable. Types 8 and above get a ConcurrentSkipListMap.
            0 -> ConcurrentHashMap<Any, Any>()
            1 -> TreeMap<Any, Any>()
            2 -> LinkedHashMap<Any, Any>()
            3 -> LinkedTreeMap<Any, Any>()
            4 -> TreeSet<Any>()
            5 -> LinkedHashSet<Any>()
            6 -> ArrayDeque<Any>()
            7 -> ArrayList<Any>()
            else -> ConcurrentSkipListMap<Any, Any>()
        }
    }

    override fun logWithThrowable(level: Level, message: String, throwable: Throwable) {
        println("[$level] $message")
        throwable.printStackTrace(System.out)
    }

    fun containsPhoneDigits(text: SpannableStringBuilder, start: Int, end: Int): Boolean {
        when (this.type) {
            13 -> {
                try {
                    for (i in start until end) {
                        // Any char above 256 in the range rejects it.
                        if (text[i].code > 256) {
                            return false
                        }
                    }
                    try {
                        // The char right after the range must be '[', '$', ']', whitespace, or
                        // code 256 and up. When end is past the text, this check is skipped.
                        if (text[end].code < 256 && "[\$]".indexOf(text[end]) < 0 && !Character.isWhitespace(
                                text[end]
                            )
                        ) {
                            return false
                        }
                    } catch (e: Exception) {
                    }
                    // A range right after '@' is rejected.
                    return if (start == 0 || text[start - 1] != '@') {
                        true
                    } else false
                } catch (e: Exception) {
                    // Any other out-of-range index counts as a match.
                    return true
                }
            }

            else -> {
                // True as soon as 7 digits are seen, e.g. "555-1234" has 7 and passes, since
                // separators aren't counted. An empty range returns false.
                var digitCount = 0
                for (i in start until end) {
                    if (Character.isDigit(text[i])) {
                        digitCount++
                        if (digitCount >= 7) {
                            return true
                        }
                    }
                }
                return false
            }
        }
    }

    override fun applyInsetsAsPadding(view: View, insets: Insets) {
        when (this.type) {
            // setPadding replaces existing padding rather than adding to it. Type 18 zeroes the
            // bottom and type 19 zeroes the top.
            17 -> view.setPadding(insets.left, insets.top, insets.right, insets.bottom)
            18 -> view.setPadding(insets.left, insets.top, insets.right, 0)
            19 -> view.setPadding(insets.left, 0, insets.right, insets.bottom)
            else -> {
                var systemWindowInsetLeft = insets.left
                var systemWindowInsetTop = insets.top
                var systemWindowInsetRight = insets.right
                var systemWindowInsetBottom = insets.bottom
                val lp = view.layoutParams
                // A wrap-content view pinned to one parent edge keeps only the inset on that side.
                // E.g. a view pinned left with width wrap_content loses its right padding.
                if (lp is androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) {
                    if (lp.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
                        if (lp.leftToLeft == ConstraintLayout.LayoutParams.PARENT_ID) {
                            systemWindowInsetRight = 0
                        } else if (lp.rightToRight == ConstraintLayout.LayoutParams.PARENT_ID) {
                            systemWindowInsetLeft = 0
                        }
                    }
                    if (lp.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                        if (lp.topToTop == ConstraintLayout.LayoutParams.PARENT_ID) {
                            systemWindowInsetBottom = 0
                        } else if (lp.bottomToBottom == ConstraintLayout.LayoutParams.PARENT_ID) {
                            systemWindowInsetTop = 0
                        }
                    }
                } else {
                    // Layout params without gravity are treated as TOP|LEFT.
                    val gravity: Int = if (lp is FrameLayout.LayoutParams) {
                        lp.gravity
                    } else {
                        -1
                    }
                    val absoluteGravity: Int = if (gravity == -1) {
                        Gravity.TOP or Gravity.LEFT
                    } else {
                        gravity
                    }
                    // Center gravity matches neither case, so both insets stay.
                    if (lp.width != ViewGroup.LayoutParams.MATCH_PARENT) {
                        when (absoluteGravity and Gravity.HORIZONTAL_GRAVITY_MASK) {
                            Gravity.LEFT -> systemWindowInsetRight = 0
                            Gravity.RIGHT -> systemWindowInsetLeft = 0
                        }
                    }
                    if (lp.height != ViewGroup.LayoutParams.MATCH_PARENT) {
                        when (absoluteGravity and Gravity.VERTICAL_GRAVITY_MASK) {
                            Gravity.TOP -> systemWindowInsetBottom = 0
                            Gravity.BOTTOM -> systemWindowInsetTop = 0
                        }
                    }
                }
                val ret = Insets.of(
                    systemWindowInsetLeft,
                    systemWindowInsetTop,
                    systemWindowInsetRight,
                    systemWindowInsetBottom
                )
                view.setPadding(ret.left, ret.top, ret.right, ret.bottom)
            }
        }
    }

    override fun requestPermission(
        fragment: Fragment,
        permissionArray: kotlin.Array<String>,
        call: OnRequestPermissionListener
    ) {
        // Every requested permission is reported granted, without prompting.
        call.onCall(permissionArray, true)
    }

    override fun hasPermissions(fragment: Fragment, permissionArray: kotlin.Array<String>): Boolean {
        // Always true, for any array.
        return true
    }

    fun createAlpnProvider(): TlsPlatform? {
        when (this.type) {
            2 -> return if (this.isPlatformSupported()) AndroidTlsPlatform() else null
            3 -> return if (this.isPlatformSupported()) AndroidSocketTlsPlatform() else null
            else -> {
                val major = System.getProperty("java.specification.version", "unknown")

                try {
                    // Java 9 and later return null here. A version such as "1.8" or "unknown" is
                    // not an integer, so the exception is ignored and the ALPN classes are probed.
                    if (Integer.parseInt(major) >= 9) {
                        return null
                    }
                } catch (e: NumberFormatException) {
                }

                try {
                    // A null class loader looks only on the bootstrap class path. If any class or
                    // method is missing, null is returned.
                    val alpnClass = Class.forName("org.eclipse.jetty.alpn.ALPN", true, null)
                    val providerClass: Class<*> =
                        Class.forName("org.eclipse.jetty.alpn.ALPN\$Provider", true, null as ClassLoader?)
                    val clientProviderClass: Class<*> =
                        Class.forName("org.eclipse.jetty.alpn.ALPN\$ClientProvider", true, null as ClassLoader?)
                    val serverProviderClass: Class<*> =
                        Class.forName("org.eclipse.jetty.alpn.ALPN\$ServerProvider", true, null as ClassLoader?)
                    val putMethod =
                        alpnClass.getMethod("put", SSLSocket::class.java, providerClass)
                    val getMethod = alpnClass.getMethod("get", SSLSocket::class.java)
                    val removeMethod =
                        alpnClass.getMethod("remove", SSLSocket::class.java)
                    return JettyAlpnPlatform(
                        putMethod,
                        getMethod,
                        removeMethod,
                        clientProviderClass,
                        serverProviderClass
                    )
                } catch (e: ClassNotFoundException) {
                    return null
                } catch (e: NoSuchMethodException) {
                    return null
                }
            }
        }
    }

    fun isPlatformSupported(): Boolean {
        when (this.type) {
            2 -> return AndroidTlsPlatform.isSupported
            3 -> return AndroidSocketTlsPlatform.isSupported
            4 -> return ProviderTlsPlatform.isSupported
            7 -> return JsseTlsPlatform.isSupported
            else -> {
                // True only on an Android runtime at API level 29 or higher.
                return (
                    "Dalvik" == System.getProperty("java.vm.name") &&
                        Build.VERSION.SDK_INT >= 29
                )
            }
        }
    }

    /**
     * Defaults to type 0.
     */
    constructor() : this(0)

    fun computeDragFraction(layout: SwipeLayout, view: View, direction: Int): Float {
        when (this.type) {
            8 -> {
                // Directions 1 and 2 use the horizontal offset, and all others the vertical one.
                // abs is needed because directions 2 and 4 move to negative offsets. E.g. left
                // -270 and width 1080 give 0.25.
                val fraction = if (direction != 2 && direction != 1) {
                    Math.abs((view.top * 1.0f / layout.height))
                } else {
                    Math.abs(view.left * 1.0f / layout.width)
                }
                return NumberUtils.clamp(fraction)
            }

            9 -> return NumberUtils.clamp(view.left * 1.0f / layout.width)
            else -> return NumberUtils.clamp(view.top * 1.0f / layout.height)
        }
    }

    fun getDirectionFlag(direction: Int): Int {
        when (this.type) {
            // One distinct bit per direction, so flags can be combined.
            8 -> return when (direction) {
                1 -> 1
                2 -> 2
                3 -> 4
                else -> 8
            }

            9 -> return 1
            else -> return 4
        }
    }

    fun computeFlingTarget(
        layout: SwipeLayout, view: View, velocity: Float, direction: Int, threshold: Float
    ): Int {
        when (this.type) {
            // The result is the final offset: the full size in the drag direction to complete, or
            // 0 to snap back. The velocity sign decides, and at exactly zero the drag fraction
            // must exceed threshold. E.g. width 1080, velocity 0, left 600 and threshold 0.5 give
            // fraction 0.56, so 1080.
            8 -> {
                if (direction == 1) {
                    return if (velocity > 0.0f || velocity == 0.0f && this.computeDragFraction(
                            layout, view, direction
                        ) > threshold
                    ) layout.width else 0
                } else if (direction == 2) {
                    return if (velocity < 0.0f || velocity == 0.0f && this.computeDragFraction(
                            layout,
                            view,
                            direction
                        ) > threshold
                    ) -layout.width else 0
                } else if (direction == 3) {
                    return if (velocity > 0.0f || velocity == 0.0f && this.computeDragFraction(
                            layout,
                            view,
                            direction
                        ) > threshold
                    ) layout.height else 0
                } else {
                    return if (velocity < 0.0f || velocity == 0.0f && this.computeDragFraction(
                            layout,
                            view,
                            direction
                        ) > threshold
                    ) -layout.height else 0
                }
            }

            9 -> return if (velocity > 0.0f || velocity == 0.0f && this.computeDragFraction(
                    layout,
                    view,
                    direction
                ) > threshold
            ) layout.width else 0
            else -> return if (velocity > 0.0f || velocity == 0.0f && this.computeDragFraction(
                    layout,
                    view,
                    direction
                ) > threshold
            ) layout.height else 0
        }
    }

    fun clampDragPosition(
        layout: SwipeLayout, offset: DragOffset, direction: Int, delta: Float
    ) {
        when (this.type) {
            // The offset stays on the side of the direction: [0, width] for 1, [-width, 0] for 2,
            // [0, height] for 3, and [-height, 0] otherwise.
            8 -> if (direction == 1) {
                // toInt truncates the fractional sum toward zero before clamping.
                offset.updateX(NumberUtils.clamp((offset.x + delta).toInt(), 0, layout.width))
            } else if (direction == 2) {
                offset.updateX(NumberUtils.clamp((offset.x + delta).toInt(), -layout.width, 0))
            } else if (direction == 3) {
                offset.updateY(NumberUtils.clamp((offset.y + delta).toInt(), 0, layout.height))
            } else {
                offset.updateY(NumberUtils.clamp((offset.y + delta).toInt(), -layout.height, 0))
            }

            9 -> {
                var adjusted = delta
                // E.g. width 1080, height 1920 and delta 100 on direction 3 give 56.25 before it
                // is added.
                if (direction != 4 && direction != 3) {
                    adjusted = delta
                } else {
                    // Vertical movement is scaled to the horizontal axis.
                    adjusted = delta * layout.width.toFloat() / layout.height.toFloat()
                }

                offset.updateX(NumberUtils.clamp((offset.x + adjusted).toInt(), 0, layout.width))
            }

            else -> {
                var adjusted = delta
                if (direction != 1 && direction != 2) {
                    adjusted = delta
                } else {
                    // Horizontal movement is scaled to the vertical axis.
                    adjusted = delta * layout.height.toFloat() / layout.width.toFloat()
                }

                offset.updateY(NumberUtils.clamp((offset.y + adjusted).toInt(), 0, layout.height))
            }
        }
    }

    companion object {
        /**
         * Binary search over newline-separated entries in [bytesToSearch] for the entry
         * that equals the [labels] joined with dots, starting at [labelIndex].
         */
        @JvmStatic
        fun lookupTrieEntry(
            bytesToSearch: ByteArray, labels: kotlin.Array<ByteArray>, labelIndex: Int
        ): String? {
            var low = 0
            var high = bytesToSearch.size
            while (low < high) {
                var middle = (low + high) / 2

                // Move back to the newline before the entry containing the midpoint.
                while (middle > -1 && bytesToSearch[middle] != '\n'.code.toByte()) {
                    --middle
                }

                // start is the first byte of the entry holding the midpoint. When the scan reaches
                // -1, the first entry is used, starting at 0.
                val start = middle + 1
                var length = 1
                // Scanning starts one byte past start, so every entry, including the last, must be
                // non-empty and end with '\n' for this loop to stop inside the array.
                while (bytesToSearch[start + length] != '\n'.code.toByte()) {
                    ++length
                }
                val end = start + length

                val publicSuffixLength = end - start
                // Comparison begins at labels[labelIndex], and earlier labels take no part. Each
                // label from there on must be non-empty, since its first byte is read without a
                // size check.
                var i = labelIndex
                var j = 0
                var offset = 0
                var byteIndex = 0
                var compareResult: Int

                while (true) {
                    val labelByte: Int
                    // j is set right after a label ends, so the next byte compared is 46 ('.').
                    // The labels are matched as if joined with dots, e.g. ["co","uk"] against the
                    // entry "co.uk".
                    if (j != 0) {
                        labelByte = 46
                        j = 0
                    } else {
                        labelByte = labels[i][offset].toInt() and 255
                    }

                    // Both bytes are masked to 0..255, so the order is unsigned. The entries must
                    // be sorted in that same unsigned byte order for the halving to work.
                    val entryByte = bytesToSearch[start + byteIndex].toInt() and 255
                    compareResult = labelByte - entryByte
                    if (compareResult != 0) {
                        break
                    }

                    ++byteIndex
                    ++offset
                    if (byteIndex == publicSuffixLength) {
                        break
                    }

                    if (labels[i].size == offset) {
                        if (i == labels.size - 1) {
                            break
                        }

                        ++i
                        // Set to -1 because offset is incremented after the dot is compared, which
                        // brings it to 0 for the first byte of the next label.
                        offset = -1
                        j = 1
                    }
                }

                if (compareResult < 0) {
                    // high takes the position of the newline before this entry, so the entry is
                    // left out of the next range.
                    high = middle
                } else if (compareResult > 0) {
                    // Skips past this entry's terminating newline.
                    low = end + 1
                } else {
                    // All compared bytes matched, so one side ran out. If the labels ran out
                    // first, they sort before the longer entry and the lower half is searched. If
                    // the entry ran out first, they sort after it. Equal remaining lengths, both
                    // zero, is an exact match.
                    val suffixLength = publicSuffixLength - byteIndex
                    var labelLength = labels[i].size - offset
                    for (index in i + 1 until labels.size) {
                        labelLength += labels[index].size
                    }

                    if (labelLength < suffixLength) {
                        high = middle
                    } else {
                        if (labelLength <= suffixLength) {
                            // The match is returned without its trailing newline, decoded as
                            // UTF-8.
                            return String(
                                bytesToSearch,
                                start,
                                publicSuffixLength,
                                StandardCharsets.UTF_8
                            )
                        }

                        low = end + 1
                    }
                }
            }

            // Also reached at once for an empty array, since low and high both start at 0.
            return null
        }

        @JvmStatic
        fun filterProtocolNames(protocols: List<Protocol>): ArrayList<String> {
            val result = ArrayList<Protocol>()
            val iterator: Iterator<Protocol> = protocols.iterator()

            while (iterator.hasNext()) {
                val element = iterator.next()
                // HTTP_1_0 is dropped, so it never reaches the ALPN list. The order of the rest is
                // kept.
                if (element != Protocol.HTTP_1_0) {
                    result.add(element)
                }
            }

            val names = ArrayList<String>(result.size)
            for (protocol in result) {
                // Protocol.toString gives the identifier used in ALPN, such as "http/1.1".
                names.add(protocol.toString())
            }

            return names
        }

        @JvmStatic
        fun encodeProtocols(protocols: List<Protocol>): ByteArray {
            val result = Buffer()
            val iterator: Iterator<String> = filterProtocolNames(protocols).iterator()

            while (iterator.hasNext()) {
                val protocol = iterator.next()
                // ALPN wire format is one length byte, then the name. [HTTP_1_1, HTTP_2] encodes
                // to 8 "http/1.1" 2 "h2", 12 bytes. Only the low 8 bits of the length are written,
                // and length counts chars, so names must be ASCII and under 256 bytes.
                result.writeByte(protocol.length)
                result.writeUtf8(protocol)
            }

            return result.readByteArray()
        }
    }
}

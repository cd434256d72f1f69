/*
 * Uses a single public Int, type, to choose among several unrelated behaviours, and reads it again
 * on every call, so changing it after construction changes later results. As a Gson
 * ObjectConstructor it builds empty collections. Other instance methods test a span of text, turn
 * window insets into view padding, and map a direction to a flag. The permission callbacks grant
 * every request without checking it. The companion holds stateless helpers: a binary search over a
 * sorted newline-separated byte table, and an encoder that writes OkHttp protocol names as
 * length-prefixed bytes.
 */
package app.identifier

import android.net.NetworkInfo
import android.text.SpannableStringBuilder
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


import java.nio.charset.StandardCharsets
import java.util.ArrayDeque
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.TreeMap
import java.util.TreeSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentSkipListMap
import java.util.logging.Level


import okhttp3.Protocol

import okio.Buffer

/**
 * Multi-purpose helper whose behaviour is selected by [type].
 */
class MultiTypeHelper : ObjectConstructor<Any>, OnPermissionsInterceptListener {
    /**
     * Public and mutable; each method reads this on every call, so it can be changed at any time
     * to switch behaviour.
     */
    @JvmField
    var type: Int = 0

    /**
     * Stores the value unchanged, so types outside the range the two-argument constructor allows,
     * such as 28, are only reachable this way.
     */
    constructor(type: Int) {
        this.type = type
    }

    /**
     * The second argument is ignored. Types 21, 22 and anything above 25 become 0, which construct
     * turns into a ConcurrentHashMap.
     */
    constructor(type: Int, ignored: Int) {
        // Only the known types are kept, everything else falls back to 0.
        this.type = if (type !in 1..20 && type !in 23..25) 0 else type
    }

    /**
     * Writes to standard output rather than to a java.util.logging handler; the level is only
     * printed as text.
     */
    fun logMessage(level: Level, message: String) {
        println("[$level] $message")
    }

    /**
     * A null argument always gives true. With type 28 any String also passes; with any other type
     * only a NetworkInfo passes.
     */
    fun isStringOrNull(o: Any?): Boolean {
        return if (this.type == 28) o is String? else o is NetworkInfo?
    }

    /**
     * Each call returns a new empty collection. Types 0 to 7 each select one of the collections
     * listed here, and every other value, including negative ones, falls through to a
     * ConcurrentSkipListMap.
     */
    override fun construct(): Any {
        return when (this.type) {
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

    /**
     * The stack trace goes to System.out after the message line, so both appear together in the
     * same stream.
     */
    fun logWithThrowable(level: Level, message: String, throwable: Throwable) {
        println("[$level] $message")
        throwable.printStackTrace(System.out)
    }

    fun containsPhoneDigits(text: SpannableStringBuilder, start: Int, end: Int): Boolean {
        when (this.type) {
            // Returns false if any character in start until end has a code above 256. It also
            // returns false if the character at end is a non-whitespace code below 256 other than
            // '[', '$' or ']'. Otherwise the result is true unless start is preceded by '@'.
            13 -> {
                try {
                    for (i in start until end) {
                        if (text[i].code > 256) {
                            return false
                        }
                    }
                    // When end is past the text, the read throws and the check is skipped, so a
                    // span that runs to the end of the text is not rejected here.
                    try {
                        if (text[end].code < 256 && "[\$]".indexOf(text[end]) < 0 && !Character.isWhitespace(
                                text[end]
                            )
                        ) {
                            return false
                        }
                    } catch (e: Exception) {
                    }
                    return if (start == 0 || text[start - 1] != '@') {
                        true
                    } else false
                } catch (e: Exception) {
                    return true
                }
            }

            else -> {
                // Stops as soon as the seventh digit is seen. For example, "555-1234" reaches
                // seven at its last character and returns true, while "555-123" returns false.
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

    fun applyInsetsAsPadding(view: View, insets: Insets) {
        when (this.type) {
            // Types 17, 18 and 19 apply the insets directly: all four sides, top without bottom,
            // or bottom without top.
            17 -> view.setPadding(insets.left, insets.top, insets.right, insets.bottom)
            18 -> view.setPadding(insets.left, insets.top, insets.right, 0)
            19 -> view.setPadding(insets.left, 0, insets.right, insets.bottom)
            else -> {
                var systemWindowInsetLeft = insets.left
                var systemWindowInsetTop = insets.top
                var systemWindowInsetRight = insets.right
                var systemWindowInsetBottom = insets.bottom
                val lp = view.layoutParams
                // A wrap-content view pinned to one parent edge only needs the inset on that side.
                // For example, a wrap-content width with leftToLeft on the parent keeps the left
                // inset and drops the right.
                if (lp is ConstraintLayout.LayoutParams) {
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
                    // Only FrameLayout parameters carry a gravity; any other layout uses -1, which
                    // is read as top-left.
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
                    // A match-parent side spans the whole parent and keeps both insets. Otherwise
                    // the inset on the side away from the gravity is cleared, so a top-left view
                    // keeps only its left and top insets.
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

    /**
     * Does not ask the user. It reports the whole requested array to the listener as granted, and
     * does so right away.
     */
    override fun requestPermission(
        fragment: Fragment,
        permissionArray: Array<String>,
        call: OnRequestPermissionListener
    ) {
        call.onCall(permissionArray, true)
    }

    /**
     * Returns true for any fragment and array, so callers never reach the request path on its
     * account.
     */
    override fun hasPermissions(fragment: Fragment, permissionArray: Array<String>): Boolean {
        return true
    }

    /**
     * Type 0 makes construct return a ConcurrentHashMap and makes the other type checks take their
     * default branches.
     */
    constructor() : this(0)

    /**
     * Type 8 maps 1, 2 and 3 to 1, 2 and 4, and any other direction to 8. Type 9 always gives 1,
     * and every other type always gives 4.
     */
    fun getDirectionFlag(direction: Int): Int {
        when (this.type) {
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

    companion object {
        /**
         * Binary search over newline-separated entries in [bytesToSearch] for the entry
         * that equals the [labels] joined with dots, starting at [labelIndex].
         */
        @JvmStatic
        fun lookupTrieEntry(
            bytesToSearch: ByteArray, labels: Array<ByteArray>, labelIndex: Int
        ): String? {
            // low and high are byte positions, not entry numbers. The search expects every entry,
            // the last one included, to end with '\n'; otherwise the scan for the entry's end runs
            // past the array.
            var low = 0
            var high = bytesToSearch.size
            while (low < high) {
                var middle = (low + high) / 2

                // Move back to the newline before the entry containing the midpoint.
                while (middle > -1 && bytesToSearch[middle] != '\n'.code.toByte()) {
                    --middle
                }

                val start = middle + 1
                // Starting at 1 assumes each entry has at least one byte before its newline.
                var length = 1
                while (bytesToSearch[start + length] != '\n'.code.toByte()) {
                    ++length
                }
                val end = start + length

                val publicSuffixLength = end - start
                var i = labelIndex
                var j = 0
                var offset = 0
                var byteIndex = 0
                var compareResult: Int

                while (true) {
                    val labelByte: Int
                    // Setting j marks a label boundary. One '.' (46) is compared before the next
                    // label, and offset was set to -1 so that the following increment lands on
                    // that label's first byte.
                    if (j != 0) {
                        labelByte = 46
                        j = 0
                    } else {
                        // Bytes are masked to 0 to 255 so the comparison is unsigned, matching the
                        // byte order of the sorted table.
                        labelByte = labels[i][offset].toInt() and 255
                    }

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
                        offset = -1
                        j = 1
                    }
                }

                // A negative result means the joined labels sort before this entry, so the search
                // keeps the part before it; a positive result keeps the part after it.
                if (compareResult < 0) {
                    high = middle
                } else if (compareResult > 0) {
                    low = end + 1
                } else {
                    // The shared prefix matched. The remaining lengths decide the order: fewer
                    // label bytes left sorts earlier, and equal counts mean a full match. For
                    // example, in "ab\ncd\n" with labels ["cd"], the middle entry "cd" matches
                    // with 0 bytes left on both sides, so "cd" is returned.
                    val suffixLength = publicSuffixLength - byteIndex
                    var labelLength = labels[i].size - offset
                    for (index in i + 1 until labels.size) {
                        labelLength += labels[index].size
                    }

                    if (labelLength < suffixLength) {
                        high = middle
                    } else {
                        if (labelLength <= suffixLength) {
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

            // Reached when the range empties without an exact match.
            return null
        }

        @JvmStatic
        fun filterProtocolNames(protocols: List<Protocol>): ArrayList<String> {
            // HTTP_1_0 is dropped, and the other protocols keep their input order.
            val result = ArrayList<Protocol>()
            val iterator: Iterator<Protocol> = protocols.iterator()

            while (iterator.hasNext()) {
                val element = iterator.next()
                if (element != Protocol.HTTP_1_0) {
                    result.add(element)
                }
            }

            val names = ArrayList<String>(result.size)
            for (protocol in result) {
                // OkHttp's Protocol.toString gives the wire identifier, such as "http/1.1" or
                // "h2".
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
                // Each name is written as a single length byte followed by its UTF-8 bytes, which
                // is the ALPN list format. For example, HTTP_1_1 and HTTP_2 encode as 8 "http/1.1"
                // 2 "h2".
                result.writeByte(protocol.length)
                result.writeUtf8(protocol)
            }

            return result.readByteArray()
        }
    }
}

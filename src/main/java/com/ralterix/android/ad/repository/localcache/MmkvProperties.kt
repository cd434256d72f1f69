/*
 * Makes property delegates that read and write one typed value in the default MMKV store under a
 * fixed key, so objects such as AdLocalCache can declare stored settings as ordinary var
 * properties. Every get and set goes straight to MMKV with no in-memory copy, so two delegates on
 * the same key see each other's writes. A key that was never written reads as the given default.
 */
package com.ralterix.android.ad.repository.localcache

import com.tencent.mmkv.MMKV
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A stored Boolean under [key]. */
internal fun mmkvBoolean(key: String, default: Boolean = false) = object : ReadWriteProperty<Any?, Boolean> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): Boolean =
        MMKV.defaultMMKV().decodeBool(key, default)

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean) {
        MMKV.defaultMMKV().encode(key, value)
    }
}

/** A stored String under [key]. */
internal fun mmkvString(key: String, default: String = "") = object : ReadWriteProperty<Any?, String> {
    // decodeString can return null, so the default is substituted to keep the property non-null.
    override fun getValue(thisRef: Any?, property: KProperty<*>): String =
        MMKV.defaultMMKV().decodeString(key, default) ?: default

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: String) {
        MMKV.defaultMMKV().encode(key, value)
    }
}

/** A stored Int under [key]. */
internal fun mmkvInt(key: String, default: Int = 0) = object : ReadWriteProperty<Any?, Int> {
    // With the default of 0, a stored counter starts at zero until it is first written.
    override fun getValue(thisRef: Any?, property: KProperty<*>): Int =
        MMKV.defaultMMKV().decodeInt(key, default)

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Int) {
        MMKV.defaultMMKV().encode(key, value)
    }
}

/** A stored Long under [key]. */
internal fun mmkvLong(key: String, default: Long = 0L) = object : ReadWriteProperty<Any?, Long> {
    // A stored time reads 0L until it is set, which callers can treat as not yet recorded.
    override fun getValue(thisRef: Any?, property: KProperty<*>): Long =
        MMKV.defaultMMKV().decodeLong(key, default)

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Long) {
        MMKV.defaultMMKV().encode(key, value)
    }
}

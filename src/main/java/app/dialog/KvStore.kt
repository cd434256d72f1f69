/*
 * Stores and reads String, Int, Long and Boolean settings in the default MMKV instance. That
 * instance is created on first use through AppActions.mmkvProvider.
 */
package app.dialog

import com.tencent.mmkv.MMKV

/** Key-value settings over MMKV. */
object KvStore {

    val mmkvLazy = lazy(AppActions.mmkvProvider)

    fun getMmkv(): MMKV {
        return mmkvLazy.value as MMKV
    }

    /**
     * Values that are not String, Int, Long or Boolean are silently ignored.
     */
    fun putPreference(value: Any, key: String?) {
        when (value) {
            is String -> getMmkv().encode(key, value)
            is Int -> getMmkv().encode(key, value)
            is Long -> getMmkv().encode(key, value)
            is Boolean -> getMmkv().encode(key, value)
        }
    }

    /**
     * The runtime type of defaultValue picks the decode call, so 0 reads a key as Int and 0L reads
     * it as Long. A default of any other type returns null.
     */
    fun getPreference(defaultValue: Any, key: String?): Any? {
        return when (defaultValue) {
            is String -> getMmkv().decodeString(key, defaultValue)
            is Int -> getMmkv().decodeInt(key, defaultValue)
            is Long -> getMmkv().decodeLong(key, defaultValue)
            is Boolean -> getMmkv().decodeBool(key, defaultValue)
            else -> null
        }
    }
}

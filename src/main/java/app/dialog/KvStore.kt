package app.dialog

import com.tencent.mmkv.MMKV

/**
 * Default lazy is synchronized, so the provider runs once and the instance is shared.
 */
val mmkvLazy = lazy(AppActions.mmkvProvider)

fun getMmkv(): MMKV {
    return mmkvLazy.value as MMKV
}

/**
 * Values that are not String, Int, Long or Boolean are silently ignored. The Int call takes the
 * value before the key.
 */
fun putPreference(value: Any, key: String?) {
    when (value) {
        is String -> getMmkv().l(key, value)
        is Int -> getMmkv().i(value, key)
        is Long -> getMmkv().k(key, value)
        is Boolean -> getMmkv().m(key, value)
    }
}

/**
 * Returns null for unsupported default types, so callers must cast the result.
 */
fun getPreference(defaultValue: Any, key: String?): Any? {
    return when (defaultValue) {
        is String -> getMmkv().g(key, defaultValue)
        is Int -> getMmkv().d(defaultValue, key)
        is Long -> getMmkv().e(key, defaultValue)
        is Boolean -> getMmkv().b(key, defaultValue)
        else -> null
    }
}

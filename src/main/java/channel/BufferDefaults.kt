// Used by the helpers in app/util/AppHelper.kt.
package channel

object BufferDefaults {
    const val DEFAULT_CAPACITY = 64
}

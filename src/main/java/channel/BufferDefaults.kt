// Declaration for the merged library fragments in app/util/AppHelper.kt.
package channel

object BufferDefaults {
    const val DEFAULT_CAPACITY = 64
}

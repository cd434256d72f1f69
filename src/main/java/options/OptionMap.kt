// Used by the helpers in app/util/AppHelper.kt.
package options

class OptionMap(val builder: Builder) {
    /**
     * Read from the builder on each access, so it follows entries added to the same builder after
     * construction.
     */
    val size get() = builder.entries.size

    class Builder {
        val entries = LinkedHashMap<String, Any?>()
        var isReadOnly = false

        fun ensureNotFrozen() = check(!isReadOnly) { "the map is read-only" }
    }

    companion object {
        /**
         * Its builder starts read-only, so ensureNotFrozen on it throws.
         */
        @JvmField
        val EMPTY = OptionMap(Builder().apply { isReadOnly = true })
    }
}

package app.util

object CollectionSizes {
    /** The initial capacity of a hash map or set that takes [expectedSize] entries without growing. */
    fun mapCapacity(expectedSize: Int): Int = when {
        expectedSize < 3 -> expectedSize + 1
        expectedSize < 1 shl 30 -> (expectedSize / 0.75f + 1f).toInt()
        else -> Int.MAX_VALUE
    }
}

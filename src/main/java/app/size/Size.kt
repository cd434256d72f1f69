/*
 * Holds an immutable width and height pair, with ZERO exposed as a static field so Java callers
 * can read it directly.
 */
package app.size


data class Size(
    val width: Int,
    val height: Int
) {
    companion object {
        @JvmField
        val ZERO = Size(0, 0)
    }
}

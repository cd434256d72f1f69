package app.size

import com.bumptech.glide.d_2

data class Size(
    val width: Int,
    val height: Int
) {
    companion object {
        @JvmField
        val ZERO = Size(0, 0)
    }
}

package app.size

import com.bumptech.glide.d_2

data class Size(
    val width: d_2,
    val height: d_2
) {
    companion object {
        @JvmField
        val ZERO = Size(DefaultDimension, DefaultDimension)
    }
}

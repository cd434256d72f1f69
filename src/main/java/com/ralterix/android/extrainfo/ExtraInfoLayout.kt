package com.ralterix.android.extrainfo

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** A vertical list of info rows (the About page); each row is an [ExtraInfo]. */
class ExtraInfoLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
    }

    /** One row; a row with a [link] opens it when tapped. */
    class ExtraInfo(val link: String?)
}

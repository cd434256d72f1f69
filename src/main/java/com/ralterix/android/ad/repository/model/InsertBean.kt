package com.ralterix.android.ad.repository.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.InsertBeanCreator

/**
 * A local full-screen ad from the ad server (interstitial, splash or reward): its picture or video
 * [url] and where a tap goes ([jumpType] "1" web page, "2" app, "3" quick app; [jumpUrl]).
 */
class InsertBean(
    val url: String? = null,
    val jumpType: String? = null,
    val jumpUrl: String? = null
) : Parcelable {

    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString(), parcel.readString())

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeString(jumpType)
        dest.writeString(jumpUrl)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = InsertBeanCreator()
    }
}

/*
 * Rebuilds InsertBean objects from a Parcel by handing the parcel to InsertBean's constructor, and
 * makes empty arrays for them.
 */
package app.parcel

import android.os.Parcel
import android.os.Parcelable
import com.ralterix.android.ad.repository.model.InsertBean

class InsertBeanCreator : Parcelable.Creator<InsertBean> {
    override fun createFromParcel(parcel: Parcel): InsertBean {
        return InsertBean(parcel)
    }

    override fun newArray(size: Int): Array<InsertBean?> {
        return arrayOfNulls(size)
    }
}

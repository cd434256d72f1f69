/*
 * Rebuilds a coil MemoryCache.Key from a Parcel: the key string, an extras count, then that many
 * key/value string pairs, which the writer must put in this same order.
 */
package app.memory

import android.os.Parcel
import android.os.Parcelable
import coil.memory.MemoryCache

class MemoryKeyCreator: Parcelable.Creator<MemoryCache.Key> {
    override fun createFromParcel(parcel: Parcel): MemoryCache.Key {
        val key = parcel.readString()!!

        // Read extras.
        val count = parcel.readInt()
        // LinkedHashMap keeps the extras in written order. A null string in any slot throws at its
        // !!.
        val extras = LinkedHashMap<String, String>(count)
        repeat(count) {
            val extraKey = parcel.readString()!!
            val extraValue = parcel.readString()!!
            extras[extraKey] = extraValue
        }

        return MemoryCache.Key(key, extras)
    }

    override fun newArray(size: Int): Array<MemoryCache.Key?> {
        return arrayOfNulls(size)
    }
}

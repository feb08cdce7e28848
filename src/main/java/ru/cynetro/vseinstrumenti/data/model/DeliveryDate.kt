/*
 * Describes a delivery day: an id, a type, a date string, a display label and its time intervals.
 * It can travel through a Parcel because the secondary constructor reads fields in the order
 * writeToParcel writes them. mock builds a sample day for previews or tests.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcel
import android.os.Parcelable

data class DeliveryDate(val id: String = "", val type: String = "", val date: String, val label: String, val intervals: List<Interval>) : Parcelable {

    /**
     * A null string becomes an empty string, and a missing interval list becomes an empty
     * ArrayList, so the object never holds nulls.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.createTypedArrayList(Interval.CREATOR) ?: ArrayList()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(type)
        parcel.writeString(date)
        parcel.writeString(label)
        parcel.writeTypedList(intervals)
    }

    companion object CREATOR : Parcelable.Creator<DeliveryDate> {
        override fun createFromParcel(parcel: Parcel): DeliveryDate {
            return DeliveryDate(parcel)
        }

        override fun newArray(size: Int): Array<DeliveryDate?> {
            return arrayOfNulls(size)
        }

        /**
         * id and type keep their empty defaults; the four intervals run back to back from 10:00 to
         * 18:00.
         */
        fun mock(date: String = "22-01-2020", label: String = "22 января 2020"): DeliveryDate {
            val inner = mutableListOf<Interval>()
            inner.add(Interval(label = "10:00-12:00"))
            inner.add(Interval(label = "12:00-14:00"))
            inner.add(Interval(label = "14:00-16:00"))
            inner.add(Interval(label = "16:00-18:00"))
            return DeliveryDate(date = date, label = label, intervals = inner)
        }
    }
}

/*
 * Holds a mutable pair of minimum and maximum doubles and passes it through an Android Parcel as
 * two consecutive doubles.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcel
import android.os.Parcelable

data class FilterItemRangeValue(var min: Double, var max: Double) : Parcelable {
    class Creator : Parcelable.Creator<FilterItemRangeValue> {
        override fun createFromParcel(parcel: Parcel): FilterItemRangeValue {
            // Reads min then max, matching the write order in writeToParcel. Both fields are var,
            // so callers can change them after construction.
            return FilterItemRangeValue(parcel.readDouble(), parcel.readDouble())
        }

        override fun newArray(size: Int): Array<FilterItemRangeValue?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FilterItemRangeValue> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(min)
        parcel.writeDouble(max)
    }
}

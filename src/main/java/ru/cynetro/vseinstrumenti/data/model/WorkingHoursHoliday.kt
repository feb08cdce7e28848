/*
 * Holds a holiday's optional color and text and parcels both fields by hand rather than through
 * Parcelize.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcel
import android.os.Parcelable

data class WorkingHoursHoliday(
    val color: String?,
    val text: String?
) : Parcelable {
    /**
     * Reads the fields in the same order writeToParcel writes them; if either order changed, color
     * and text would be swapped.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(color)
        parcel.writeString(text)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that Android uses to rebuild
     * instances.
     */
    companion object CREATOR : Parcelable.Creator<WorkingHoursHoliday> {
        override fun createFromParcel(parcel: Parcel): WorkingHoursHoliday {
            return WorkingHoursHoliday(parcel)
        }

        override fun newArray(size: Int): Array<WorkingHoursHoliday?> {
            return arrayOfNulls(size)
        }
    }
}

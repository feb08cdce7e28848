/*
 * Holds an optional desired delivery date and interval, sent as desirable_date and
 * desirable_interval, and makes them Parcelable so they can pass between Android components.
 */
package ru.cynetro.vseinstrumenti.data.remote.request

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DeliveryIntervalsBody(
    @SerializedName("desirable_date")
    val desirableDate: String? = null,
    @SerializedName("desirable_interval")
    val desirableInterval: String? = null
) : Parcelable {

    /**
     * Reads the two strings in the same order that writeToParcel writes them; swapping either side
     * would swap date and interval.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(desirableDate)
        dest.writeString(desirableInterval)
    }

    companion object CREATOR : Parcelable.Creator<DeliveryIntervalsBody> {
        override fun createFromParcel(source: Parcel): DeliveryIntervalsBody = DeliveryIntervalsBody(source)
        override fun newArray(size: Int): Array<DeliveryIntervalsBody?> = arrayOfNulls(size)
    }
}

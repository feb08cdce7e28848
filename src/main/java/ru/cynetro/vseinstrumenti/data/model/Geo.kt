/*
 * Coordinates mapped from the JSON keys lat and lng and parcelled as two doubles, latitude first,
 * then read back in that order.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Описание гео-локации для использования в DTO.
 *
 * @param latitude Широта.
 * @param longitude Долгота.
 */
data class Geo(
        @SerializedName("lat") val latitude: Double,
        @SerializedName("lng") val longitude: Double
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Geo> {
        override fun createFromParcel(parcel: Parcel): Geo {
            // Kotlin evaluates arguments left to right, so the first readDouble gets the latitude
            // written first; swapping the writes would silently swap the coordinates.
            return Geo(parcel.readDouble(), parcel.readDouble())
        }

        override fun newArray(size: Int): Array<Geo?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Describes the bounds of a numeric range filter, two doubles with optional display texts, and
 * carries them through an Android Parcel. writeToParcel and Creator.createFromParcel handle the
 * four fields in the same order.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FilterItemRangeData(
    val min: Double,
    val max: Double,
    @SerializedName("min_text")
    val minText: String?,
    @SerializedName("max_text")
    val maxText: String?
) : Parcelable {
    class Creator : Parcelable.Creator<FilterItemRangeData> {
        override fun createFromParcel(parcel: Parcel): FilterItemRangeData {
            // Arguments are read by position in write order (min, max, minText, maxText), so
            // reordering either side swaps values without any error.
            return FilterItemRangeData(
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<FilterItemRangeData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FilterItemRangeData> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(min)
        parcel.writeDouble(max)
        parcel.writeString(minText)
        parcel.writeString(maxText)
    }
}

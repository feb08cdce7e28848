/*
 * Review tab parsed by Gson and passed through Parcels; the raw type string stays private and is
 * exposed as a ReviewsTabType through the type getter.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ReviewsTab(
        val name: String,
        val value: Int,
        @SerializedName("is_active")
        val isActive: Boolean,
        @SerializedName("type")
        private val _type: String
) : Parcelable {

    // Unknown type values fall back to NONE
    val type: ReviewsTabType
        get() = ReviewsTabType.values().find { it.type == _type } ?: ReviewsTabType.NONE

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(value)
        // isActive is stored as 1 or 0 and read back as true for any non-zero int.
        parcel.writeInt(if (isActive) 1 else 0)
        // The raw string is parcelled rather than the enum, so a value unknown to ReviewsTabType
        // survives the round trip and still maps to NONE when read.
        parcel.writeString(_type)
    }

    class Creator : Parcelable.Creator<ReviewsTab> {
        override fun createFromParcel(parcel: Parcel): ReviewsTab {
            // Arguments are read in write order (name, value, flag, type); null strings become
            // empty, and an empty type resolves to NONE.
            return ReviewsTab(
                    parcel.readString().orEmpty(),
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readString().orEmpty()
            )
        }

        override fun newArray(size: Int): Array<ReviewsTab?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReviewsTab> = Creator()
    }
}

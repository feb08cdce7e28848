/*
 * Holds a brand header read from JSON by Gson and lets it pass through a Parcel. The four strings
 * go first; readString and writeString carry null on their own. The nullable float and the two
 * nested objects each get an int flag: 1 is followed by the value, and 0 means null with nothing
 * after it. RatingInfo is rebuilt with kotlinx.parcelize's parcelableCreator, while DealerInfo is
 * rebuilt with its own CREATOR. Both must read exactly what their writeToParcel wrote.
 */
package ru.cynetro.vseinstrumenti.data.model

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BrandHeader(
        val logo: String?,
        @SerializedName("make_name")
        val makeName: String?,
        val title: String?,
        val subtitle: String?,
        val rating: Float?,
        @SerializedName("rating_info")
        val ratingInfo: RatingInfo? = null,
        @SerializedName("dealer_info")
        val dealerInfo: DealerInfo? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readFloat(),
        if (parcel.readInt() == 0) null else parcelableCreator<RatingInfo>().createFromParcel(parcel),
        if (parcel.readInt() == 0) null else DealerInfo.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(logo)
        parcel.writeString(makeName)
        parcel.writeString(title)
        parcel.writeString(subtitle)
        // The let block returns Unit, never null, so the elvis branch writes 0 only when rating is
        // null.
        rating?.let {
            parcel.writeInt(1)
            parcel.writeFloat(it)
        } ?: parcel.writeInt(0)
        ratingInfo?.let {
            parcel.writeInt(1)
            ratingInfo.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        dealerInfo?.let {
            parcel.writeInt(1)
            dealerInfo.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BrandHeader> {
            override fun createFromParcel(parcel: Parcel): BrandHeader {
                return BrandHeader(parcel)
            }

            override fun newArray(size: Int): Array<BrandHeader?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/*
 * Holds a promotional block read from JSON by Gson, with the snake_case keys mapped onto camelCase
 * properties, and lets it pass through a Parcel. The Parcel constructor must read the fields in
 * exactly the order writeToParcel writes them. If that order changes on one side only, every later
 * field is misread. The items list is written as a presence flag, then its size, then each item
 * through BestPriceItem's own parceling.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BestPriceV2(
    val title: String?,
    val subtitle: String?,
    val image: String?,
    @SerializedName("background_color")
    val backgroundColor: String?,
    @SerializedName("informer_top")
    val informerTop: String?,
    @SerializedName("informer_bottom")
    val informerBottom: String?,
    val items: List<BestPriceItem>?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        // presence flag, then the size and the items one by one
        if (parcel.readInt() == 0) null else {
            // The size is read only after a flag of 1, so a parcel from writeToParcel always has
            // it here. For example, flag 1 and size 2 lead to two createFromParcel calls.
            val size = parcel.readInt()
            ArrayList<BestPriceItem>(size).apply {
                repeat(size) { add(BestPriceItem.CREATOR.createFromParcel(parcel)) }
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeString(image)
        parcel.writeString(backgroundColor)
        parcel.writeString(informerTop)
        parcel.writeString(informerBottom)
        // A null list writes only 0. An empty list writes 1 then 0, so it is read back as an empty
        // list rather than null.
        if (items == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(items.size)
            for (item in items) {
                item.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BestPriceV2> {
            override fun createFromParcel(parcel: Parcel): BestPriceV2 {
                return BestPriceV2(parcel)
            }

            override fun newArray(size: Int): Array<BestPriceV2?> {
                return arrayOfNulls(size)
            }
        }
    }
}

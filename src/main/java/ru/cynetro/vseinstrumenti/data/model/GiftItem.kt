/*
 * Lets a gift entry travel between Android components as a Parcelable, with Gson mapping the JSON
 * key product_id to productId. writeToParcel writes the five fields in declaration order, and the
 * Parcel constructor, reached through CREATOR, reads them back in that same order.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class GiftItem(
    val id: String,
    val price: Price?,
    @SerializedName("product_id")
    val productId: String?,
    val image: String?,
    val name: String?,
) : Parcelable {
    /**
     * The read order must match writeToParcel exactly. A null id read from the parcel becomes an
     * empty string, so id is never null after unparceling, while the other four fields keep any
     * null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readParcelable(Price::class.java.classLoader),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeParcelable(price, flags)
        parcel.writeString(productId)
        parcel.writeString(image)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GiftItem> {
            override fun createFromParcel(parcel: Parcel): GiftItem {
                return GiftItem(parcel)
            }

            override fun newArray(size: Int): Array<GiftItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}

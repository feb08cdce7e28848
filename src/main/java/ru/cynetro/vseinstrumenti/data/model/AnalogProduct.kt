/*
 * Describes an analog product received from JSON through Gson, with prices and sale text, and
 * serialises it to a Parcel by hand. The write order in writeToParcel is five strings, then a flag
 * and price, then a flag and old price, then saleText. createFromParcel reads back in exactly that
 * order, so both must change together.
 */
package ru.cynetro.vseinstrumenti.data.model

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class AnalogProduct(
    val sku: String?,
    @SerializedName("product_id")
    val productId: String?,
    @SerializedName("product_digital_id")
    val digitalId: String? = null,
    val title: String?,
    val image: String?,
    val price: Price?,
    @SerializedName("old_price")
    val oldPrice: Price?,
    @SerializedName("sale_text")
    val saleText: String?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sku)
        parcel.writeString(productId)
        parcel.writeString(digitalId)
        parcel.writeString(title)
        parcel.writeString(image)
        // Each nullable Price is written as 0 when absent, or as 1 followed by its own parcel
        // data. createFromParcel checks the same flag before calling the Price creator.
        if (price == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            price.writeToParcel(parcel, flags)
        }
        if (oldPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            oldPrice.writeToParcel(parcel, flags)
        }
        parcel.writeString(saleText)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AnalogProduct> = Creator()
    }

    class Creator : Parcelable.Creator<AnalogProduct> {
        override fun createFromParcel(parcel: Parcel): AnalogProduct {
            // Arguments are evaluated left to right, so each readInt flag is consumed just before
            // the Price it guards. digitalId is always read in third position, matching its write.
            return AnalogProduct(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcelableCreator<Price>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<Price>().createFromParcel(parcel),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AnalogProduct?> {
            return arrayOfNulls(size)
        }
    }
}

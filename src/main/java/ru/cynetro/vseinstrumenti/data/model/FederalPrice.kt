/*
 * Price details with optional current and old prices, a relative price, a benefit text and a sale,
 * which Android's Parcel can carry. writeToParcel writes fields in a fixed order and the private
 * constructor reads them back in that same order. Each nullable object field is preceded by an int
 * flag, 1 when the object follows and 0 when it is absent. Changing the order on one side without
 * the other breaks reading.
 */
package ru.cynetro.vseinstrumenti.data.model

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class FederalPrice(
    @SerializedName("benefit_text") val benefitText: String?,
    val price: Price?,
    @SerializedName("old_price") val oldPrice: Price?,
    @SerializedName("relative_price") val relativePrice: String?,
    val sale: FederalSale?
) : Parcelable {

    /**
     * Each takeIf consumes the presence flag; for example, a 0 yields null and reads nothing more
     * for that field.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.takeIf { it.readInt() != 0 }?.let { parcelableCreator<Price>().createFromParcel(it) },
        parcel.takeIf { it.readInt() != 0 }?.let { parcelableCreator<Price>().createFromParcel(it) },
        parcel.readString(),
        parcel.takeIf { it.readInt() != 0 }?.let { FederalSale.CREATOR.createFromParcel(it) }
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A null price writes only the flag 0, and the reading side then skips that field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(benefitText)
        if (price != null) {
            dest.writeInt(1)
            price.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
        if (oldPrice != null) {
            dest.writeInt(1)
            oldPrice.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(relativePrice)
        if (sale != null) {
            dest.writeInt(1)
            sale.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
    }

    /**
     * Named CREATOR so that Android finds this Parcelable.Creator when it rebuilds the object from
     * a parcel.
     */
    companion object CREATOR : Parcelable.Creator<FederalPrice> {
        override fun createFromParcel(parcel: Parcel): FederalPrice {
            return FederalPrice(parcel)
        }

        override fun newArray(size: Int): Array<FederalPrice?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds a sale's id, title, text and products and copies them through an Android Parcel.
 * writeToParcel writes three strings, then the product count, then each product's own parcel data,
 * and the Parcel constructor reads them back in exactly that order.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcel
import android.os.Parcelable

data class SpecialSale(
    val id: String,
    val title: String,
    val text: String,
    val products: List<Product>
) : Parcelable {
    /**
     * id, title and text must be non-null in the parcel, or the !! throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        ArrayList<Product>().apply {
            // Reads as many products as the count says, e.g. 0 gives an empty list; each
            // createFromParcel must consume exactly one product's data, or every later item is
            // misread.
            repeat(parcel.readInt()) { add(Product.CREATOR.createFromParcel(parcel)) }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(text)
        // Size followed by each item, without per-item null markers
        parcel.writeInt(products.size)
        for (product in products) {
            product.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SpecialSale> {
        override fun createFromParcel(parcel: Parcel): SpecialSale {
            return SpecialSale(parcel)
        }

        override fun newArray(size: Int): Array<SpecialSale?> {
            return arrayOfNulls(size)
        }
    }

}

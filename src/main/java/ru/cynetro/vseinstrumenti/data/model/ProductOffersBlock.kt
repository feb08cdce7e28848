/*
 * Holds a titled group of products and parcels it by hand. The product list is written as a flag,
 * then a count, then each Product in turn, so a null list and an empty list stay different after
 * reading.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcel
import android.os.Parcelable

data class ProductOffersBlock(
    val id: String,
    val title: String,
    val products: List<Product>?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        // A null list writes 0; otherwise it writes 1, the size, then the items, so two products
        // give 1, 2, product, product.
        if (products == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(products.size)
            products.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives Parcelable the static CREATOR field it needs.
     */
    companion object CREATOR : Parcelable.Creator<ProductOffersBlock> {
        override fun createFromParcel(parcel: Parcel): ProductOffersBlock {
            return ProductOffersBlock(
                id = parcel.readString()!!,
                title = parcel.readString()!!,
                products = if (parcel.readInt() == 0){
                    null
                }else{
                    // The ArrayList is sized to the stored count and filled by Product's CREATOR
                    // in write order.
                    val size = parcel.readInt()
                    ArrayList<Product>(size).apply {
                        for (i in 0 until size){
                            add(Product.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<ProductOffersBlock?> {
            return arrayOfNulls(size)
        }
    }
}

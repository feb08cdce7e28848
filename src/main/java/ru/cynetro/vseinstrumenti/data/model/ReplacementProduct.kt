/*
 * Carries a replacement offer across Android Parcels: a title, an optional nested Product and an
 * informer text, with writeToParcel and CREATOR reading and writing the same fields in the same
 * order.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcel
import android.os.Parcelable

data class ReplacementProduct(
    val title: String?,
    val product: Product?,
    val informer: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReplacementProduct> = object : Parcelable.Creator<ReplacementProduct> {
            // Reads in writeToParcel's order: title, presence flag, product, then informer. The
            // product bytes go to Product.CREATOR, so they must match what Product.writeToParcel
            // emits.
            override fun createFromParcel(parcel: Parcel) = ReplacementProduct(
                parcel.readString(),
                if (parcel.readInt() == 0) null else Product.CREATOR.createFromParcel(parcel),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<ReplacementProduct?> = kotlin.arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        // 1 marks a present product, 0 a missing one
        product?.let {
            dest.writeInt(1)
            product.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        dest.writeString(informer)
    }
}

/*
 * Holds a titled page of product specifications and copies it through an Android Parcel. Its two
 * strings go first, then the item count, then each specification's own parcel data, and the Parcel
 * constructor reads them in that same order.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class SpecificationPage(
    val id: String,
    val title: String,
    val items: ArrayList<ProductSpecification>
) : Parcelable {

    /**
     * id and title must be non-null in the parcel, or the !! throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        ArrayList<ProductSpecification>().apply {
            // Loops once per written count, e.g. 3 reads three specifications; each must consume
            // exactly its own bytes so the next one starts in the right place.
            repeat(parcel.readInt()) { add(ProductSpecification.CREATOR.createFromParcel(parcel)) }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        // Size followed by each item, without per-item null markers
        parcel.writeInt(items.size)
        for (specification in items) {
            specification.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SpecificationPage> {
        override fun createFromParcel(parcel: Parcel): SpecificationPage = SpecificationPage(parcel)
        override fun newArray(size: Int): Array<SpecificationPage?> = arrayOfNulls(size)
    }

}

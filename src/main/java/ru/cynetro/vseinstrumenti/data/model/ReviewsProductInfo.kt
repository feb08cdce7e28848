/*
 * Product header for reviews: image, name and specifications, written to a Parcel in a fixed order
 * that Creator reads back in the same order.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcel
import android.os.Parcelable

data class ReviewsProductInfo(
        val image: String?,
        val name: String,
        val specifications: List<Specifications>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(image)
        parcel.writeString(name)
        // The count precedes the specifications so the reader loops exactly that many times; for
        // example, three specs write 3 and then three records.
        parcel.writeInt(specifications.size)
        specifications.forEach { item ->
            item.writeToParcel(parcel, flags)
        }
    }

    class Creator : Parcelable.Creator<ReviewsProductInfo> {
        override fun createFromParcel(parcel: Parcel): ReviewsProductInfo {
            val image = parcel.readString()
            val name = parcel.readString()
            val items = arrayListOf<Specifications>().apply {
                repeat(parcel.readInt()) {
                    add(Specifications.CREATOR.createFromParcel(parcel))
                }
            }
            // readString may return null, so a null name becomes an empty string to fit the
            // non-null field, while image stays nullable.
            return ReviewsProductInfo(image, name.orEmpty(), items)
        }

        override fun newArray(size: Int): Array<ReviewsProductInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReviewsProductInfo> = Creator()
    }
}

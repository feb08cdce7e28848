/*
 * Lets a review product travel in a Parcel by writing and reading its three strings in a fixed
 * order.
 */
package ru.cynetro.vseinstrumenti.data.remote.response

import android.os.Parcel
import android.os.Parcelable

data class ProductForReview(
        val id: String,
        val name: String,
        val image: String
): Parcelable {

    /**
     * The field order here must match the reads in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(image)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ProductForReview> {
        /**
         * Reads in write order, and each of the three values is required.
         */
        override fun createFromParcel(parcel: Parcel): ProductForReview {
            return ProductForReview(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ProductForReview?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductForReview> = Creator()
    }
}

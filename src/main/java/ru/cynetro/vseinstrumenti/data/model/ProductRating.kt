/*
 * Holds a rating and a review count, with total_reviews mapped from JSON by Gson, and parcels both
 * as ints.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ProductRating(
    val rating: Int,
    @SerializedName("total_reviews")
    val totalReviews: Int
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(rating)
        dest.writeInt(totalReviews)
    }

    companion object CREATOR : Parcelable.Creator<ProductRating> {
        /**
         * Kotlin evaluates arguments left to right, so the two reads match the write order of
         * rating then totalReviews.
         */
        override fun createFromParcel(parcel: Parcel) = ProductRating(parcel.readInt(), parcel.readInt())
        override fun newArray(i: Int) = arrayOfNulls<ProductRating>(i)
    }
}

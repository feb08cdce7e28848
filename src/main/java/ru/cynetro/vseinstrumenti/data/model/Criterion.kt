package ru.cynetro.vseinstrumenti.data.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import ru.cynetro.vseinstrumenti.R

/**
 * One rated aspect of a review ("criterions" in the server's JSON). The product's own rating is
 * kept in the same list as a criterion with [PRODUCT_RATING_ID] and productRating = true; name and
 * productRating are cleared before a review is sent.
 */
data class Criterion(
    val id: String,
    var name: String?,
    var rating: Float,
    var productRating: Boolean? = null
) : Parcelable {

    val isProductRating: Boolean? get() = productRating

    private constructor(parcel: Parcel) : this(
        parcel.readString().orEmpty(),
        parcel.readString(),
        parcel.readFloat(),
        parcel.readValue(Boolean::class.java.classLoader) as Boolean?
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeFloat(rating)
        parcel.writeValue(productRating)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Criterion> {
        const val PRODUCT_RATING_ID = "product_rating_id"

        override fun createFromParcel(parcel: Parcel): Criterion = Criterion(parcel)

        override fun newArray(size: Int): Array<Criterion?> = arrayOfNulls(size)

        /** The product's overall rating as a criterion, named for display; 0 when rating is null. */
        fun getProductRatingCriterion(context: Context, rating: Float? = null): Criterion =
            Criterion(PRODUCT_RATING_ID, context.getString(R.string.criterion_product_rating), rating ?: 0f, true)
    }
}

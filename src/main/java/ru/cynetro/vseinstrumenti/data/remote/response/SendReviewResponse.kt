/*
 * Holds the reply to a submitted review: a nullable list of products for review and a description,
 * made Parcelable by hand. The list is written as a presence flag, its size and then each item's
 * own data. createFromParcel reads these back in the same order, then reads the description.
 */
package ru.cynetro.vseinstrumenti.data.remote.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ru.cynetro.vseinstrumenti.data.model.ProductForReview

class SendReviewResponse(
        @SerializedName("products_for_review") val productsForReview: List<ProductForReview>?,
        val description: String?
): Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (productsForReview == null) {
            dest.writeInt(0)
        }
        else {
            dest.writeInt(1)
            // The size tells the reader how many items to rebuild. An empty list writes 1 and then
            // 0, so it reads back as an empty list, not null.
            dest.writeInt(productsForReview.size)
            productsForReview.forEach { it.writeToParcel(dest, flags) }
        }

        dest.writeString(description)
    }

    override fun  describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SendReviewResponse> {

        override fun createFromParcel(parcel: Parcel): SendReviewResponse {

            val list = if (parcel.readInt() == 0) {
                null
            } else {

                val size = parcel.readInt()
                (0 until size).map {
                    ProductForReview.CREATOR.createFromParcel(parcel)
                }

            }

            return SendReviewResponse(list, parcel.readString())
        }

        override fun newArray(size: Int): Array<SendReviewResponse?> {
            return arrayOfNulls(size)
        }

    }
}

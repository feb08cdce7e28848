/*
 * Carries a review rating, total count and per-star proportions through an Android Parcel. The
 * parcel layout is the float rating, then the int total, then the proportions' own slots written
 * inline.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcel
import android.os.Parcelable

class ReviewsStatistic(
    val rating: Float,
    val total: Int,
    val proportions: StatisticProportions
) : Parcelable {
    constructor(params: Parcel) : this(
        rating = params.readFloat(),
        total = params.readInt(),
        proportions = StatisticProportions.CREATOR.createFromParcel(params)
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeFloat(rating)
            writeInt(total)
            // Written inline with no presence marker, since proportions is non-null. The
            // constructor hands this same position to StatisticProportions.CREATOR, so the two
            // sides must stay in step.
            proportions.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ReviewsStatistic> {
            override fun createFromParcel(parcelIn: Parcel) : ReviewsStatistic = ReviewsStatistic(parcelIn)
            override fun newArray(size: Int): Array<ReviewsStatistic?> = arrayOfNulls(size)
        }
    }
}

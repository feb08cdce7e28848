/*
 * Holds review counts per star level from 5 down to 0, mapped from JSON keys "5" to "0". They are
 * written to a Parcel as six flag-plus-value slots in a fixed order.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class StatisticProportions(
    @SerializedName("5")
    val fiveStar: Int?,
    @SerializedName("4")
    val fourStar: Int?,
    @SerializedName("3")
    val threeStar: Int?,
    @SerializedName("2")
    val twoStar: Int?,
    @SerializedName("1")
    val oneStar: Int?,
    @SerializedName("0")
    val zeroStar: Int?
) : Parcelable {
    /**
     * Kotlin evaluates these arguments left to right, so each flag read is followed by its value
     * read only when the flag is nonzero. The order must match writeToParcel.
     */
    constructor(params: Parcel) : this(
        fiveStar = if (params.readInt() != 0) params.readInt() else null,
        fourStar = if (params.readInt() != 0) params.readInt() else null,
        threeStar = if (params.readInt() != 0) params.readInt() else null,
        twoStar = if (params.readInt() != 0) params.readInt() else null,
        oneStar = if (params.readInt() != 0) params.readInt() else null,
        zeroStar = if (params.readInt() != 0) params.readInt() else null
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            // A present count writes 1 and then the value; a null writes just 0. For fiveStar = 12
            // and fourStar = null, the parcel starts 1, 12, 0.
            fiveStar?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)

            fourStar?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)

            threeStar?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)

            twoStar?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)

            oneStar?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)

            zeroStar?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<StatisticProportions> {
            // Delegates to the Parcel constructor, so inside a ReviewsStatistic parcel these slots
            // are read right after its total.
            override fun createFromParcel(parcelIn: Parcel): StatisticProportions = StatisticProportions(parcelIn)
            override fun newArray(size: Int): Array<StatisticProportions?> = arrayOfNulls(size)
        }
    }
}

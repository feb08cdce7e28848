/*
 * Pairs two Price bounds into an interval that can be parcelled. From and then to are written with
 * Price's own writeToParcel and read back in that order through the Parcelize creator for Price.
 */
package ru.cynetro.vseinstrumenti.data.model

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

data class TurnoverInterval(
        val from: Price,
        val to: Price
): Parcelable {
    constructor(parcel: Parcel) : this(
            parcelableCreator<Price>().createFromParcel(parcel),
            parcelableCreator<Price>().createFromParcel(parcel))

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        from.writeToParcel(parcel, flags)
        to.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TurnoverInterval> {
        override fun createFromParcel(parcel: Parcel): TurnoverInterval {
            return TurnoverInterval(parcel)
        }

        override fun newArray(size: Int): Array<TurnoverInterval?> {
            return arrayOfNulls(size)
        }

        /**
         * Builds a mock interval from two Price.generateMock results, ordered so that from never
         * exceeds to. For example, prices 500 and 200 give from 200 and to 500. Equal prices keep
         * the first one as from.
         */
        fun generateMock() : TurnoverInterval {
            val a = Price.generateMock()
            val b = Price.generateMock()
            val range = if (a.price <= b.price) a to b else b to a
            return TurnoverInterval(range.first, range.second)
        }
    }
}

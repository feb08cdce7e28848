/*
 * Describes a reserve notice made of a title, a text and an optional list of OrderAction, and
 * parcels it by hand. generateMock builds a fixed sample instance.
 */
package ru.cynetro.vseinstrumenti.data.model

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import kotlin.random.Random

data class Reserve(
    val title: String,
    val text: String,
    val actions: List<OrderAction>?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Reserve> = object : Parcelable.Creator<Reserve> {
            // A null title or text read back becomes an empty string. Flag 0 gives a null list,
            // while flag 1 with size 0 gives an empty list, so null and empty stay distinct after
            // a round trip.
            override fun createFromParcel(parcel: Parcel) = Reserve(
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                if (parcel.readInt() == 0) null else arrayListOf<OrderAction>().also {
                    // Each item is read through the parcelize creator for OrderAction. That
                    // creator must consume exactly what OrderAction.writeToParcel wrote, or the
                    // next item will not line up.
                    repeat(parcel.readInt()) { index ->
                        it.add(index, parcelableCreator<OrderAction>().createFromParcel(parcel))
                    }
                }
            )

            override fun newArray(size: Int): Array<Reserve?> = kotlin.arrayOfNulls(size)
        }

        fun generateMock(seed: Long? = null): Reserve {
            // The random source is picked from the seed but the mock content is fixed
            if (seed == null) Random.Default else Random(seed)
            return Reserve(
                title = "Резерв",
                text = "до 17.12.2024",
                actions = null
            )
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(text)
        // 1 marks a present list followed by its size and items, 0 a missing one
        actions?.let {
            dest.writeInt(1)
            dest.writeInt(actions.size)
            actions.forEach {
                it.writeToParcel(dest, flags)
            }
        } ?: dest.writeInt(0)
    }

}

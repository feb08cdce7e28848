/*
 * Sale name, description and discount text, passed through Android's Parcel as three nullable
 * strings. writeToParcel and the private constructor must use the same order: name, description,
 * then discount. FederalPrice reads nested sales through this CREATOR.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcel
import android.os.Parcelable

data class FederalSale(
    val name: String?,
    val description: String?,
    val discount: String?
) : Parcelable {

    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * readString returns null for a null written here, so no presence flag is needed.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(description)
        dest.writeString(discount)
    }

    companion object CREATOR : Parcelable.Creator<FederalSale> {
        override fun createFromParcel(parcel: Parcel): FederalSale {
            return FederalSale(parcel)
        }

        override fun newArray(size: Int): Array<FederalSale?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Carries a guarantee's text and image across Parcels. The nested Creator, exposed as the static
 * CREATOR field, rebuilds the object by reading the two strings in the order writeToParcel writes
 * them.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcel
import android.os.Parcelable

data class Guarantee(
    val text: String?,
    val image: String?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = Guarantee.Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(text)
            writeString(image)
        }
    }

    class Creator : Parcelable.Creator<Guarantee> {
        /**
         * Both fields are nullable, so a null text or image comes back unchanged.
         */
        override fun createFromParcel(parcel: Parcel): Guarantee {
            return Guarantee(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<Guarantee?> {
            return arrayOfNulls(size)
        }
    }

}

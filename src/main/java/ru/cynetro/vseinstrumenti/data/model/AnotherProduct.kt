/*
 * Pairs an id and title with an optional Redirect and parcels them by hand. A 0/1 flag marks
 * whether Redirect data follows the two strings.
 */
package ru.cynetro.vseinstrumenti.data.model

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

data class AnotherProduct(
    val id: String?,
    val title: String?,
    val redirect: Redirect?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        if (redirect == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            redirect.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AnotherProduct> = Creator()
    }

    class Creator : Parcelable.Creator<AnotherProduct> {
        override fun createFromParcel(parcel: Parcel): AnotherProduct {
            // id and title are read first, in the order writeToParcel wrote them; either may be
            // null.
            val id = parcel.readString()
            val title = parcel.readString()
            // A 0 flag means writeToParcel saw a null redirect and wrote nothing after the flag.
            // The product is therefore built at once, without touching the Redirect creator.
            if (parcel.readInt() == 0) {
                return AnotherProduct(id, title, null)
            }
            val redirect = parcelableCreator<Redirect>().createFromParcel(parcel)
            return AnotherProduct(id, title, redirect)
        }

        override fun newArray(size: Int): Array<AnotherProduct?> {
            return arrayOfNulls(size)
        }
    }
}

package ru.cynetro.vseinstrumenti.ui.getorderbycode.compose

import android.os.Parcel
import android.os.Parcelable

/**
 * Lists the info-dialog variants and makes them Parcelable by writing each constant's name and
 * restoring it with valueOf.
 */
enum class GetOrderByCodeInfoDialogType : Parcelable {

    CHECKOUT_AVAILABLE,
    CHECKOUT_DISABLED,
    ORDERS_INFO,
    ORGANIZATIONS_INFO;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GetOrderByCodeInfoDialogType> = object :
            Parcelable.Creator<GetOrderByCodeInfoDialogType> {
            override fun createFromParcel(parcel: android.os.Parcel): GetOrderByCodeInfoDialogType {
                // Throws NullPointerException if no string was written, and
                // IllegalArgumentException if the name matches no constant, for example after a
                // constant is renamed.
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<GetOrderByCodeInfoDialogType?> {
                return arrayOfNulls(size)
            }
        }
    }
}

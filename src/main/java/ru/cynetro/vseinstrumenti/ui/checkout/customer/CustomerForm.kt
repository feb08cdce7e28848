/*
 * Holds a checkout customer's details and passes them between Android components as a Parcelable,
 * rebuilt from a parcel through CREATOR.
 */
package ru.cynetro.vseinstrumenti.ui.checkout.customer

import android.os.Parcel
import android.os.Parcelable

data class CustomerForm(
    var name: String = "",
    val phone: String = "",
    val email: String = "",
    var isJuridicalPerson: Boolean = false,
    val isAuth: Boolean = false,
    val juridicalPersonCount: Int = 0,
) : Parcelable {

    val isNameBlank: Boolean
        get() = name.isBlank()

    override fun describeContents(): Int = 0

    /**
     * The write order here must match the argument order in createFromParcel. Booleans are written
     * as 1 or 0, and any nonzero int is read back as true.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(name)
        writeString(phone)
        writeString(email)
        writeInt(if (isJuridicalPerson) 1 else 0)
        writeInt(if (isAuth) 1 else 0)
        writeInt(juridicalPersonCount)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CustomerForm> = object : Parcelable.Creator<CustomerForm> {
            // The three string properties are non-null, so writeToParcel never writes a null
            // string and the !! reads hold for parcels it produced.
            override fun createFromParcel(parcel: Parcel) = CustomerForm(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt()
            )

            override fun newArray(size: Int): Array<CustomerForm?> = arrayOfNulls(size)
        }

        fun empty(): CustomerForm = CustomerForm()
    }
}

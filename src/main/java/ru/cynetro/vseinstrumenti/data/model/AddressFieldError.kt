/*
 * Pairs an address field name with a numeric error code from JSON and carries it through a Parcel,
 * nested inside the warning list of Address.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AddressFieldError(
    val field: String,
    @SerializedName("error_code") val errorCode: Int
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<AddressFieldError> {
        /**
         * Reads the string and then the int, matching the write order in writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): AddressFieldError =
            AddressFieldError(
                parcel.readString(),
                parcel.readInt()
            )

        override fun newArray(size: Int): Array<AddressFieldError?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(field)
        parcel.writeInt(errorCode)
    }
}

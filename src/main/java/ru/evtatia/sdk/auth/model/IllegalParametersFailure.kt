/*
 * Wraps an optional list of parameter names as a parcelable Failure; writeToParcel writes the list
 * and CREATOR rebuilds it through the Parcel constructor.
 */
package ru.evtatia.sdk.auth.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

internal data class IllegalParametersFailure(
    val parameterNames: List<String>? = null
) : Failure() {
    /**
     * A null list is written as a marker and read back as null, so null survives the round trip.
     */
    constructor(parcel: Parcel) : this(
        parcel.createStringArrayList()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(parameterNames)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IllegalParametersFailure> {
        @SuppressLint("ParcelClassLoader")
        override fun createFromParcel(parcel: Parcel): IllegalParametersFailure {
            return IllegalParametersFailure(parcel)
        }

        override fun newArray(size: Int): Array<IllegalParametersFailure?> {
            return arrayOfNulls(size)
        }
    }
}

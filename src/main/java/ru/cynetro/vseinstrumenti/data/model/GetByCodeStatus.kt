/*
 * Parcels a nullable enabled flag and a required checked flag as ints.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GetByCodeStatus(
        @SerializedName("is_enabled") val isEnabled: Boolean? = null,
        @SerializedName("is_checked") val isChecked: Boolean
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For a non-null isEnabled, the block first writes marker 1 and then yields the value for
        // the outer writeInt, so true writes 1, 1. Null writes a single 0.
        parcel.writeInt(if (isEnabled == null) 0 else {
            parcel.writeInt(1)
            if (isEnabled)1 else 0
        }
        )
        parcel.writeInt(if (isChecked)1 else 0)
    }
    companion object CREATOR : Parcelable.Creator<GetByCodeStatus> {
        override fun createFromParcel(parcel: Parcel): GetByCodeStatus {
            return GetByCodeStatus(
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readInt()!=0
            )
        }

        override fun newArray(size: Int): Array<GetByCodeStatus?> {
            return arrayOfNulls(size)
        }
    }
}

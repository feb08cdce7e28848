/*
 * Carries an alert's optional title and text plus a blocking flag. It is filled from JSON and
 * passed between components as a Parcelable.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PaymentAlert(
    val title: String?,
    val text: String?,
    @SerializedName("is_blocking")
    val isBlocking: Boolean
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(text)
        parcel.writeInt(if (isBlocking) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A companion object named CREATOR is exposed as a static CREATOR field, which is where
     * Parcelable lookup finds it.
     */
    companion object CREATOR : Parcelable.Creator<PaymentAlert> {
        override fun createFromParcel(parcel: Parcel): PaymentAlert {
            return PaymentAlert(parcel)
        }

        override fun newArray(size: Int): Array<PaymentAlert?> {
            return arrayOfNulls(size)
        }
    }
}

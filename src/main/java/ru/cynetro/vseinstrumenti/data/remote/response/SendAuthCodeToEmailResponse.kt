/*
 * Carries the reply to sending an auth code by email, mapped from JSON by Gson and made Parcelable
 * by hand. writeToParcel and the parcel constructor must handle the same three values in the same
 * order: the existence flag as an int, the repeat period, then the nullable hidden phone string.
 * Changing a field means changing both places.
 */
package ru.cynetro.vseinstrumenti.data.remote.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SendAuthCodeToEmailResponse(
        @SerializedName("is_email_exist") val isEmailExist: Boolean,
        @SerializedName("repeat_sending_code_period") val repeatSendingCodePeriod: Int,
        @SerializedName("associated_hidden_phone") val associatedHiddenPhone: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A Parcel has no plain boolean slot here, so it is written as 1 or 0, and the constructor
        // reads any nonzero int back as true.
        dest.writeInt(if (isEmailExist) 1 else 0)
        dest.writeInt(repeatSendingCodePeriod)
        dest.writeString(associatedHiddenPhone)
    }

    companion object CREATOR : Parcelable.Creator<SendAuthCodeToEmailResponse> {
        override fun createFromParcel(parcel: Parcel): SendAuthCodeToEmailResponse {
            return SendAuthCodeToEmailResponse(parcel)
        }

        override fun newArray(size: Int): Array<SendAuthCodeToEmailResponse?> {
            return arrayOfNulls(size)
        }
    }

    constructor(parcel: Parcel) : this(
            parcel.readInt() != 0,
            parcel.readInt(),
            parcel.readString()
    )
}

/*
 * Carries the reply to sending an auth code by phone, mapped from JSON by Gson and made Parcelable
 * by hand. The parcel order is the existence flag, the repeat period, the optional confirm period,
 * then the nullable hidden email. The constructor at the bottom reads them back in exactly that
 * order, so a field change must be made in both places.
 */
package ru.cynetro.vseinstrumenti.data.remote.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SendAuthCodeToPhoneResponse(
        @SerializedName("is_phone_exist") val isPhoneExist: Boolean,
        @SerializedName("repeat_sending_code_period") val repeatSendingCodePeriod: Int,
        @SerializedName("confirm_phone_period") val confirmPhonePeriod: Int? = null,
        @SerializedName("associated_hidden_email") val associatedHiddenEmail: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (isPhoneExist) 1 else 0)
        dest.writeInt(repeatSendingCodePeriod)
        // presence flag first, then the value when present
        if (confirmPhonePeriod == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(confirmPhonePeriod)
        }
        dest.writeString(associatedHiddenEmail)
    }

    companion object CREATOR : Parcelable.Creator<SendAuthCodeToPhoneResponse> {
        override fun createFromParcel(parcel: Parcel): SendAuthCodeToPhoneResponse {
            return SendAuthCodeToPhoneResponse(parcel)
        }

        override fun newArray(size: Int): Array<SendAuthCodeToPhoneResponse?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The presence int is read before the period. A written 1 followed by 120 gives a
     * confirmPhonePeriod of 120. A written 0 gives null, and no further int is consumed, so the
     * hidden email string is read next.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt() != 0,
            parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString()
    )
}

/*
 * Carries the confirm_phone_period integer from a Gson-parsed reply and can pass through a Parcel
 * as that single int.
 */
package ru.cynetro.vseinstrumenti.data.remote.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CheckCodeResponse (
    @SerializedName("confirm_phone_period")
    val confirmPhonePeriod: Int

):Parcelable
{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // createFromParcel reads exactly one int back, so this write must stay a single writeInt.
        parcel.writeInt(confirmPhonePeriod)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CheckCodeResponse> {
        override fun createFromParcel(parcel: Parcel): CheckCodeResponse {
            return CheckCodeResponse(parcel.readInt())
        }

        override fun newArray(size: Int): Array<CheckCodeResponse?> {
            return arrayOfNulls(size)
        }
    }
}

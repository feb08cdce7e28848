/*
 * Carries an OAuth-not-connected error, read by Gson from the service, phone and email fields, and
 * round-trips it through an Android Parcel. writeToParcel and createFromParcel must handle the
 * three strings in the same order, or values land in the wrong fields.
 */
package ru.evtatia.sdk.auth.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import ru.evtatia.sdk.auth.account.socialAccount.model.OauthServiceProvider

data class ErrorOauthAccountNotConnected(
    @SerializedName("service") val service: OauthServiceProvider,
    @SerializedName("phone") val phone: String?,
    @SerializedName("email") val email: String?
) : ProcessError() {
    companion object CREATOR : Parcelable.Creator<ErrorOauthAccountNotConnected> {
        override fun createFromParcel(parcel: Parcel): ErrorOauthAccountNotConnected {
            return ErrorOauthAccountNotConnected(
                OauthServiceProvider.valueOf(parcel.readString()!!),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ErrorOauthAccountNotConnected?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(service.name)
        parcel.writeString(phone)
        parcel.writeString(email)
    }
}

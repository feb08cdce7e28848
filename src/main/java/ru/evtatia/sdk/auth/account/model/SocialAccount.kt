/*
 * Links a social account title, which may be null, to its OAuth provider. Gson fills it from the
 * annotated JSON keys, and as a Parcelable it is passed between Android components. The provider
 * is written as its enum name after the title and rebuilt with valueOf, so writing and reading
 * must keep that order.
 */
package ru.evtatia.sdk.auth.account.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import ru.evtatia.sdk.auth.account.socialAccount.model.OauthServiceProvider

/**
 * Class with information about social account.
 *
 * @property title Social account title.
 * @property service Social account service information.
 */
data class SocialAccount(
    @SerializedName("title")
    val title: String?,
    @SerializedName("service")
    val service: OauthServiceProvider
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(title)
            writeString(service.name)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SocialAccount> {
            // A null title survives the round trip through readString. A missing provider name
            // fails at the !!, and a name unknown to OauthServiceProvider makes valueOf throw
            // IllegalArgumentException.
            override fun createFromParcel(parcel: Parcel): SocialAccount {
                with(parcel) {
                    return SocialAccount(
                        title = readString(),
                        service = OauthServiceProvider.valueOf(readString()!!)
                    )
                }
            }

            override fun newArray(size: Int): Array<SocialAccount?> = arrayOfNulls(size)
        }
    }
}

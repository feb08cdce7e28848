package ru.evtatia.sdk.auth.account.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** The account's picture, if it has one. */
data class AvatarInfo(@SerializedName("url") val url: String?) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(url)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AvatarInfo> {
            override fun createFromParcel(parcel: Parcel) = AvatarInfo(parcel.readString())
            override fun newArray(size: Int) = arrayOfNulls<AvatarInfo>(size)
        }
    }
}

/** A service of the account. */
enum class ServiceType {
    @SerializedName("Wallet") WALLET
}

/** A language of the account's texts. */
enum class Language {
    @SerializedName("ru") RU,
    @SerializedName("en") EN
}

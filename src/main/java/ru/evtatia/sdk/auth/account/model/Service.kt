/*
 * Describes a service by its type, title and logo URL. Gson fills it from the annotated JSON keys,
 * and as a Parcelable it is passed between Android components. The type enum is written as its
 * constant name and rebuilt with valueOf. Both sides must keep the order type, title, logoUrl.
 */
package ru.evtatia.sdk.auth.account.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Class with information about service.
 *
 * @property type Service type.
 * @property title Service title.
 * @property logoUrl Service logo url.
 */
data class Service(
    @SerializedName("type")
    val type: ServiceType,
    @SerializedName("title")
    val title: String,
    @SerializedName("logoUrl")
    val logoUrl: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(type.name)
            writeString(title)
            writeString(logoUrl)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Service> {
            // A missing string fails at the !! with NullPointerException. A name that matches no
            // ServiceType constant makes valueOf throw IllegalArgumentException.
            override fun createFromParcel(parcel: Parcel): Service {
                with(parcel) {
                    return Service(
                        type = ServiceType.valueOf(readString()!!),
                        title = readString()!!,
                        logoUrl = readString()!!
                    )
                }
            }

            override fun newArray(size: Int): Array<Service?> = arrayOfNulls(size)
        }
    }
}

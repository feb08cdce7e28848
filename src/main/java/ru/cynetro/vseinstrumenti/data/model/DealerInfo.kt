/*
 * Carries a brand's dealer badge as Gson reads it, with certificate_url mapped to certificateUrl.
 * It is parcelled by hand, and all four strings may be null.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** The official-dealer badge of a brand: its title, text, icon and the dealer certificate's link. */
data class DealerInfo(
    val title: String?,
    val text: String?,
    val image: String?,
    @SerializedName("certificate_url")
    val certificateUrl: String?
) : Parcelable {

    /**
     * Reads the four strings in exactly the order writeToParcel writes them. If either side's
     * order changed without the other, the fields would be swapped.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(text)
        parcel.writeString(image)
        parcel.writeString(certificateUrl)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DealerInfo> {
        override fun createFromParcel(parcel: Parcel): DealerInfo = DealerInfo(parcel)

        override fun newArray(size: Int): Array<DealerInfo?> = arrayOfNulls(size)
    }
}

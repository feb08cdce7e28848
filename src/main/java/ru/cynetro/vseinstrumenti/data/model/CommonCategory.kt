/*
 * Models a category with an optional name, image, colours, sale text and redirect, read by Gson
 * and passed as a Parcelable. Parceling writes five strings plus an optional Redirect, in field
 * order. An int flag marks whether the Redirect is present, and createFromParcel reads that flag
 * before deciding whether to call Redirect's creator. A category counts as valid only when its
 * name is non-empty.
 */
package ru.cynetro.vseinstrumenti.data.model

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ru.cynetro.vseinstrumenti.ui.utils.Validatable

data class CommonCategory(
    val id: String? = null,
    val name: String? = null,
    val image: String? = null,
    val redirect: Redirect? = null,
    @SerializedName("text_color") val textColor: String? = null,
    @SerializedName("sale_text") val saleText: String? = null
) : Parcelable, Validatable {

    companion object CREATOR : Parcelable.Creator<CommonCategory> {
        override fun createFromParcel(parcel: Parcel) =
            CommonCategory(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.run { if (readInt() == 0) null else parcelableCreator<Redirect>().createFromParcel(this) },
                parcel.readString(),
                parcel.readString()
            )

        override fun newArray(size: Int): Array<CommonCategory?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(id)
        writeString(name)
        writeString(image)
        // apply returns the non-null redirect, so writeInt(0) runs only when redirect is null. A 1
        // is followed by the Redirect's own data, in the slot where the reader expects the flag.
        redirect?.apply {
            writeInt(1)
            writeToParcel(parcel, flags)
        } ?: writeInt(0)
        writeString(textColor)
        writeString(saleText)
    }

    override fun isValidObject(): Boolean {
        // A null or empty name fails, but a whitespace-only name still passes.
        return !name.isNullOrEmpty()
    }
}

/*
 * Rubric entry with an id, a name, an optional image and an optional redirect. It is written to a
 * Parcel as three strings followed by a redirect presence marker.
 */
package ru.cynetro.vseinstrumenti.data.model

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

data class RubricItem(
    val id: String,
    val name: String,
    val image: String?,
    val redirect: Redirect?
) : Parcelable {
    /**
     * Field reads must mirror the order in writeToParcel. A null id or name in the parcel makes
     * the !! throw NullPointerException, while a null image is kept as null.
     */
    constructor(params: Parcel) : this(
        id = params.readString()!!,
        name = params.readString()!!,
        image = params.readString(),
        redirect = if (params.readInt() != 0) parcelableCreator<Redirect>().createFromParcel(params) else null
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(id)
            writeString(name)
            writeString(image)
            // Marker 0 means no redirect follows. Marker 1 means the redirect's fields come next;
            // the constructor reads them through the creator that parcelableCreator finds for
            // Redirect.
            if (redirect == null) {
                writeInt(0)
            } else {
                writeInt(1)
                redirect.writeToParcel(out, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RubricItem> {
            override fun createFromParcel(parcelIn: Parcel) : RubricItem = RubricItem(parcelIn)
            override fun newArray(size: Int): Array<RubricItem?> = arrayOfNulls(size)
        }
    }
}

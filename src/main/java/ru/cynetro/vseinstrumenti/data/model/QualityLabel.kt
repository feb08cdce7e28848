/*
 * Describes a quality label: id, name, text and background colors, an icon and optional
 * QualityInfo details. It is Parcelable, and the five strings are written before the nested info.
 * The info is written into the same Parcel after a presence flag instead of as a separate
 * parcelable. Reading hands off to QualityInfo.CREATOR, which uses up exactly the four strings
 * that QualityInfo.writeToParcel wrote.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class QualityLabel(
    val id: String?,
    val name: String?,
    @SerializedName("text_color") val textColor: String?,
    @SerializedName("background_color") val backgroundColor: String?,
    val icon: String?,
    val info: QualityInfo?
) : Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<QualityLabel> = object : Parcelable.Creator<QualityLabel> {
            // Every string field is nullable here, so no non-null assertion is needed.
            override fun createFromParcel(source: Parcel): QualityLabel = QualityLabel(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                when {
                    (source.readInt()) == 0 -> null
                    else -> QualityInfo.CREATOR.createFromParcel(source)
                }
            )
            override fun newArray(size: Int): Array<QualityLabel?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest)
        {
            writeString(id)
            writeString(name)
            writeString(textColor)
            writeString(backgroundColor)
            writeString(icon)
            // A flag of 0 stands for missing info, and 1 is followed by the info's own fields, so
            // the reader must check the flag before delegating.
            when (info) {
                null -> writeInt(0)
                else -> {
                    writeInt(1)
                    info.writeToParcel(this, flags)
                }
            }
        }
    }
}

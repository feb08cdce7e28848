/*
 * Promo popup data, read from JSON by Gson (key auth_required fills authRequired) and passed
 * between Android components as a Parcelable. writeToParcel and createFromParcel must keep the
 * same order: id, image, title, text and code as strings, then period and authRequired. Each of
 * the last two is written as an int presence flag followed by its value.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PromoPopup(
    val id: String,
    val image: String?,
    val title: String?,
    val text: String?,
    val code: String?,
    val period: Long?,
    @SerializedName("auth_required") val authRequired: Boolean?
) :
    Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PromoPopup> = object : Parcelable.Creator<PromoPopup> {
            // id is declared non-null, so the writer never puts a null there, and the !! depends
            // on that.
            override fun createFromParcel(source: Parcel): PromoPopup =
                PromoPopup(
                    source.readString()!!,
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    when ((source.readInt())) {
                        // A flag of 0 means period was null and no long follows, so nothing more
                        // is read for it.
                        0 -> null
                        else -> source.readLong()
                    },
                    when ((source.readInt())) {
                        // The flag is read first; otherwise the next int is turned back into a
                        // Boolean, with 1 giving true.
                        0 -> null
                        else -> source.readInt() != 0
                    },
                )

            override fun newArray(size: Int): Array<PromoPopup?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeString(image)
            writeString(title)
            writeString(text)
            writeString(code)
            // For example, period 3600 writes 1 and then 3600, while null writes only 0.
            when (period) {
                null -> writeInt(0)
                else -> {
                    writeInt(1)
                    writeLong(period)
                }
            }
            // The Boolean is stored as an int because only the flag and an int are written: true
            // writes 1 then 1, and false writes 1 then 0.
            when (authRequired) {
                null -> writeInt(0)
                else -> {
                    writeInt(1)
                    writeInt(if (authRequired) 1 else 0)
                }
            }
        }
    }
}

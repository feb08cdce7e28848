/*
 * Holds one document's icon, name and URL, all nullable. writeToParcel emits the three strings in
 * a fixed order, and Creator reads them back in that same order. The Parcelable framework finds
 * Creator through the CREATOR field.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class Document(val icon: String?, val name: String?, @SerializedName("document_url") val documentUrl: String?) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(icon)
            writeString(name)
            writeString(documentUrl)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Document> {
        override fun createFromParcel(source: Parcel): Document {
            return with(source) {
                // All three values may be null, so the reads need no non-null assertion.
                Document(readString(), readString(), readString())
            }
        }

        override fun newArray(size: Int): Array<Document?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Document> = Creator()
    }
}

/*
 * Describes one best-price block: nine optional strings of text, colours and image, plus an
 * optional list of BestPriceInformer entries. It is a Parcelable with a manual layout. The nine
 * strings come first, then a presence flag for items, then a count, then each informer's own
 * record. The write order and the read order in Creator must stay in step, or every later field is
 * read from the wrong slot.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BestPrice(
    val id: String?,
    val type: String?,
    val title: String?,
    @SerializedName("title_color")
    val titleColor: String?,
    val subtitle: String?,
    val image: String?,
    @SerializedName("background_color")
    val backgroundColor: String?,
    val text: String?,
    val informer: String?,
    val items: List<BestPriceInformer>?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeString(type)
            writeString(title)
            writeString(titleColor)
            writeString(subtitle)
            writeString(image)
            writeString(backgroundColor)
            writeString(text)
            writeString(informer)
            // A null list writes only 0. A non-null list writes 1, its size, then each entry. For
            // example, two informers give 1, 2 and then two four-string records. An empty list
            // writes 1, 0 and reads back as an empty list, not null.
            if (items == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(items.size)
                items.forEach {
                    it.writeToParcel(dest, flags)
                }
            }
        }
    }

    class Creator : Parcelable.Creator<BestPrice> {
        override fun createFromParcel(parcel: Parcel): BestPrice {
            return with(parcel) {
                BestPrice(
                    id = readString(),
                    type = readString(),
                    title = readString(),
                    titleColor = readString(),
                    subtitle = readString(),
                    image = readString(),
                    backgroundColor = readString(),
                    text = readString(),
                    informer = readString(),
                    items = if (readInt() == 0) null else {
                        // The count sizes the ArrayList up front. repeat then reads exactly that
                        // many informer records, so the count must match what was written.
                        val size = readInt()
                        ArrayList<BestPriceInformer>(size).apply {
                            repeat(size) {
                                add(BestPriceInformer.CREATOR.createFromParcel(parcel))
                            }
                        }
                    }
                )
            }
        }

        override fun newArray(size: Int): Array<BestPrice?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * The platform looks up this static field, exposed as a field through JvmField, to rebuild
         * BestPrice from a parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<BestPrice> = Creator()
    }
}

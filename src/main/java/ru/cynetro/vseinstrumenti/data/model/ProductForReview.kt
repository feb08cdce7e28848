/*
 * Holds a product's id, name, image, labels, sku and digital id, reads JSON field names through
 * Gson and crosses Android component boundaries as a Parcelable. The Parcel constructor reads
 * fields in exactly the order writeToParcel writes them. The companion provides the CREATOR and a
 * DiffUtil callback for list adapters.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import com.google.gson.annotations.SerializedName

data class ProductForReview(
    val id: String?,
    val name: String?,
    val image: String?,
    val labels: List<Label>?,
    val sku: String?,
    @SerializedName("product_digital_id")
    val digitalId: Int?
) : Parcelable {
    /**
     * A leading 0 flag means null, and then nothing else was written for that field, so the next
     * read belongs to the following field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else {
            // Labels are written as a count followed by each label's own parcel data
            val size = parcel.readInt()
            // Presized to the written count so the list never grows while labels are read back.
            ArrayList<Label>(size).apply {
                repeat(size) { add(Label.CREATOR.createFromParcel(parcel)) }
            }
        },
        parcel.readString(),
        if (parcel.readInt() == 0) null else {
            // Reached only when the flag was 1, so this int is the written digitalId.
            parcel.readInt()
        }
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(id)
            writeString(name)
            writeString(image)
            // The flag goes before the count so the reader knows whether a count follows.
            if (labels == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(labels.size)
                labels.forEach { it.writeToParcel(this, flags) }
            }
            writeString(sku)
            // For example, 42 writes 1 then 42, and null writes only 0.
            digitalId?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductForReview> = object : Parcelable.Creator<ProductForReview> {
            override fun createFromParcel(parcel: Parcel): ProductForReview {
                // run hands the parcel to the Parcel constructor.
                return parcel.run(::ProductForReview)
            }

            override fun newArray(size: Int): Array<ProductForReview?> = arrayOfNulls(size)
        }

        val diffUtil = object : DiffUtil.ItemCallback<ProductForReview>() {
            override fun areItemsTheSame(oldItem: ProductForReview, newItem: ProductForReview): Boolean {
                // Two items whose ids are both null count as the same item.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: ProductForReview, newItem: ProductForReview): Boolean {
                // Data-class equality compares all six properties, including the labels list
                // element by element.
                return oldItem == newItem
            }
        }
    }
}

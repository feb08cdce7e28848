/*
 * Describes a named comparison collection: an id, optional product ids, an optional total and an
 * optional image. It can be parcelled, checked for emptiness, and diffed in lists. The parcel
 * order is id, the id list, a flag followed by the total when present, then name and image.
 * createFromParcel reads the same order.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import com.google.gson.annotations.SerializedName
import app.mvvm.Emptyable

data class CompareCollection(
    val id: String,
    @SerializedName("products_ids")
    val idsInCollection: List<String>?,
    val total: Int?,
    val name : String,
    val image : String?
) : Parcelable, Emptyable {

    /**
     * Only a known total of 0 counts as empty. A null total is treated as not empty.
     */
    override fun isEmpty(): Boolean = total != null && total == 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CompareCollection> = object : Parcelable.Creator<CompareCollection> {
            override fun newArray(size: Int): Array<CompareCollection?> = arrayOfNulls(size)
            override fun createFromParcel(source: Parcel): CompareCollection = CompareCollection(
                id = source.readString()!!,
                idsInCollection = source.createStringArrayList(),
                total = if (source.readInt() == 0) null else source.readInt(),
                name = source.readString()!!,
                image = source.readString()
            )
        }

        val diffCallback = object : DiffUtil.ItemCallback<CompareCollection>() {
            // This returns false for every pair, so DiffUtil never matches an old item to a new
            // one. Each list update is treated as removals plus insertions.
            override fun areItemsTheSame(oldItem: CompareCollection, newItem: CompareCollection): Boolean =
                false

            override fun areContentsTheSame(oldItem: CompareCollection, newItem: CompareCollection): Boolean =
                oldItem == newItem
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            // This pairs with createStringArrayList in the reader.
            writeStringList(idsInCollection)
            // The let block returns Unit, not null, so the run branch executes only when total is
            // null.
            total?.let {
                writeInt(1)
                writeInt(total)
            } ?: run {
                writeInt(0)
            }
            writeString(name)
            writeString(image)
        }
    }

}

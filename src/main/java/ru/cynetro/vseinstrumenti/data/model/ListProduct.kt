/*
 * Holds a listed product that Gson reads through the SerializedName keys and that Android passes
 * between components as a Parcel. writeToParcel and the hand-written CREATOR must walk the fields
 * in one shared order, so adding or moving a field means changing both together. Nullable objects,
 * the Boolean and the enums get a leading 0/1 int flag. Strings rely on Parcel's own null
 * handling. Price is written with no flag because it is never null.
 */
package ru.cynetro.vseinstrumenti.data.model

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ListProduct(
    val id: String,
    @SerializedName("share_url")
    val shareUrl: String?,
    val image: Image?,
    @SerializedName("favorite_id")
    val favoriteId: String?,
    @SerializedName("has_gift")
    val hasGift: Boolean?,
    var name: String,
    val sku: String?,
    val rating: Float,
    @SerializedName("reviews_count")
    val reviewsCount: Int,
    val sale: Sale?,
    val price: Price,
    @SerializedName("quantity")
    val quantity: Int = 0,
    @SerializedName("commerce_type")
    val commerceType: CommerceType?,
    @SerializedName("compare_status")
    val compareStatus: CompareStatus?
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ListProduct> = object : Parcelable.Creator<ListProduct> {
            // The id and name are asserted with !!, which holds because writeToParcel writes them
            // from non-null properties.
            override fun createFromParcel(source: Parcel): ListProduct =
                ListProduct(
                    id = source.readString()!!,
                    shareUrl = source.readString(),
                    image = if (source.readInt() == 0) null else Image.CREATOR.createFromParcel(source),
                    favoriteId = source.readString(),
                    hasGift = if (source.readInt() == 0) null else source.readInt() != 0,
                    name = source.readString()!!,
                    sku = source.readString(),
                    rating = source.readFloat(),
                    reviewsCount = source.readInt(),
                    sale = if (source.readInt() == 0) null else Sale.CREATOR.createFromParcel(source),
                    price = parcelableCreator<Price>().createFromParcel(source),
                    quantity = source.readInt(),
                    commerceType = if (source.readInt() == 0) null else CommerceType.valueOf(source.readString()!!),
                    compareStatus = if (source.readInt() == 0) null else CompareStatus.valueOf(source.readString()!!)
                )

            override fun newArray(size: Int): Array<ListProduct?> =
                arrayOfNulls(size)

        }
    }

    override fun describeContents() =
        0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeString(shareUrl)
            if (image == null) {
                writeInt(0)
            } else {
                writeInt(1)
                image.writeToParcel(dest, flags)
            }

            writeString(favoriteId)

            if (hasGift == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (hasGift) 1 else 0)
            }

            writeString(name)

            writeString(sku)
            writeFloat(rating)
            writeInt(reviewsCount)
            if (sale == null) writeInt(0) else {
                writeInt(1)
                sale.writeToParcel(dest, flags)
            }

            // Price has no presence flag, so the reader calls the Price creator unconditionally.
            price.writeToParcel(dest, flags)
            // Quantity is always written, even when it still holds its default of 0.
            writeInt(quantity)

            if (commerceType == null) {
                dest.writeInt(0)
            } else {
                writeInt(1)
                writeString(commerceType.name)
            }

            if (compareStatus == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeString(compareStatus.name)
            }
        }
    }
}

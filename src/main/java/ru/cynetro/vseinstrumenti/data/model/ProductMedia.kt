/*
 * Describes one media item of a product and makes it Parcelable by hand. writeToParcel and the
 * Parcel constructor must keep the same field order: id, type name, link, an image flag followed
 * by the image, isCustom as 0 or 1, then uri. The companion factories build placeholder items with
 * an empty id.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ProductMedia(
    val id: String,
    @SerializedName("media_type")
        val type: MediaType,
    val link: String?,
    val image: Image?,
    @SerializedName("is_custom")
        val isCustom: Boolean,
    val uri: Uri? = null
) : Parcelable {
    /**
     * Reads the fields in write order; MediaType.valueOf throws if the stored name matches no
     * constant.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        MediaType.valueOf(parcel.readString()!!),
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { Image.CREATOR.createFromParcel(parcel) },
        parcel.readInt() != 0,
        parcel.readParcelable(ProductMedia::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(type.name)
        parcel.writeString(link)
        // The 0 or 1 flag written before the image lets the reader tell a null image from one
        // written inline by Image's writeToParcel.
        if (image == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            image.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (isCustom) 1 else 0)
        parcel.writeParcelable(uri, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<ProductMedia> {
            override fun createFromParcel(parcel: Parcel): ProductMedia {
                return ProductMedia(parcel)
            }

            override fun newArray(size: Int): Array<ProductMedia?> {
                return arrayOfNulls(size)
            }
        }

        fun createAddPhoto() = ProductMedia(id = "", type = MediaType.ADD_PHOTO, link = null, image = null, isCustom = false, uri = null)
        /**
         * The local Uri is stored both as the image's string source and in uri.
         */
        fun createSingleFromUri(uri: Uri) = ProductMedia(id = "", type = MediaType.IMAGE, link = null, image = Image.createSingle(uri.toString()), isCustom = false, uri = uri)
        fun createStub() = ProductMedia(id = "", type = MediaType.IMAGE, link = null, image = Image.createStub(), isCustom = false, uri = null)
    }
}

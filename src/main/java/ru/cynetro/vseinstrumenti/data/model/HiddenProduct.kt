/*
 * Lets a product record travel between Android components as a Parcelable, and it also acts as a
 * ProductType; Gson maps its snake_case JSON keys. writeToParcel writes the fields in declaration
 * order and encodes the optional redirect as a flag followed by its contents. The nested Creator,
 * exposed as CREATOR, reads the same sequence back.
 */
package ru.cynetro.vseinstrumenti.data.model

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import ru.cynetro.vseinstrumenti.data.remote.response.ProductType

data class HiddenProduct(
    val id: String,
    val sku: String,
    @SerializedName("product_digital_id")
    val digitalId: String,
    val name: String,
    val image: String? = null,
    val redirect: Redirect? = null,
    @SerializedName("category_id")
    val categoryId: String? = null,
    @SerializedName("brand_id")
    val brandId: String? = null
) : Parcelable, ProductType {

    companion object {
        @JvmField
        val CREATOR = HiddenProduct.Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(id)
            writeString(sku)
            writeString(digitalId)
            writeString(name)
            writeString(image)
            // A 0 or 1 marker comes before the redirect so the reader knows whether its fields
            // follow. Those fields are written inline rather than through writeParcelable, so no
            // class name is stored.
            if (redirect == null) {
                writeInt(0)
            } else {
                writeInt(1)
                redirect.writeToParcel(this, flags)
            }
            writeString(categoryId)
            writeString(brandId)
        }
    }

    class Creator : Parcelable.Creator<HiddenProduct> {
        override fun createFromParcel(parcel: Parcel): HiddenProduct {
            // The first four strings are forced non-null, so a null id, sku, digitalId or name in
            // the parcel throws a NullPointerException. The redirect is read through its parcelize
            // creator only when the marker is nonzero.
            return HiddenProduct(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcelableCreator<Redirect>().createFromParcel(parcel),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<HiddenProduct?> {
            return arrayOfNulls(size)
        }

    }
}

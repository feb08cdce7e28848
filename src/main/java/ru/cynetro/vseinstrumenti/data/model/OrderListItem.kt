/*
 * Describes one ordered product: nullable ids and names parsed by Gson from snake_case keys, a
 * quantity and a Revenue. As a Parcelable it writes nine strings, then the int, then the Revenue's
 * own fields into the same parcel. The Creator reads them back in exactly that order.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OrderListItem(
    @SerializedName("product_id")
    val productId: String?,
    @SerializedName("product_sku")
    val productSku: String?,
    @SerializedName("product_digital_id")
    val digitalId: String? = null,
    @SerializedName("category_id")
    val categoryId: String?,
    @SerializedName("product_digital_category_id")
    val productDigitalCategoryId: String?,
    @SerializedName("product_name")
    val productName: String?,
    @SerializedName("product_category_name")
    val productCategoryName: String?,
    @SerializedName("product_brand_name")
    val productBrandName: String?,
    @SerializedName("brand_id")
    val brandId: String?,
    val quantity: Int,
    val revenue: Revenue
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(productId)
        dest.writeString(productSku)
        dest.writeString(digitalId)
        dest.writeString(categoryId)
        dest.writeString(productDigitalCategoryId)
        dest.writeString(productName)
        dest.writeString(productCategoryName)
        dest.writeString(productBrandName)
        dest.writeString(brandId)
        dest.writeInt(quantity)
        // Revenue writes its fields inline rather than as a tagged Parcelable. Its position here
        // must match the Revenue.CREATOR call in createFromParcel, or every later read shifts.
        revenue.writeToParcel(dest, flags)
    }

    class Creator : Parcelable.Creator<OrderListItem> {
        /**
         * Arguments are positional, so the reads follow the constructor order, which matches the
         * write order. The third read fills digitalId even though that field has a default.
         */
        override fun createFromParcel(parcel: Parcel) = OrderListItem(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            Revenue.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(i: Int): Array<OrderListItem?> {
            return arrayOfNulls(i)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderListItem> = Creator()
    }
}

/*
 * Checkout choices for a cart: payment and delivery type, address, user and other-recipient data,
 * shop, delivery price, a juridical-person flag and region. Gson fills them from JSON. Every field
 * has a default, so an empty instance holds only nulls and false. The type is also a Parcelable
 * whose read and write sides must keep one matching field order.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SelectedCartSettings(
    @SerializedName("payment_type")
    val paymentType: String? = null,
    @SerializedName("delivery_type")
    val deliveryType: String? = null,
    val address: Address? = null,
    val user: CartSettingsUser? = null,
    @SerializedName("other_recepient")
    val otherRecepient: CartSettingsOtherRecepient? = null,
    @SerializedName("shop_id")
    val shopId: String? = null,
    @SerializedName("delivery")
    val delivery: DeliveryPrice? = null,
    @SerializedName("is_juristic")
    val isJuridicalPerson: Boolean = false,
    val region: RegionSettingsMeta? = null
) : Parcelable {
    /**
     * The reads mirror writeToParcel exactly: two strings, three nested Parcelables loaded with
     * their own class loaders, a string, another Parcelable, the boxed Boolean, then the region.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readParcelable<Address>(Address::class.java.classLoader),
        source.readParcelable<CartSettingsUser>(CartSettingsUser::class.java.classLoader),
        source.readParcelable<CartSettingsOtherRecepient>(CartSettingsOtherRecepient::class.java.classLoader),
        source.readString(),
        source.readParcelable<DeliveryPrice>(DeliveryPrice::class.java.classLoader),
        source.readValue(Boolean::class.java.classLoader) as Boolean,
        source.readParcelable<RegionSettingsMeta>(RegionSettingsMeta::class.java.classLoader)
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(paymentType)
            writeString(deliveryType)
            // Nested objects are written with flags 0. A null value reads back as null through
            // readParcelable.
            writeParcelable(address, 0)
            writeParcelable(user, 0)
            writeParcelable(otherRecepient, 0)
            writeString(shopId)
            writeParcelable(delivery, 0)
            // writeValue stores the Boolean with a type tag, and the constructor casts readValue
            // back to Boolean, so these two calls must stay paired.
            writeValue(isJuridicalPerson)
            writeParcelable(region, 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SelectedCartSettings> {
            override fun createFromParcel(source: Parcel): SelectedCartSettings = SelectedCartSettings(source)
            override fun newArray(size: Int): Array<SelectedCartSettings?> = arrayOfNulls(size)
        }
    }
}

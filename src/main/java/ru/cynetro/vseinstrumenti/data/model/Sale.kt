/*
 * Sale holds a product's prices, cart state and display extras; Gson fills it from JSON using the
 * snake_case names, and Android passes it between components through the hand-written Parcelable
 * code. writeToParcel and Creator.createFromParcel must stay mirrors of each other: same fields,
 * same order, same encoding. Each nullable object or Int is preceded by an int flag, 0 for null
 * and 1 for present. Nullable strings are written directly, because writeString and readString
 * carry null themselves. Adding or reordering a constructor parameter means changing both sides.
 */
package ru.cynetro.vseinstrumenti.data.model

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Sale(
    val id: String,
    val name: String,
    @SerializedName("commerce_buttons")
    val commerceButtons: ArrayList<CommerceButton>? = ArrayList(),
    val price: Price,
    @SerializedName("old_price")
    val oldPrice: Price,
    @SerializedName("auth_price")
    val authPrice: Price?,
    @SerializedName("installment_plan")
    val installmentPlan: InstallmentPlan?,
    @SerializedName("relative_price")
    val relativePrice: String?,
    val decoration: Decoration?,
    @SerializedName("price_informer")
    val priceInformer: PriceInformer?,
    @SerializedName("cart_item_id")
    val cartItemId: String?,
    @SerializedName("sale_text")
    val saleText: String?,
    val switcher: PriceSwitcher?,
    @SerializedName("cart_item_quantity")
    val cartItemQuantity: Int? = null,
    @SerializedName("restrictions_message")
    val restrictionsMessage: String?,
    val info: String?,
    val multiplicity: Int? = null
) : Parcelable {

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        // The list is written as a presence flag, then its size, then each button in order. For
        // example, two buttons give 1, 2, then two button records, and the reader consumes exactly
        // that sequence.
        if (commerceButtons == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(commerceButtons.size)
            commerceButtons.forEach { it.writeToParcel(dest, flags) }
        }
        // price and oldPrice are non-null, so they get no presence flag, and the reader rebuilds
        // them unconditionally.
        price.writeToParcel(dest, flags)
        oldPrice.writeToParcel(dest, flags)
        if (authPrice == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            authPrice.writeToParcel(dest, flags)
        }
        if (installmentPlan == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            installmentPlan.writeToParcel(dest, flags)
        }
        dest.writeString(relativePrice)
        if (decoration == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            decoration.writeToParcel(dest, flags)
        }
        if (priceInformer == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            priceInformer.writeToParcel(dest, flags)
        }
        dest.writeString(cartItemId)
        dest.writeString(saleText)
        if (switcher == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            switcher.writeToParcel(dest, flags)
        }
        // writeInt cannot express null, so the flag tells the reader whether a quantity int
        // follows; multiplicity below uses the same scheme.
        if (cartItemQuantity == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(cartItemQuantity)
        }
        dest.writeString(restrictionsMessage)
        dest.writeString(info)
        if (multiplicity == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(multiplicity)
        }
    }

    /**
     * Constructor arguments are evaluated left to right, so each read here consumes the parcel in
     * the exact order writeToParcel produced it.
     */
    class Creator : Parcelable.Creator<Sale> {
        override fun createFromParcel(parcel: Parcel): Sale {
            return Sale(
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    val list = ArrayList<CommerceButton>(size)
                    for (i in 0 until size) {
                        list.add(CommerceButton.CREATOR.createFromParcel(parcel))
                    }
                    list
                },
                parcelableCreator<Price>().createFromParcel(parcel),
                parcelableCreator<Price>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<Price>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else InstallmentPlan.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else Decoration.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<PriceInformer>().createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcelableCreator<PriceSwitcher>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Sale?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Sale> = Creator()
    }
}

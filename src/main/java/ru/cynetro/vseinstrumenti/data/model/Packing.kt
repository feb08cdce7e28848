/*
 * Describes a packing option: how many units it holds, its total and per-item Price, an optional
 * sale label and an optional link to a cart entry. Gson fills it from JSON using the snake_case
 * keys in the annotations, and it travels between Android components as a Parcelable.
 * writeToParcel and the private parcel constructor must handle the fields in exactly the same
 * order. A change to one without the other shifts every later read.
 */
package ru.cynetro.vseinstrumenti.data.model

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Packing(
    val quantity: Int,
    val price: Price,
    @SerializedName("item_price")
    val itemPrice: Price,
    @SerializedName("sale_text")
    val saleText: String?,
    @SerializedName("cart_item_id")
    val cartItemId: String? = null,
    @SerializedName("cart_item_quantity")
    val cartItemQuantity: Int? = null
) : Parcelable {

    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcelableCreator<Price>().createFromParcel(parcel),
        parcelableCreator<Price>().createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else {
            parcel.readInt()
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(quantity)
        price.writeToParcel(parcel, flags)
        itemPrice.writeToParcel(parcel, flags)
        parcel.writeString(saleText)
        parcel.writeString(cartItemId)
        if (cartItemQuantity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(cartItemQuantity)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Packing> {
            override fun createFromParcel(parcel: Parcel): Packing {
                return Packing(parcel)
            }

            override fun newArray(size: Int): Array<Packing?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Returns a fixed sample with no cart fields, so cartItemId and cartItemQuantity keep
         * their null defaults.
         */
        fun createStub(): Packing{
            return Packing(
                quantity = 18,
                price = Price(280, "₽", "RUB"),
                itemPrice = Price(13, "₽", "RUB"),
                saleText = "-5%"
            )
        }
    }
}

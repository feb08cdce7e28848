/*
 * Carries a shared cart's link, items and total as a Parcelable, writing and reading them in one
 * fixed order: the url, the item count, each item, then the total.
 */
package ru.cynetro.vseinstrumenti.ui.cart.share

import android.os.Parcel
import android.os.Parcelable
import ru.cynetro.vseinstrumenti.data.model.CartItem
import ru.cynetro.vseinstrumenti.data.model.CartTotal

data class CartSharedForm(
    val url: String,
    val cartItems: List<CartItem>,
    val cartTotal: CartTotal
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CartSharedForm> = object : Parcelable.Creator<CartSharedForm> {
            override fun createFromParcel(parcel: Parcel): CartSharedForm =
                CartSharedForm(
                    url = parcel.readString().orEmpty(),
                    cartItems = mutableListOf<CartItem>().apply {
                        // The count written before the items says how many to read back, so the
                        // total that follows is read from the right position; writeToParcel and
                        // createFromParcel must keep the same field order.
                        repeat(parcel.readInt()) {
                            add(CartItem.CREATOR.createFromParcel(parcel))
                        }
                    },
                    cartTotal = CartTotal.CREATOR.createFromParcel(parcel)
                )

            override fun newArray(size: Int): Array<CartSharedForm?> =
                arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeInt(cartItems.size)
        cartItems.forEach {
            it.writeToParcel(parcel, flags)
        }
        cartTotal.writeToParcel(parcel, flags)
    }
}

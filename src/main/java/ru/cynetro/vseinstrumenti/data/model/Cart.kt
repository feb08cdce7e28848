/*
 * Models a cart as decoded by Gson, whose annotations map snake_case keys to the properties, and
 * lets it travel through Android Parcels via a hand-written CREATOR and writeToParcel.
 * writeToParcel emits fields in a fixed order and createFromParcel reads them back in that same
 * order, delegating each nested model to its own CREATOR, so both sides must be changed together.
 * Lists are written as a count followed by their elements, and each nullable nested value is
 * preceded by a 0/1 presence int. The Emptyable methods report whether the cart holds any items at
 * all.
 */
package ru.cynetro.vseinstrumenti.data.model

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import app.mvvm.Emptyable

data class Cart(
    val items: List<CartItem>,
    @SerializedName("not_available_items")
    val notAvailableItems: List<CartItem>,
    val total: CartTotal,
    @SerializedName("products_blocks")
    val blocks: ArrayList<ProductsBlock>?,
    @SerializedName("infinite_products")
    val infiniteProducts: InfiniteProducts?,
    @SerializedName("cart_number")
    val cartNumber: String?,
    @SerializedName("is_promocode_available")
    val isCouponAvailable: Boolean,
    @SerializedName("promocode")
    val coupon: CartCoupon?,
    @SerializedName("alarm_informer")
    val alarmInformer: AlarmFeed?,
    val informers: List<Informer>?
) : Emptyable, Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Cart> {
            // Reads exactly the sequence writeToParcel produced; the two item lists carry no
            // presence flag, so they always come back non-null, possibly empty.
            override fun createFromParcel(parcel: Parcel): Cart {
                val totalItemsSize = parcel.readInt()
                val totalItems = mutableListOf<CartItem>().apply {
                    repeat(totalItemsSize) {
                        add(CartItem.CREATOR.createFromParcel(parcel))
                    }
                }
                val notAvailableItemsSize = parcel.readInt()
                val totalNotAvailableItems = mutableListOf<CartItem>().apply {
                    repeat(notAvailableItemsSize) {
                        add(CartItem.CREATOR.createFromParcel(parcel))
                    }
                }
                val total = CartTotal.CREATOR.createFromParcel(parcel)
                // For blocks the presence int is followed by a separate count int, so a null list
                // (flag 0) and an empty list (flag 1, count 0) stay distinct after a round trip.
                val hasBlocks = parcel.readInt() != 0
                val blocks = if (!hasBlocks) null else arrayListOf<ProductsBlock>().apply {
                    repeat(parcel.readInt()) {
                        add(ProductsBlock.CREATOR.createFromParcel(parcel))
                    }
                }
                val hasInfiniteProducts = parcel.readInt() != 0
                val infiniteProducts =
                    if (!hasInfiniteProducts) null else InfiniteProducts.CREATOR.createFromParcel(
                        parcel
                    )
                // readString restores null on its own, so cartNumber needs no presence flag.
                val cartNumber = parcel.readString()
                val couponAvailable = parcel.readInt() != 0
                val coupon = if (parcel.readInt() == 0) null
                else CartCoupon.CREATOR.createFromParcel(parcel)
                val alarmFeed = if (parcel.readInt() == 0) null else
                    AlarmFeed.CREATOR.createFromParcel(parcel)

                val informers = if (parcel.readInt() == 0) null else {
                    mutableListOf<Informer>().apply {
                        repeat(parcel.readInt()) {
                            // Informer elements are read through the parcelize-generated creator,
                            // while writeToParcel calls each Informer's own writeToParcel; both
                            // must agree on the layout.
                            add(parcelableCreator<Informer>().createFromParcel(parcel))
                        }
                    }
                }
                return Cart(
                    totalItems,
                    totalNotAvailableItems,
                    total,
                    blocks,
                    infiniteProducts,
                    cartNumber,
                    couponAvailable,
                    coupon,
                    alarmFeed,
                    informers
                )
            }

            override fun newArray(size: Int): Array<Cart?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Field order here defines the parcel format; inserting, removing or reordering a write
     * without mirroring it in createFromParcel shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeInt(items.size)
            items.forEach {
                it.writeToParcel(this, flags)
            }

            writeInt(notAvailableItems.size)
            notAvailableItems.forEach {
                it.writeToParcel(this, flags)
            }

            total.writeToParcel(this, flags)

            if (blocks == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(blocks.size)
                blocks.forEach {
                    it.writeToParcel(this, flags)
                }
            }

            if (infiniteProducts == null) {
                writeInt(0)
            } else {
                writeInt(1)
                infiniteProducts.writeToParcel(this, flags)
            }

            writeString(cartNumber)
            writeInt(if (isCouponAvailable) 1 else 0)

            if (coupon == null) {
                writeInt(0)
            } else {
                writeInt(1)
                coupon.writeToParcel(this, flags)
            }

            if (alarmInformer == null) {
                writeInt(0)
            } else {
                writeInt(1)
                alarmInformer.writeToParcel(this, flags)
            }

            if (informers == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(informers.size)
                informers.forEach {
                    it.writeToParcel(this, flags)
                }
            }
        }
    }

    /**
     * Cart is empty when it has neither available nor unavailable items
     */
    override fun isEmpty(): Boolean =
        items.isNullOrEmpty() && notAvailableItems.isNullOrEmpty()

    /**
     * True when the two lists together hold exactly one entry, since && binds tighter than ||:
     * sizes 0 and 1 or 1 and 0 give true, while 1 and 1 or 0 and 0 give false.
     */
    fun isContainsOneItem() =
        items.isEmpty() && notAvailableItems.size == 1 ||
                notAvailableItems.isEmpty() && items.size == 1

}

/*
 * Represents one cart line as Gson maps it from JSON, derives display prices from it, turns it
 * into the two request shapes the remote layer takes, and moves it between Android components
 * through a hand-written Parcel format. writeToParcel and CREATOR.createFromParcel describe one
 * byte layout and must walk the fields in the same order. Most nullable fields carry an Int
 * presence flag (0 absent, 1 present) before their value, lists add a size after the flag, and
 * strings go through writeString/readString with no flag. Adding, removing or reordering a field
 * means changing both sides at the same position.
 */
package ru.cynetro.vseinstrumenti.data.model

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlin.math.min
import ru.cynetro.vseinstrumenti.data.remote.request.ProductToCart
import ru.cynetro.vseinstrumenti.data.remote.response.CartItemInfo
import ru.cynetro.vseinstrumenti.extensions.isNumericWithSpaces

/**
 * The id, quantity and isSelected fields are var, so they can be changed in place after parsing,
 * while every other field is fixed at construction. Fields with defaults may be missing from the
 * JSON and still get a value when the constructor is called directly, but the Parcel reader passes
 * every argument explicitly.
 */
data class CartItem(
    var id: String,
    val price: Price,
    @SerializedName("old_price") val oldPrice: Price?,
    @SerializedName("auth_price") val authPrice: Price?,
    var quantity: Int,
    @SerializedName("maximum_quantity") val maximumQuantity: Int,
    @SerializedName("quantity_field_disabled") val quantityFieldDisabled: Boolean,
    val informers: List<InformerCart>?,
    val sale: Sale?,
    val labels: List<Label>?,
    @SerializedName("product_id") val productId: String?,
    @SerializedName("product_digital_id") val digitalId: String? = null,
    val sku: String?,
    val image: String?,
    val name: String?,
    @SerializedName("commerce_buttons") val commerceButtons: ArrayList<CommerceButton>? = ArrayList(),
    @SerializedName("is_out_of_stock") val isOutOfStock: Boolean,
    @SerializedName(value = "is_selected") var isSelected: Boolean?,
    val packing: Packing?,
    @SerializedName("delivery_date") val deliveryDate: CartItemDeliveryDate?,
    @SerializedName("sale_text") val saleText: String? = null,
    @SerializedName("gifts") val gifts: List<GiftItem>? = null,
    @SerializedName("product_offers_block") val productOffersBlock: ProductOffersBlock? = null,
    @SerializedName("product_offers") val productOffers: List<ProductLight>?,
    val gift: Gift?,
    @SerializedName("disable_increment") val disableIncrement: Boolean? = null,
    @SerializedName("auth_user_discounts") val authUserDiscounts: List<AuthUserDiscounts>? = null,
    val multiplicity: Int? = null,
    @SerializedName("has_analogs") val hasAnalogs: Boolean? = null,
    @SerializedName("on_order_informer") val onOrderInformer: CommonInformer? = null,
    @SerializedName("category_id") val categoryId: String? = null,
    @SerializedName("brand_id") val brandId: String? = null,
    @SerializedName("favorite_id") val favoriteId: String? = null
) : Parcelable {

    // Takes the sale price when a sale with a price exists, otherwise the regular price, and then
    // keeps the smaller of that and the regular price. For example, price 1000 with sale 900 gives
    // 900, sale 1200 gives 1000, and no sale gives 1000.
    val minPrice: Int get() = min(sale?.price?.price ?: price.price, price.price)
    // Uses the old price when one is present and otherwise falls back to the current price, so
    // oldPrice 1500 with price 1000 gives 1500. The type is inferred from the price fields.
    val value get() = oldPrice?.price ?: price.price

    // Routes productId into one of two slots depending on isNumericWithSpaces. A value passing the
    // check goes to productId, any other value goes to productGuid, and a null productId leaves
    // both null. isPacking is true exactly when a packing object is attached.
    fun toCartItemInfo() = CartItemInfo(
        id = id,
        null,
        saleId = sale?.id,
        productId = productId?.takeIf { it.isNumericWithSpaces() },
        productGuid = productId?.takeUnless { it.isNumericWithSpaces() },
        null,
        isPacking = packing != null,
        quantity = quantity
    )

    // needPacking is true when packing is present and null otherwise, never false. This request
    // keeps productId as it is, with no numeric check.
    fun toProductToCart() = ProductToCart(
        productId = productId,
        quantity = quantity,
        saleId = sale?.id,
        needPacking = if (packing != null) true else null
    )

    // Returning 0 declares no special contents, such as file descriptors, in the parcel.
    override fun describeContents(): Int {
        return 0
    }

    // Each block below has a mirror in createFromParcel that reads the same values in the same
    // order. A mismatch shifts every later read and corrupts the rest of the item.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        // price is non-null, so it is written without a presence flag, and the reader likewise
        // reads it without one.
        price.writeToParcel(dest, flags)
        // Presence-flag pattern: 0 alone for null, or 1 followed by the object's own parcel data.
        if (oldPrice == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            oldPrice.writeToParcel(dest, flags)
        }
        if (authPrice == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            authPrice.writeToParcel(dest, flags)
        }
        dest.writeInt(quantity)
        dest.writeInt(maximumQuantity)
        dest.writeInt(if (quantityFieldDisabled) 1 else 0)
        // List pattern: 0 for null, or 1, then the element count, then each element written by its
        // own writeToParcel. An empty list therefore writes 1 followed by 0, and it comes back as
        // an empty list rather than null.
        if (informers == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(informers.size)
            informers.forEach { it.writeToParcel(dest, flags) }
        }
        if (sale == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            sale.writeToParcel(dest, flags)
        }
        if (labels == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(labels.size)
            labels.forEach { it.writeToParcel(dest, flags) }
        }
        // writeString accepts null and records it itself, so these nullable strings need no
        // presence flag.
        dest.writeString(productId)
        dest.writeString(digitalId)
        dest.writeString(sku)
        dest.writeString(image)
        dest.writeString(name)
        if (commerceButtons == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(commerceButtons.size)
            commerceButtons.forEach { it.writeToParcel(dest, flags) }
        }
        dest.writeInt(if (isOutOfStock) 1 else 0)
        // The nullable Boolean is stored as up to two ints. null writes [0], false writes [1, 0]
        // and true writes [1, 1].
        when (isSelected) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeInt(if (isSelected!!) 1 else 0)
            }
        }
        if (packing == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            packing.writeToParcel(dest, flags)
        }
        if (deliveryDate == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            deliveryDate.writeToParcel(dest, flags)
        }
        dest.writeString(saleText)
        if (gifts == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(gifts.size)
            // Unlike the other lists, gift elements go through writeParcelable, which also stores
            // the class name. That is why the reader has to use readParcelable with a class loader
            // for them.
            gifts.forEach { dest.writeParcelable(it, flags) }
        }
        if (productOffersBlock == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            productOffersBlock.writeToParcel(dest, flags)
        }
        if (productOffers == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(productOffers.size)
            productOffers.forEach { it.writeToParcel(dest, flags) }
        }
        // gift has no presence flag because writeParcelable records a null value itself.
        // readParcelable on the reading side handles that case.
        dest.writeParcelable(gift, flags)
        when (disableIncrement) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeInt(if (disableIncrement!!) 1 else 0)
            }
        }
        if (authUserDiscounts == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(authUserDiscounts.size)
            authUserDiscounts.forEach { it.writeToParcel(dest, flags) }
        }
        // multiplicity is written as a flag followed by the raw Int, so [0] means null and [1, 5]
        // means 5.
        if (multiplicity == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(multiplicity)
        }
        when (hasAnalogs) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeInt(if (hasAnalogs) 1 else 0)
            }
        }
        if (onOrderInformer == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            onOrderInformer.writeToParcel(dest, flags)
        }
        // These three strings close the record. A new field can be appended here only if it is
        // also read after favoriteId in createFromParcel.
        dest.writeString(categoryId)
        dest.writeString(brandId)
        dest.writeString(favoriteId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CartItem> = object : Parcelable.Creator<CartItem> {
            override fun createFromParcel(parcel: Parcel): CartItem {
                // id is a non-null String, so the writer always stores a non-null string, and the
                // !! expects that on the way back.
                val id = parcel.readString()!!
                // The creator for Price is obtained through parcelableCreator and reads Price's
                // own layout, with no leading flag.
                val price = parcelableCreator<Price>().createFromParcel(parcel)!!
                // Reads the presence flag first. A 0 yields null and skips the object, while any
                // other value reads a Price.
                val oldPrice = when (parcel.readInt() == 0) {
                    true -> null
                    false -> parcelableCreator<Price>().createFromParcel(parcel)
                }
                val authPrice = when (parcel.readInt() == 0) {
                    true -> null
                    false -> parcelableCreator<Price>().createFromParcel(parcel)
                }
                val quantity = parcel.readInt()!!
                val maximumQuantity = parcel.readInt()!!
                val quantityFieldDisabled = parcel.readInt()!! != 0
                // Mirrors the list layout: flag, then count, then count elements, each built by
                // the element type's creator.
                val informers = when (parcel.readInt() == 0) {
                    true -> null
                    false -> ArrayList<InformerCart>().apply {
                        repeat(parcel.readInt()) {
                            add(parcelableCreator<InformerCart>().createFromParcel(parcel))
                        }
                    }
                }
                val sale = when (parcel.readInt() == 0) {
                    true -> null
                    false -> Sale.CREATOR.createFromParcel(parcel)
                }
                val labels = when (parcel.readInt() == 0) {
                    true -> null
                    false -> ArrayList<Label>().apply {
                        repeat(parcel.readInt()) {
                            add(Label.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
                val productId = parcel.readString()
                val digitalId = parcel.readString()
                val sku = parcel.readString()
                val image = parcel.readString()
                val name = parcel.readString()
                val commerceButtons = when (parcel.readInt() == 0) {
                    true -> null
                    false -> ArrayList<CommerceButton>().apply {
                        repeat(parcel.readInt()) {
                            add(CommerceButton.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
                val isOutOfStock = parcel.readInt()!! != 0
                // Decodes the tri-state written by writeToParcel: a first int of 0 gives null,
                // otherwise the second int decides true (non-zero) or false.
                val isSelected = when (parcel.readInt() == 0) {
                    true -> null
                    false -> parcel.readInt()!! != 0
                }
                val packing = when (parcel.readInt() == 0) {
                    true -> null
                    false -> Packing.CREATOR.createFromParcel(parcel)
                }
                val deliveryDate = when (parcel.readInt() == 0) {
                    true -> null
                    false -> CartItemDeliveryDate.CREATOR.createFromParcel(parcel)
                }
                val saleText = parcel.readString()
                // Element type is GiftItem? because readParcelable returns a nullable value. The
                // list is cast to List<GiftItem>? when the CartItem is built.
                val gifts = when (parcel.readInt() == 0) {
                    true -> null
                    false -> ArrayList<GiftItem?>().apply {
                        repeat(parcel.readInt()) {
                            add(parcel.readParcelable(CartItem::class.java.classLoader))
                        }
                    }
                }
                val productOffersBlock = when (parcel.readInt() == 0) {
                    true -> null
                    false -> ProductOffersBlock.CREATOR.createFromParcel(parcel)
                }
                val productOffers = when (parcel.readInt() == 0) {
                    true -> null
                    false -> ArrayList<ProductLight>().apply {
                        repeat(parcel.readInt()) {
                            add(parcelableCreator<ProductLight>().createFromParcel(parcel))
                        }
                    }
                }
                // Matches the writeParcelable call for gift and yields null when a null was
                // written.
                val gift = parcel.readParcelable<Gift>(CartItem::class.java.classLoader)
                val disableIncrement = when (parcel.readInt() == 0) {
                    true -> null
                    false -> parcel.readInt() != 0
                }
                val authUserDiscounts = when (parcel.readInt() == 0) {
                    true -> null
                    false -> ArrayList<AuthUserDiscounts>().apply {
                        repeat(parcel.readInt()) {
                            add(parcelableCreator<AuthUserDiscounts>().createFromParcel(parcel))
                        }
                    }
                }
                // The flag decides between null and reading the Int that follows, matching the
                // multiplicity block in writeToParcel.
                val multiplicity = when (parcel.readInt() == 0) {
                    true -> null
                    false -> parcel.readInt()
                }
                val hasAnalogs = when (parcel.readInt() == 0) {
                    true -> null
                    false -> parcel.readInt() != 0
                }
                val onOrderInformer = when (parcel.readInt() == 0) {
                    true -> null
                    false -> CommonInformer.CREATOR.createFromParcel(parcel)
                }
                val categoryId = parcel.readString()
                val brandId = parcel.readString()
                val favoriteId = parcel.readString()
                // The unchecked cast turns the ArrayList<GiftItem?> built above into
                // List<GiftItem>?. The suppression only silences the compiler warning and adds no
                // runtime check on the elements.
                @Suppress("UNCHECKED_CAST")
                return CartItem(
                    id,
                    price,
                    oldPrice,
                    authPrice,
                    quantity,
                    maximumQuantity,
                    quantityFieldDisabled,
                    informers,
                    sale,
                    labels,
                    productId,
                    digitalId,
                    sku,
                    image,
                    name,
                    commerceButtons,
                    isOutOfStock,
                    isSelected,
                    packing,
                    deliveryDate,
                    saleText,
                    gifts as List<GiftItem>?,
                    productOffersBlock,
                    productOffers,
                    gift,
                    disableIncrement,
                    authUserDiscounts,
                    multiplicity,
                    hasAnalogs,
                    onOrderInformer,
                    categoryId,
                    brandId,
                    favoriteId,
                )
            }

            // Supplies an array of the requested size filled with nulls, which the Parcelable
            // machinery fills when reading arrays of CartItem.
            override fun newArray(size: Int): Array<CartItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}

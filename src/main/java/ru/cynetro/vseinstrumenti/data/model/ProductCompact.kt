/*
 * Describes a product in compact form: its names, prices, rating, sale, packing and buttons, with
 * JSON keys mapped through Gson SerializedName annotations. It is also a Parcelable, so it can be
 * passed between Android components. Two derived properties work out prices from the nested Price
 * and Sale objects. The Parcel constructor must read fields in exactly the order writeToParcel
 * writes them. Each nullable non-string field is preceded by an int flag, while nested objects
 * parcel themselves.
 */
package ru.cynetro.vseinstrumenti.data.model

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlin.math.min

data class ProductCompact(
  val id: String,
  val name: String,
  val sku: String,
  val category: ProductCategory? = null,
  val price: Price? = null,
  @SerializedName("old_price")
  val oldPrice: Price? = null,
  @SerializedName("relative_price")
  val relativePrice: String? = null,
  val rating: Float?,
  @SerializedName("reviews_count")
  val reviewsCount: Int?,
  val sale: Sale? = null,
  @SerializedName("cart_item_id")
  val cartItemId: String? = null,
  val packing: Packing? = null,
  @SerializedName("product_digital_id")
  val digitalId: String? = null,
  @SerializedName("commerce_buttons")
  val commerceButtons: ArrayList<CommerceButton>?,
  @SerializedName("is_out_of_stock")
  val isOutOfStock: Boolean,

  val multiplicity: Int? = null,

  @SerializedName("category_id")
  val categoryId: String? = null,
  @SerializedName("brand_id")
  val brandId :String? = null
) : Parcelable {

  /**
   * The lower of the sale price and the current price, using whichever exists; null only when both
   * are missing. Example: sale 900 and price 1000 give 900, and a missing sale with price 1000
   * gives 1000.
   */
  val minPrice: Int?
    get() {
      val salePrice = sale?.price?.price
      val priceOrOldPrice = price?.price
      return when {
        salePrice == null && priceOrOldPrice != null -> priceOrOldPrice
        salePrice != null && priceOrOldPrice == null -> salePrice
        salePrice != null && priceOrOldPrice != null -> min(salePrice, priceOrOldPrice)
        else -> null
      }
    }

  val value: Int?
    get() {
      // Prefers oldPrice over price as an object, so oldPrice 1200 and price 1000 give 1200. A
      // present oldPrice whose own price is null yields null and does not fall back to price.
      return (oldPrice ?: price)?.price
    }

  /**
   * Every read here mirrors a write in writeToParcel, in the same position. Adding, removing or
   * reordering a field on one side only shifts all later reads. The !! on id, name and sku throws
   * if a null string was written.
   */
  constructor(parcel: Parcel) : this(
    parcel.readString()!!,
    parcel.readString()!!,
    parcel.readString()!!,
    if (parcel.readInt() == 0) null else parcelableCreator<ProductCategory>().createFromParcel(parcel),
    if (parcel.readInt() == 0) null else parcelableCreator<Price>().createFromParcel(parcel),
    if (parcel.readInt() == 0) null else parcelableCreator<Price>().createFromParcel(parcel),
    parcel.readString(),
    if (parcel.readInt() == 0) null else parcel.readFloat(),
    if (parcel.readInt() == 0) null else parcel.readInt(),
    if (parcel.readInt() == 0) null else Sale.CREATOR.createFromParcel(parcel),
    parcel.readString(),
    if (parcel.readInt() == 0) null else Packing.CREATOR.createFromParcel(parcel),
    parcel.readString(),
    if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
      ArrayList<CommerceButton>(size).apply {
        // The size written just before the buttons decides how many CommerceButton entries are
        // read back.
        for (i in 0 until size) {
          this.add(CommerceButton.CREATOR.createFromParcel(parcel))
        }
      }
    },
    parcel.readInt() != 0,
    if (parcel.readInt() == 0) null else parcel.readInt(),
    parcel.readString(),
    parcel.readString()
  )

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(id)
    parcel.writeString(name)
    parcel.writeString(sku)
    // Flag 0 means null with nothing following; flag 1 means the value follows, as the constructor
    // expects.
    if (category == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      category.writeToParcel(parcel, flags)
    }
    if (price == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      price.writeToParcel(parcel, flags)
    }
    if (oldPrice == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      oldPrice.writeToParcel(parcel, flags)
    }

    // Strings get no flag because writeString and readString carry null themselves.
    parcel.writeString(relativePrice)

    if (rating == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeFloat(rating)
    }

    if (reviewsCount == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(reviewsCount)
    }

    if (sale == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      sale.writeToParcel(parcel, flags)
    }

    parcel.writeString(cartItemId)

    if (packing == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      packing.writeToParcel(parcel, flags)
    }

    parcel.writeString(digitalId)

    // Writes the flag, then the count, then each button, matching the constructor's size-driven
    // loop.
    if (commerceButtons == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(commerceButtons.size)
      commerceButtons.forEach {
        it.writeToParcel(parcel, flags)
      }
    }

    // Boolean as 1 or 0, read back as non-zero.
    parcel.writeInt(if (isOutOfStock) 1 else 0)


    if (multiplicity == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(multiplicity)
    }

    parcel.writeString(categoryId)
    parcel.writeString(brandId)
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * Parcelable needs a static CREATOR to rebuild instances; newArray returns an array of nulls for
   * the caller to fill.
   */
  companion object CREATOR : Parcelable.Creator<ProductCompact> {
    override fun createFromParcel(parcel: Parcel): ProductCompact {
      return ProductCompact(parcel)
    }

    override fun newArray(size: Int): Array<ProductCompact?> {
      return arrayOfNulls(size)
    }
  }
}

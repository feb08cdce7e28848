/*
 * Holds a total count and a list of categories, and can be written to and read from an Android
 * Parcel by hand. writeToParcel writes the total, then the list size, then each Category. The
 * constructor reads them back in that order.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ProductConsumables(
  val total: Int,
  @SerializedName("items")
  val items: List<Category>
) : Parcelable {
  constructor(parcel: Parcel) : this(
    parcel.readInt(),
    parcel.readInt().let { size ->
      ArrayList<Category>(size).apply {
        for (i in 0 until size) {
          this.add(Category.CREATOR.createFromParcel(parcel))
        }
      }
    }
  )

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(total)
    // items has no null flag, so it must be non-null; the size tells the constructor how many
    // Category entries to read.
    parcel.writeInt(items.size)
    items.forEach {
      it.writeToParcel(parcel, flags)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<ProductConsumables> {
    override fun createFromParcel(parcel: Parcel): ProductConsumables {
      return ProductConsumables(parcel)
    }

    override fun newArray(size: Int): Array<ProductConsumables?> {
      return arrayOfNulls(size)
    }
  }

}

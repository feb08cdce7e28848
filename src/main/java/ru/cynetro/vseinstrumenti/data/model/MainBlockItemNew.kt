/*
 * Holds the data of any main-page block in one class, which Gson fills from JSON and hand-written
 * Parcelable code moves through a Parcel. writeToParcel writes the fields in declaration order,
 * and CREATOR.createFromParcel reads them back in exactly the same order. A field added, removed
 * or moved on one side must therefore change on the other side too. Each nullable object, list or
 * number is preceded by a marker int: 0 for null, 1 for present. Lists then carry their size
 * before their elements.
 */
package ru.cynetro.vseinstrumenti.data.model

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Обобщающий класс для элементов главной страницы, хранит в себе все возможные данные любых блоков.
 */
data class MainBlockItemNew(
  val id: String,
  val title: String?,
  val subtitle: String?,
  val image: String?,
  val redirect: Redirect?,
  val products: List<Product>?,
  val makes: List<Manufacturer>?,
  val categories: List<Category>?,
  val data: List<Article>?,
  val streams: List<Stream>?,
  val banners: List<Banner>?,
  val ids: List<String>?,
  val total: Int?,
  @SerializedName("is_need_tracking")
  val isNeedTracking: Boolean?
): Parcelable {
  /**
   * Returns 0, meaning the flattened form holds no special objects such as file descriptors.
   */
  override fun describeContents() = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(id)
    parcel.writeString(title)
    parcel.writeString(subtitle)
    parcel.writeString(image)
    // A 0 marker means nothing else is written for redirect; the reader checks this same int
    // before it reads a Redirect.
    if (redirect == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      redirect.writeToParcel(parcel, flags)
    }
    if (products == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      // The size lets the reader know how many items to read: two products write 1, 2 and then
      // both products. An empty list writes 1, 0 and reads back as an empty list, not null.
      parcel.writeInt(products.size)
      products.forEach { product ->
        product.writeToParcel(parcel, flags)
      }
    }
    if (makes == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(makes.size)
      makes.forEach { make ->
        make.writeToParcel(parcel, flags)
      }
    }
    if (categories == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(categories.size)
      categories.forEach { category ->
        category.writeToParcel(parcel, flags)
      }
    }
    if (data == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(data.size)
      data.forEach { article ->
        article.writeToParcel(parcel, flags)
      }
    }
    if (streams == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(streams.size)
      streams.forEach { stream ->
        stream.writeToParcel(parcel, flags)
      }
    }
    if (banners == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(banners.size)
      banners.forEach { banner ->
        banner.writeToParcel(parcel, flags)
      }
    }
    // No marker precedes ids because writeStringList encodes null itself; createStringArrayList
    // reads it back on the other side.
    parcel.writeStringList(ids)
    if (total == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(total)
    }
    if (isNeedTracking == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      // The Boolean is stored as an int, 1 for true and 0 for false, so false writes 1, 0 while
      // null writes only 0.
      parcel.writeInt(if (isNeedTracking) 1 else 0)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<MainBlockItemNew> = object : Parcelable.Creator<MainBlockItemNew> {
      override fun createFromParcel(parcel: Parcel): MainBlockItemNew {
        // id is non-null, so a null string at this position throws a NullPointerException through
        // !!.
        val id = parcel.readString()!!
        val title = parcel.readString()
        val subTitle = parcel.readString()
        val image = parcel.readString()
        // parcelableCreator looks up Redirect's creator, while the lists below use each class's
        // CREATOR field; both must read exactly what that class's writeToParcel wrote.
        val redirect = if (parcel.readInt() == 0) null else parcelableCreator<Redirect>().createFromParcel(parcel)
        val products = if (parcel.readInt() == 0) null else {
          val size = parcel.readInt()
          // MutableList calls the lambda size times in order, consuming exactly size products from
          // the parcel before the next marker.
          MutableList(size) {
            Product.CREATOR.createFromParcel(parcel)
          }
        }
        val makes = if (parcel.readInt() == 0) null else {
          val size = parcel.readInt()
          MutableList(size) {
            parcelableCreator<Manufacturer>().createFromParcel(parcel)
          }
        }
        val categories = if (parcel.readInt() == 0) null else {
          val size = parcel.readInt()
          MutableList(size) {
            Category.CREATOR.createFromParcel(parcel)
          }
        }
        val data = if (parcel.readInt() == 0) null else {
          val size = parcel.readInt()
          MutableList(size) {
            Article.CREATOR.createFromParcel(parcel)
          }
        }
        val streams = if (parcel.readInt() == 0) null else {
          val size = parcel.readInt()
          MutableList(size) {
            Stream.CREATOR.createFromParcel(parcel)
          }
        }
        val banners = if (parcel.readInt() == 0) null else {
          val size = parcel.readInt()
          MutableList(size) {
            Banner.CREATOR.createFromParcel(parcel)
          }
        }
        val ids = parcel.createStringArrayList()

        // The marker is read first, so the value int is consumed only when writeToParcel wrote
        // one.
        val total = if (parcel.readInt() == 0) null else parcel.readInt()

        // Any non-zero int reads as true, which matches the 1 or 0 that writeToParcel writes.
        val isNeedTracking = if (parcel.readInt() == 0) null else (parcel.readInt() != 0)

        return MainBlockItemNew(id, title, subTitle, image, redirect, products, makes, categories, data, streams,
          banners, ids, total, isNeedTracking)
      }

      override fun newArray(size: Int): Array<MainBlockItemNew?> {
        return arrayOfNulls(size)
      }
    }
  }
}

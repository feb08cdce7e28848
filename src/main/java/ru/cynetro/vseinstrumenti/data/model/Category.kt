/*
 * Holds one catalog category that Gson fills from snake_case keys, and lets it be passed through
 * Android Parcels and diffed in RecyclerView lists. writeToParcel and Creator must handle the same
 * fields in the same order, with an int 0/1 marker written before each nullable non-string value.
 */
package ru.cynetro.vseinstrumenti.data.model

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import com.google.gson.annotations.SerializedName

data class Category(
	val id: String,
	val name: String,
	val subname: String? = null,
	val image: String? = null,
	val redirect: Redirect? = null,
	@SerializedName("products_count")
	val productsCount: Int = 0,
	@SerializedName("make_id")
	val makeId: String? = null,
	@SerializedName("category_type")
	val categoryType: CategoryType? = null,
	@SerializedName("page_name")
	val pageName: String? = null,
	@SerializedName("brand_id")
	val brandId: String? = null
) : Parcelable {

	override fun describeContents(): Int = 0

	fun isTagPage() = categoryType == CategoryType.TAGPAGE

	override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
		writeString(id)
		writeString(name)
		writeString(subname)
		writeString(image)
		// The 0/1 flag tells createFromParcel whether Redirect data follows; a null redirect
		// writes only the 0.
		if (redirect == null) {
			writeInt(0)
		} else {
			writeInt(1)
			redirect.writeToParcel(this, flags)
		}
		writeInt(productsCount)
		writeString(makeId)
		// The enum is stored by constant name, and valueOf throws if the name read back matches no
		// constant.
		if (categoryType == null) {
			writeInt(0)
		} else {
			writeInt(1)
			writeString(categoryType.name)
		}
		writeString(pageName)
		writeString(brandId)
	}

	class Creator : Parcelable.Creator<Category> {

		/**
		 * Arguments are read in write order; id and name are asserted non-null, so a null there
		 * throws.
		 */
		override fun createFromParcel(parcel: Parcel): Category = Category(
			parcel.readString()!!,
			parcel.readString()!!,
			parcel.readString(),
			parcel.readString(),
			if (parcel.readInt() == 0) null else parcelableCreator<Redirect>().createFromParcel(parcel), parcel.readInt(),
			parcel.readString(),
			if (parcel.readInt() != 0) CategoryType.valueOf(parcel.readString()!!) else null,
			parcel.readString(),
			parcel.readString()
		)

		override fun newArray(size: Int): Array<Category?> = arrayOfNulls(size)
	}

	companion object {

		@JvmField
		val CREATOR: Parcelable.Creator<Category> = Creator()

		/**
		 * Rows count as the same item when their ids match; content equality is data-class equals
		 * over every constructor field.
		 */
		val diffCallback = object : DiffUtil.ItemCallback<Category>() {
			override fun areItemsTheSame(oldItem: Category, newItem: Category): Boolean = oldItem.id == newItem.id

			override fun areContentsTheSame(oldItem: Category, newItem: Category): Boolean = oldItem == newItem
		}
	}
}

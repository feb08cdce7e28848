/*
 * Describes a catalog category that Gson fills from JSON, using SerializedName to map snake_case
 * keys, and that moves between Android components as a Parcel. writeToParcel and createFromParcel
 * share one positional layout. Each of the two optional nested values is preceded by an int flag,
 * 0 when absent and 1 when present. isValidObject treats an entry as usable only when its name is
 * non-empty.
 */
package ru.cynetro.vseinstrumenti.data.model

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import ru.cynetro.vseinstrumenti.ui.utils.Validatable

data class SimpleCategory(
    val id: String,
    val name: String? = null,
    val image: String? = null,
    val redirect: Redirect? = null,
    @SerializedName("text_color") val textColor: String? = null,
    @SerializedName("sale_text") val saleText: String? = null,
    @SerializedName("make_id") val makeId: String? = null,
    @SerializedName("category_type") val categoryType: CategoryType? = null,
    @SerializedName("page_name") val pageName: String? = null
) : Parcelable, Validatable {

    fun isTagPage(): Boolean {
        return categoryType == CategoryType.TAGPAGE
    }

    override fun isValidObject(): Boolean {
        return this.name.isNullOrEmpty().not()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(image)
        // The flag tells the reader whether Redirect data follows: a null redirect writes only 0,
        // and the reader then returns null without reading further.
        if (redirect == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            redirect.writeToParcel(parcel, flags)
        }
        parcel.writeString(textColor)
        parcel.writeString(saleText)
        parcel.writeString(makeId)
        if (categoryType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The enum is stored by its constant name and rebuilt with valueOf, which throws on a
            // name that matches no constant.
            parcel.writeString(categoryType.name)
        }
        parcel.writeString(pageName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SimpleCategory> {
        override fun createFromParcel(parcel: Parcel): SimpleCategory {
            return SimpleCategory(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcelableCreator<Redirect>().createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) CategoryType.valueOf(parcel.readString()!!) else null,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SimpleCategory?> {
            return arrayOfNulls(size)
        }
    }
}

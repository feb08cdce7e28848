/*
 * Models the rows of the option chooser: a selectable Option or a plain-text Informer, each tagged
 * with its ItemType. Both subclasses write and read their own fields by hand, so a list of them
 * can travel in a Bundle, and DIFF_CALLBACK lets a list adapter match old and new rows.
 */
package ru.cynetro.vseinstrumenti.ui.base

import android.os.Parcel
import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil

sealed class OptionChooserItem(val itemType: ItemType) : Parcelable {
    enum class ItemType {
        OPTION,
        INFORMER
    }

    class Option(
        val id: String,
        val name: String,
        val isSelected: Boolean
    ) : OptionChooserItem(ItemType.OPTION) {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Fields are written in the order createFromParcel reads them; isSelected travels as 1 or
         * 0.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            dest.writeString(name)
            dest.writeInt(if (isSelected) 1 else 0)
        }

        /**
         * A companion named CREATOR provides the static CREATOR field that Parcelable classes must
         * expose.
         */
        companion object CREATOR : Parcelable.Creator<Option> {
            override fun createFromParcel(parcel: Parcel): Option {
                // The readString() results are asserted non-null, which matches the non-null
                // strings written in writeToParcel.
                return Option(parcel.readString()!!, parcel.readString()!!, parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<Option?> {
                return arrayOfNulls(size)
            }
        }
    }

    class Informer(
        val id: String,
        val text: String
    ) : OptionChooserItem(ItemType.INFORMER) {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            dest.writeString(text)
        }

        companion object CREATOR : Parcelable.Creator<Informer> {
            override fun createFromParcel(parcel: Parcel): Informer {
                return Informer(parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Informer?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<OptionChooserItem>() {
            // Rows match only when both are the same subclass with the same id, so an Option and
            // an Informer sharing an id never match.
            override fun areItemsTheSame(oldItem: OptionChooserItem, newItem: OptionChooserItem): Boolean {
                return when (oldItem) {
                    is Informer -> {
                        newItem is Informer && oldItem.id == newItem.id
                    }
                    is Option -> {
                        newItem is Option && oldItem.id == newItem.id
                    }
                }
            }

            override fun areContentsTheSame(oldItem: OptionChooserItem, newItem: OptionChooserItem): Boolean {
                // Neither subclass overrides equals, so == compares references: a new instance
                // with the same fields counts as changed and is rebound.
                return oldItem == newItem
            }
        }
    }
}

/*
 * Holds a dialog with an optional title, required text and an optional button. It is parcelled as
 * title, text, then a presence flag. When the flag is set, the button's fields follow inline.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcel
import android.os.Parcelable

data class Dialog(
    val title: String?,
    val text: String,
    val button: ru.cynetro.vseinstrumenti.data.model.Button?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(text)
        if (button == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The button is written inline by its own writeToParcel, with no class name, so the
            // reader must call Button.CREATOR directly.
            button.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<Dialog> {
        override fun createFromParcel(parcel: Parcel): Dialog {
            return Dialog(
                title = parcel.readString(),
                text = parcel.readString()!!,
                button = if (parcel.readInt() != 0) ru.cynetro.vseinstrumenti.data.model.Button.CREATOR.createFromParcel(
                    parcel
                ) else null
            )
        }

        override fun newArray(size: Int): Array<Dialog?> {
            return arrayOfNulls(size)
        }
    }
}

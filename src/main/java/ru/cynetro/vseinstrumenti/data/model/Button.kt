/*
 * Holds a button's text and an optional Redirect, and lets it pass through a Parcel. The redirect
 * is written behind a 1/0 presence flag. The companion object named CREATOR is itself the
 * Parcelable.Creator, so it serves as the static CREATOR field that Android looks for.
 */
package ru.cynetro.vseinstrumenti.data.model

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

data class Button (
    val text: String?,
    val redirect: Redirect?
): Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcelableCreator<Redirect>().createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        // The run branch writes 0 only when redirect is null, since let returns Unit from
        // writeToParcel.
        redirect?.let {
            parcel.writeInt(1)
            redirect.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Button> {
        override fun createFromParcel(parcel: Parcel): Button {
            return Button(parcel)
        }

        override fun newArray(size: Int): Array<Button?> {
            return arrayOfNulls(size)
        }
    }
}

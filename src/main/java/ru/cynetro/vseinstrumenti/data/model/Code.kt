/*
 * Holds a pair of optional strings that can be passed through Parcels.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcel
import android.os.Parcelable

class Code(
	val value: String?,
	val text: String?
) : Parcelable {

	override fun describeContents(): Int = 0

	override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
		writeString(value)
		writeString(text)
	}

	/**
	 * The companion named CREATOR supplies the static field Parcelable needs, and it reads the
	 * fields in the order writeToParcel writes them.
	 */
	companion object CREATOR : Parcelable.Creator<Code> {

		override fun createFromParcel(parcel: Parcel): Code = Code(
			parcel.readString(),
			parcel.readString()
		)

		override fun newArray(size: Int): Array<Code?> = arrayOfNulls(size)
	}
}

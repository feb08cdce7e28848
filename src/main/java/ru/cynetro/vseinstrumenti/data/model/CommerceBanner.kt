/*
 * Describes a promotional banner with an image, titles and their colors, a background and an
 * optional Redirect. Gson fills it from snake_case keys, and it can be passed through Parcels.
 */
package ru.cynetro.vseinstrumenti.data.model

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CommerceBanner(
	val image: String?,
	val title: String?,
	@SerializedName("title_color")
	val titleColor: String?,
	val subtitle: String?,
	@SerializedName("subtitle_color")
	val subtitleColor: String?,
	@SerializedName("background_color")
	val backgroundColor: String?,
	@SerializedName("background_image")
	val backgroundImage: String?,
	val redirect: Redirect?
) : Parcelable {
	override fun describeContents(): Int = 0

	override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
		writeString(image)
		writeString(title)
		writeString(titleColor)
		writeString(subtitle)
		writeString(subtitleColor)
		writeString(backgroundColor)
		writeString(backgroundImage)
		// The redirect is written last, so its 0/1 flag comes after the seven strings; a null
		// redirect writes only the 0.
		if (redirect == null) {
			writeInt(0)
		} else {
			writeInt(1)
			redirect.writeToParcel(this, flags)
		}
	}

	companion object CREATOR : Parcelable.Creator<CommerceBanner> {
		/**
		 * This mirrors writeToParcel field for field, so reordering either side alone misreads
		 * every value after the change.
		 */
		override fun createFromParcel(parcel: Parcel): CommerceBanner = CommerceBanner(
			parcel.readString(),
			parcel.readString(),
			parcel.readString(),
			parcel.readString(),
			parcel.readString(),
			parcel.readString(),
			parcel.readString(),
			if (parcel.readInt() == 0) null else parcelableCreator<Redirect>().createFromParcel(parcel)
		)
		override fun newArray(size: Int): Array<CommerceBanner?> = arrayOfNulls(size)
	}

}

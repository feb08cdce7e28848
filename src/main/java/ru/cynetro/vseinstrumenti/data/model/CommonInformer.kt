/*
 * Models an informer with text, a text colour and an optional action, read by Gson and passed as a
 * Parcelable. The action is written behind a 1 or 0 presence flag and read back through
 * CommerceInformerAction's creator, so both sides must keep the same field order.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CommonInformer(
    val text: String?,
    @SerializedName("text_color")
    val color: String?,
    val action: CommonInformerAction?

) : Parcelable {
    companion object CREATOR : Parcelable.Creator<CommonInformer> {
        private const val stable = 0

        override fun createFromParcel(parcel: Parcel) =
            CommonInformer(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else CommonInformerAction.CREATOR.createFromParcel(parcel)
            )

        override fun newArray(size: Int): Array<CommonInformer?> = arrayOfNulls(size)
    }

    override fun describeContents() = stable

    override fun writeToParcel(parcel: Parcel, flags: Int): Unit = parcel.run {
        writeString(text)
        writeString(color)
        // apply returns the non-null action, so writeInt(0) runs only when action is null.
        action?.apply {
            writeInt(1)
            writeToParcel(parcel, flags)
        } ?: writeInt(0)
    }
}

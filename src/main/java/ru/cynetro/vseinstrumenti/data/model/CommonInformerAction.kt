/*
 * Models an informer action with an optional type, title and text, read by Gson and passed as a
 * Parcelable. The type goes behind a presence flag, written as the enum constant's name.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CommonInformerAction(
    @SerializedName("action_type")
    val actionType: CommonInformerActionType?,
    val title: String?,
    val text: String?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<CommonInformerAction> {
        private const val stable = 0

        override fun createFromParcel(parcel: Parcel) =
            CommonInformerAction(
                parcel.run {
                    // A flag of 1 is followed by the constant's name, which valueOf turns back
                    // into the constant and which throws if no constant matches.
                    if (readInt() == 0) null else
                        CommonInformerActionType.valueOf(readString()!!)
                },
                parcel.readString(),
                parcel.readString()
            )

        override fun newArray(size: Int): Array<CommonInformerAction?> = arrayOfNulls(size)
    }

    override fun describeContents() = stable

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        // Writes the enum's name, not its type string, so the reader must use valueOf on that same
        // name.
        actionType?.apply {
            writeInt(1)
            writeString(name)
        } ?: writeInt(0)
        writeString(title)
        writeString(text)
    }
}

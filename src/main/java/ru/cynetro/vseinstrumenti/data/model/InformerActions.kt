/*
 * Describes one action offered by an informer, optionally with a new region, and writes its own
 * Parcelable code: writeToParcel and the Parcel constructor must keep the same field order, and
 * CREATOR rebuilds instances through that constructor.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class InformerActions(
    val id: String,
    val name: String,
    val about: String,
    @SerializedName("new_region")
    val newRegion: Region?
) : Parcelable {

    /**
     * Compares id case-sensitively with each constant's type, so "changeSelf" gives CHANGE_SELF;
     * no match, or any exception during the scan, gives UNKNOWN.
     */
    fun getInformerActionType(): InformerActionType {
        return try {
            for (informerAction in InformerActionType.values()) {
                if (informerAction.type.contentEquals(id)) {
                    return informerAction
                }
            }
            InformerActionType.UNKNOWN
        } catch (ex: Exception) {
            InformerActionType.UNKNOWN
        }
    }

    companion object CREATOR : Parcelable.Creator<InformerActions> {
        override fun createFromParcel(parcel: Parcel): InformerActions {
            return InformerActions(parcel)
        }

        override fun newArray(size: Int): Array<InformerActions?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads id, name, about, then newRegion, matching writeToParcel; a null string becomes ""
     * because these fields are non-null.
     */
    constructor(parcel: Parcel) : this(
        id = parcel.readString() ?: "",
        name = parcel.readString() ?: "",
        about = parcel.readString() ?: "",
        newRegion = parcel.readParcelable(Region::class.java.classLoader)
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(about)
        parcel.writeParcelable(newRegion, flags)
    }
}

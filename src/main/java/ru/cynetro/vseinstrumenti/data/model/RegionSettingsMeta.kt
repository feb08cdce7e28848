/*
 * Region settings metadata with hand-written Parcelable support. writeToParcel writes both
 * strings, and the Parcel constructor reads them back in the same order.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RegionSettingsMeta(

    @SerializedName("source_region_id")
    val sourceRegionId: String? = null,

    val informer: String? = null

) : Parcelable {

    /**
     * Reads the fields in the order writeToParcel writes them. Swapping either side would exchange
     * sourceRegionId and informer without any error.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sourceRegionId)
        parcel.writeString(informer)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<RegionSettingsMeta> {
        override fun createFromParcel(parcel: Parcel): RegionSettingsMeta = RegionSettingsMeta(parcel)

        override fun newArray(size: Int): Array<RegionSettingsMeta?> = arrayOfNulls(size)
    }
}

/*
 * Describes one shop location and converts it to and from a Parcel field by field. The Parcel
 * constructor mirrors writeToParcel exactly, so adding, removing or reordering a field means
 * changing both together. Nullable strings and parcelables go through writeString or
 * writeParcelable, which record nulls on their own. Geo and each work time are written inline with
 * no null marker, so they must be non-null. Distance and shortDescription are var and can be
 * changed after construction.
 */
package ru.cynetro.vseinstrumenti.data.model

import kotlinx.parcelize.parcelableCreator

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ru.cynetro.vseinstrumenti.R

data class Shop(
    val id: String,
    @SerializedName("shop_type") val shopType: ShopTypeObject?,
    @SerializedName("region_id") val regionId: String,
    val address: String,
    val geo: Geo,
    val metro: String?,
    @SerializedName("metro_color") val metroColor: String?,
    @SerializedName("work_times") val workTimes: ArrayList<WorkTime>,
    var distance: Double?,
    var shortDescription: String?,
    @SerializedName("working_hours_holidays") val workingHoursHoliday: WorkingHoursHoliday?,
    val link: String?
) : Parcelable {

    constructor(parcel: Parcel) : this(
        id = parcel.readString() ?: "",
        shopType = parcel.readParcelable(Shop::class.java.classLoader),
        regionId = parcel.readString() ?: "",
        address = parcel.readString() ?: "",
        geo = Geo.CREATOR.createFromParcel(parcel),
        metro = parcel.readString(),
        metroColor = parcel.readString(),
        // count first, then each item written without a null marker
        workTimes = parcel.readInt().let { count ->
            ArrayList<WorkTime>(count).apply {
                repeat(count) { add(parcelableCreator<WorkTime>().createFromParcel(parcel)) }
            }
        },
        distance = if (parcel.readInt() == 0) null else parcel.readDouble(),
        shortDescription = parcel.readString(),
        workingHoursHoliday = parcel.readParcelable(Shop::class.java.classLoader),
        link = parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Picks a display label from string resources. A missing shopType is treated as SHOP, so it
     * falls back to the shop string.
     */
    fun getTypeString(context: Context): String =
        when (shopType?.type ?: ShopType.SHOP) {
            ShopType.STORE -> context.getString(R.string.store)
            ShopType.SHOP -> context.getString(R.string.shop)
            ShopType.DISTRIBUTE -> context.getString(R.string.distribute_center)
        }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeParcelable(shopType, flags)
        dest.writeString(regionId)
        dest.writeString(address)
        geo.writeToParcel(dest, flags)
        dest.writeString(metro)
        dest.writeString(metroColor)
        // The size goes first so the reader knows how many items to read. For example, an empty
        // list writes 0 and is read back as an empty list.
        dest.writeInt(workTimes.size)
        workTimes.forEach {
            it.writeToParcel(dest, flags)
        }
        if (distance == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(distance!!)
        }
        dest.writeString(shortDescription)
        dest.writeParcelable(workingHoursHoliday, flags)
        dest.writeString(link)
    }

    companion object CREATOR : Parcelable.Creator<Shop> {
        override fun createFromParcel(parcel: Parcel): Shop {
            return Shop(parcel)
        }

        override fun newArray(size: Int): Array<Shop?> {
            return arrayOfNulls(size)
        }
    }
}

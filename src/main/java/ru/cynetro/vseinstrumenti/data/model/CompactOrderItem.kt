/*
 * Holds one order line with its image, count and whether the count is in packs, and moves it
 * across an Android Parcel. writeToParcel and the Parcel constructor must stay in step: first the
 * two strings, then for each nullable field a 0/1 presence flag, followed by the value only when
 * the flag is 1. CREATOR is how the platform and the container classes read it back, and
 * generateMock builds sample instances.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlin.random.Random
import util.randomString

data class CompactOrderItem(
    val id: String,
    val image: String?,
    val quantity: Int?,
    @SerializedName("is_packing") val isPacking: Boolean? = false,
) : Parcelable {

    /**
     * Reads fields in the same order writeToParcel wrote them; a null id string becomes an empty
     * string rather than failing.
     */
    constructor(parcel: Parcel) : this(
        id = parcel.readString().orEmpty(),
        image = parcel.readString(),
        quantity = parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        isPacking = parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
    )

    /**
     * True only for a known count above one: null or 1 gives false, 2 gives true.
     */
    fun needShowQuantity(): Boolean = (quantity != null && quantity > 1)

    /**
     * Picks the unit suffix from isPacking, where null counts as not packing: quantity 3 with
     * isPacking true gives "3 уп.", with false or null it gives "3 шт.", and a null quantity gives
     * an empty string.
     */
    fun renderQuantity(): String = if (quantity == null) "" else if (isPacking == true) "$quantity уп." else "$quantity шт."

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeString(id)
        dest.writeString(image)
        if (quantity == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(quantity)
        }
        if (isPacking == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isPacking) 1 else 0)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<CompactOrderItem> {
                override fun createFromParcel(parcel: Parcel): CompactOrderItem = CompactOrderItem(parcel)

                override fun newArray(size: Int): Array<CompactOrderItem?> = arrayOfNulls(size)
            }

        /**
         * With no seed the shared global generator is used, so results differ on each call;
         * quantity falls in 1 to 3 because the upper bound of nextInt is exclusive.
         */
        fun generateMock(seed: Long? = null): CompactOrderItem {
            val rnd = if (seed == null) Random else Random(seed)

            return CompactOrderItem(
                id = rnd.randomString(32),
                image = "https://cdn.shop.example/imgtmbnf/400x400/img/cats_tale/16.jpg?hash=20241223161241",
                quantity = rnd.nextInt(1, 4),
                isPacking = rnd.nextBoolean(),
            )
        }
    }
}

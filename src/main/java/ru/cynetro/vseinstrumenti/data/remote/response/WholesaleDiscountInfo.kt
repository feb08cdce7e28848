/*
 * Holds a customer's wholesale discount status read from JSON by Gson: current and next level
 * numbers, turnover amounts and a list of per-level settings. The lookup helpers turn a level
 * number into the first matching setting and read its percent, and the type string is mapped onto
 * an enum with a fallback. Parcelable is written by hand, so each nullable non-string field goes
 * out as a 0/1 flag followed by its value, and CREATOR must read the fields back in exactly the
 * same order. A companion factory builds random sample data.
 */
package ru.cynetro.vseinstrumenti.data.remote.response

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlin.random.Random
import ru.cynetro.vseinstrumenti.data.model.Price
import ru.cynetro.vseinstrumenti.data.model.WholesaleDiscountType
import ru.cynetro.vseinstrumenti.data.model.WholesaleSetting

data class WholesaleDiscountInfo(
    @SerializedName(value = "discount_type") val discountType: String? = null,
    @SerializedName(value = "current_level") val currentLevel: Int?,
    @SerializedName(value = "next_level") val nextLevel: Int?,
    val turnover: Price?,
    @SerializedName(value = "turnover_left") val turnoverLeft: Price?,
    @SerializedName(value = "turnover_period") val turnoverPeriod: String? = null,
    val settings: ArrayList<WholesaleSetting>?
) : Parcelable {

    /**
     * Returns the first setting whose level equals currentLevel, so duplicate levels resolve to
     * the earliest entry; returns null when either field is missing or no setting matches.
     */
    fun currentSetting(): WholesaleSetting? {
        if (currentLevel == null || settings == null) {
            return null
        }

        return settings.firstOrNull { setting ->
            setting.level == currentLevel
        }
    }

    /**
     * Same lookup keyed on nextLevel; generateMock leaves nextLevel null at the top level, so this
     * yields null there.
     */
    fun nextSetting(): WholesaleSetting? {
        if (nextLevel == null || settings == null) {
            return null
        }

        return settings.firstOrNull { setting ->
            setting.level == nextLevel
        }
    }

    /**
     * Both percent getters return null whenever the matching setting lookup does.
     */
    fun getDiscountPercentCurrent(): Int? = currentSetting()?.discountPercent

    fun getDiscountPercentNext(): Int? = nextSetting()?.discountPercent

    /**
     * Upper-cases the raw string before matching an enum constant name, so "x" and "X" resolve
     * alike; null, blank or unmatched strings give UNKNOWN instead of throwing.
     */
    fun parsedDiscountType(): WholesaleDiscountType {
        return if (discountType.isNullOrBlank()) {
            WholesaleDiscountType.UNKNOWN
        } else {
            try {
                WholesaleDiscountType.valueOf(discountType.uppercase())
            } catch (e: IllegalArgumentException) {
                WholesaleDiscountType.UNKNOWN
            }
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // Parcel.writeString accepts null, so the two string fields carry no flag.
            writeString(discountType)
            // Flag 0 means null and nothing follows; flag 1 is followed by the value, matching the
            // reads in createFromParcel.
            if (currentLevel == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(currentLevel)
            }
            if (nextLevel == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(nextLevel)
            }
            if (turnover == null) {
                writeInt(0)
            } else {
                writeInt(1)
                turnover.writeToParcel(this, flags)
            }
            if (turnoverLeft == null) {
                writeInt(0)
            } else {
                writeInt(1)
                turnoverLeft.writeToParcel(this, flags)
            }
            writeString(turnoverPeriod)
            if (settings == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // Size followed by each setting, without per-item null markers
                writeInt(settings.size)
                for (setting in settings) {
                    setting.writeToParcel(this, flags)
                }
            }
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WholesaleDiscountInfo> = object : Parcelable.Creator<WholesaleDiscountInfo> {
            // Arguments are passed by position in write order; a 0 flag yields null without
            // consuming a value, so any change to the field order must be made on both sides.
            override fun createFromParcel(source: Parcel): WholesaleDiscountInfo = WholesaleDiscountInfo(
                source.readString(),
                source.readInt().let { if (it == 0) null else source.readInt() },
                source.readInt().let { if (it == 0) null else source.readInt() },
                source.readInt().let { if (it == 0) null else parcelableCreator<Price>().createFromParcel(source) },
                source.readInt().let { if (it == 0) null else parcelableCreator<Price>().createFromParcel(source) },
                source.readString(),
                source.readInt().let {
                    if (it == 0) {
                        null
                    } else {
                        val size = source.readInt()
                        val settings = ArrayList<WholesaleSetting>(size)
                        // Reads exactly size settings back to back, mirroring the unflagged items
                        // written above.
                        repeat(size) {
                            settings.add(parcelableCreator<WholesaleSetting>().createFromParcel(source))
                        }
                        settings
                    }
                }
            )

            override fun newArray(size: Int): Array<WholesaleDiscountInfo?> = arrayOfNulls(size)
        }

        fun generateMock(discountType: WholesaleDiscountType, isMaxLevel: Boolean = false): WholesaleDiscountInfo {
            // nextInt's upper bound is exclusive, so a non-max mock gets level 1, 2 or 3 and a
            // next level one higher; only isMaxLevel reaches 4 with no next level.
            val currentLevel = if (isMaxLevel) 4 else Random.nextInt(1, 4)
            val nextLevel = if (isMaxLevel || currentLevel >= 4) {
                null
            } else {
                currentLevel + 1
            }
            val wholesaleSettings = WholesaleSetting.generateMockList(discountType)
            val turnoverInterval = wholesaleSettings?.find { it.level == currentLevel }?.turnoverInterval
            val turnover = turnoverInterval?.let { Price.createRublePrice(price = Random.nextInt(it.from.price, it.to.price)) }
            // turnoverLeft is the distance from the random turnover to the interval's upper bound,
            // e.g. interval 10000..50000 with turnover 30000 gives 20000 left.
            val turnoverLeft = turnoverInterval?.let {
                // turnover was built from the same non-null interval, so it is present here.
                val turnoverRubles = requireNotNull(turnover).price
                val turnoverIntervalTo = it.to.price
                Price.createRublePrice(turnoverIntervalTo - turnoverRubles)
            }
            return WholesaleDiscountInfo(
                currentLevel = currentLevel,
                nextLevel = nextLevel,
                discountType = discountType.value,
                turnover = turnover,
                turnoverLeft = turnoverLeft,
                turnoverPeriod = "Оборот за последний год",
                settings = wholesaleSettings
            )
        }
    }
}

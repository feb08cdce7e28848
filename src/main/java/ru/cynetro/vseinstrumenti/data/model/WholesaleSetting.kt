/*
 * Holds one wholesale discount tier: a level number, an optional turnover interval and a discount
 * percent. Gson reads it from JSON, and Android components can pass it to each other as a
 * Parcelable. The companion builds mock data. generateMock gives one level-5 tier with a random
 * percent. generateMockList builds a four-tier ladder whose shape depends on the discount type.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class WholesaleSetting(
    val level: Int,
    @SerializedName("turnover_interval") val turnoverInterval: TurnoverInterval? = null,
    @SerializedName("discount_percent") val discountPercent: Int
) : Parcelable {
    companion object {

        /**
         * This is the percent pool for generateMock, and random() picks from it, so repeated calls
         * can return different percents.
         */
        private val discountPercents = listOf(5, 7, 10, 15)

        fun generateMock(): WholesaleSetting {
            return WholesaleSetting(
                5, TurnoverInterval.generateMock(), discountPercents.random()
            )
        }

        /**
         * For any known type it returns levels 1 to 4 with percents 5, 7, 10 and 15, and for
         * UNKNOWN it returns null instead of an empty list.
         */
        fun generateMockList(discountType: WholesaleDiscountType): ArrayList<WholesaleSetting>? {
            val list: ArrayList<WholesaleSetting> = ArrayList<WholesaleSetting>()
            when (discountType) {
                // Only COMPUTED attaches turnover bounds, and each interval starts where the
                // previous one ends, e.g. level 2 spans 150000 to 450000.
                WholesaleDiscountType.COMPUTED -> {
                    list.add(
                        WholesaleSetting(
                            1,
                            TurnoverInterval(Price.createRublePrice(50000), Price.createRublePrice(150000)),
                            5
                        )
                    )
                    list.add(
                        WholesaleSetting(
                            2,
                            TurnoverInterval(Price.createRublePrice(150000), Price.createRublePrice(450000)),
                            7
                        )
                    )
                    list.add(
                        WholesaleSetting(
                            3,
                            TurnoverInterval(Price.createRublePrice(450000), Price.createRublePrice(1500000)),
                            10
                        )
                    )
                    list.add(
                        WholesaleSetting(
                            4,
                            TurnoverInterval(Price.createRublePrice(1500000), Price.createRublePrice(50000000)),
                            15
                        )
                    )
                }
                // FIXED and GENERIC build the same four tiers, with no turnover interval.
                WholesaleDiscountType.FIXED -> {
                    list.add(WholesaleSetting(1, null, 5))
                    list.add(WholesaleSetting(2, null, 7))
                    list.add(WholesaleSetting(3, null, 10))
                    list.add(WholesaleSetting(4, null, 15))
                }
                WholesaleDiscountType.GENERIC -> {
                    list.add(WholesaleSetting(1, null, 5))
                    list.add(WholesaleSetting(2, null, 7))
                    list.add(WholesaleSetting(3, null, 10))
                    list.add(WholesaleSetting(4, null, 15))
                }
                WholesaleDiscountType.UNKNOWN -> return null
            }

            return list
        }
    }
}

/*
 * Parcelable advantage entry holding an icon URL, a title and optional info text, with companion
 * helpers that build identical sample entries, either one at a time or as a list.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LandingAdvantage(
    val icon: String,
    val title: String,
    val info: String?
) : Parcelable {
    companion object {

        fun generateMock(): LandingAdvantage {
            return LandingAdvantage(
                icon = "https://cdn.shop.example/res/img/b2b_new/building.svg",
                title = "Вычет НДС до 22%",
                info = "Тут информация"
            )
        }

        // Produces size - 1 items
        fun generateMockList(size: Int = 5): List<LandingAdvantage> {
            val result = mutableListOf<LandingAdvantage>()
            // The range 1..size-1 is empty when size is 1 or less, so those sizes return an empty
            // list; the default size 5 yields four items.
            for (i in 1..size - 1) {
                result.add(generateMock())
            }
            return result
        }
    }
}

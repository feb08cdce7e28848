/*
 * Describes one header advantage; its image and its title may each be null.
 */
package ru.cynetro.vseinstrumenti.data.model

data class LandingHeaderAdvantage(
    val image: String?,
    val title: String?
) {
    companion object {
        fun generateMock() = LandingHeaderAdvantage(
            image = "https://cdn.store.example/res/img/b2b_new/building.svg",
            title = "Снижаем цены с\u00A0увеличением объема закупок закупок закупов"
        )

        /**
         * Loops with 0 until size, so size 3 adds three equal items, and a size of zero or below
         * returns an empty list.
         */
        fun generateMockList(size: Int = 3) = mutableListOf<LandingHeaderAdvantage>().apply {
            for (i in 0 until size) {
                add(generateMock())
            }
        }
    }
}

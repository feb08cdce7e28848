/*
 * Groups a title with a list of advantage entries.
 */
package ru.cynetro.vseinstrumenti.data.model

data class LandingJuristicAdvantages(
    val title: String,
    val advantages: List<LandingJuristicAdvantage>
) {
    companion object {
        /**
         * Passes 4 explicitly instead of the builder's default of five, so the sample has four
         * equal entries.
         */
        fun generateMock() = LandingJuristicAdvantages(
            title = "Контролируйте заказы и\u00A0отчетность в\u00A0личном кабинете",
            advantages = LandingJuristicAdvantage.generateMockList(4)
        )
    }
}

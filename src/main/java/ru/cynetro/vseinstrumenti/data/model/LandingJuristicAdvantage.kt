/*
 * Pairs a non-null icon reference with the text of one advantage entry.
 */
package ru.cynetro.vseinstrumenti.data.model

data class LandingJuristicAdvantage(
    val icon: String,
    val text: String
) {
    companion object {
        fun generateMock() = LandingJuristicAdvantage(
            icon = "https://cdn.store.example/res/img/b2b_new/building.svg",
            text = "Оперативное выставление счета Оперативное выставление счета"
        )

        /**
         * Loops with 1..size, so it adds size copies (five by default), and a size below 1 leaves
         * the list empty.
         */
        fun generateMockList(size: Int = 5) = mutableListOf<LandingJuristicAdvantage>().apply {
            for (i in 1..size) {
                add(generateMock())
            }
        }
    }
}

/*
 * Headline fact that pairs a short title with supporting text; the companion returns a fixed list
 * of four sample facts.
 */
package ru.cynetro.vseinstrumenti.data.model

data class LandingFact(
    val title: String,
    val text: String
) {

    companion object {

        /**
         * Takes no size argument, so the result always holds these four entries in this order.
         */
        fun generateMockList(): List<LandingFact> {
            val result = mutableListOf<LandingFact>()
            result.add(
                LandingFact(
                    title = "1143 магазина",
                    text = "в\u00a0319 городах – самая большая\nDIY-сеть в России"
                )
            )
            result.add(
                LandingFact(
                    title = "18 лет",
                    text = "заботимся о\u00a0наших клиентах"
                )
            )
            result.add(
                LandingFact(
                    title = "14 700 брендов",
                    text = "— от профи до экономкласса"
                )
            )
            result.add(
                LandingFact(
                    title = "140 000 компаний",
                    text = "обслуживаем ежемесячно"
                )
            )
            return result
        }
    }
}

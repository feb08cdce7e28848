/*
 * Client card pairing an image URL with info text that contains ** markers and line breaks. The
 * mock list alternates between a long and a short text sample.
 */
package ru.cynetro.vseinstrumenti.data.model

data class LandingClientCard(
    val image: String,
    val info: String
) {

    companion object {


        private const val BIG_INFO = "**ООО «Пример»** \nМосква-Сити, Сбер-Сити \n\n**ГК «Образец»** \nОбъекты жилой и\u00a0коммерческой недвижимости, объекты реновации в\u00a0Москве"
        private const val SMALL_INFO = "**ООО «Пример»** \nМосква-Сити, Сбер-Сити test@mail.example или номер +7 (900) 000-00-00"

        fun generateMock(markdownString: String = BIG_INFO): LandingClientCard {
            return LandingClientCard(
                image = "https://cdn.shop.example/res/img/b2b_new/hospital.jpg",
                info = markdownString
            )
        }

        fun generateMockList(size: Int = 5): List<LandingClientCard> {
            val result = mutableListOf<LandingClientCard>()
            for (i in 1..size) {
                // Alternates by index: odd i gets BIG_INFO and even i gets SMALL_INFO, so size 5
                // gives big, small, big, small, big.
                result.add(generateMock(if (i % 2 == 0) SMALL_INFO else BIG_INFO))
            }
            return result
        }
    }
}

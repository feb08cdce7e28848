/*
 * Holds the data for a landing page header: an image reference, a title and a list of advantages.
 */
package ru.cynetro.vseinstrumenti.data.model

data class LandingHeader(
    val image: String,
    val title: String,
    val advantages: List<LandingHeaderAdvantage>
) {
    companion object {
        /**
         * Builds a fixed sample header whose advantages list has three equal mock entries.
         */
        fun generateMock() = LandingHeader(
            image = "https://cdn.store.example/res/img/b2b_new/collage.jpg",
            title = "Покупайте для бизнеса",
            advantages = LandingHeaderAdvantage.generateMockList(3)
        )
    }
}

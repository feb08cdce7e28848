/*
 * Titled block of client cards whose mock delegates to LandingClientCard.generateMockList,
 * defaulting to seven cards: four long texts and three short.
 */
package ru.cynetro.vseinstrumenti.data.model

data class LandingClients(
    val title:String,
    val clients:List<LandingClientCard>
) {
    companion object {
        fun generateMock(size:Int = 7): LandingClients {
            val result = LandingClientCard.generateMockList(size)
            return LandingClients(
                title = "Наши клиенты",
                clients = result
            )
        }
    }
}

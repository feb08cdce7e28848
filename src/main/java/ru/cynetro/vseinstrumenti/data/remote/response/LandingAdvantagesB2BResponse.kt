/*
 * Describes a B2B landing page as a fixed set of blocks: header, advantage list, categories,
 * juristic advantages, facts, clients, questions and a manager number, each mapped from a
 * snake_case JSON key. The companion builds a filled instance from each block type's own
 * generateMock.
 */
package ru.cynetro.vseinstrumenti.data.remote.response

import com.google.gson.annotations.SerializedName
import ru.cynetro.vseinstrumenti.data.model.LandingAdvantage
import ru.cynetro.vseinstrumenti.data.model.LandingCategories
import ru.cynetro.vseinstrumenti.data.model.LandingClients
import ru.cynetro.vseinstrumenti.data.model.LandingFact
import ru.cynetro.vseinstrumenti.data.model.LandingHeader
import ru.cynetro.vseinstrumenti.data.model.LandingJuristicAdvantages
import ru.cynetro.vseinstrumenti.data.model.LandingQuestions

data class LandingAdvantagesB2BResponse(
    @SerializedName("header_block")
    val headerBlock: LandingHeader,
    @SerializedName("content_advantages")
    val contentAdvantages: List<LandingAdvantage>,
    @SerializedName("categories_block")
    val categoriesBlock: LandingCategories,
    @SerializedName("juristic_advantages")
    val juristicAdvantages: LandingJuristicAdvantages,
    @SerializedName("facts")
    val facts: List<LandingFact>,
    @SerializedName("clients_block")
    val clientsBlock: LandingClients,
    @SerializedName("questions_block")
    val questionsBlock: LandingQuestions,
    @SerializedName("manager_number")
    val managerNumber: String,
) {
    companion object {
        /**
         * Returns a new instance on each call, filled entirely from the block types' generateMock
         * helpers plus a literal manager number string.
         */
        fun generateMock(): LandingAdvantagesB2BResponse {
            // Arguments are positional and follow the constructor order, with five advantages and
            // the fact list at its default size.
            return LandingAdvantagesB2BResponse(
                LandingHeader.generateMock(),
                LandingAdvantage.generateMockList(5),
                LandingCategories.generateMock(),
                LandingJuristicAdvantages.generateMock(),
                LandingFact.generateMockList(),
                LandingClients.generateMock(),
                LandingQuestions.generateMock(),
                "8 800 000-00-00"
            )
        }
    }
}

/*
 * Kotlin view of the landing's section composables that the Java facades (decompiled Kotlin) hold
 * as statics: LandingB2BKt's addBlocks calls them by these names, and each one hands on to the
 * static. Taps in the advantages and categories sections arrive as LandingB2BEvent (InfoClick,
 * CategoryClick).
 */
package ru.cynetro.vseinstrumenti.ui.landingb2b

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import coil3.compose.SubcomposeAsyncImageContent
import coil3.compose.SubcomposeAsyncImageScope
import ru.cynetro.vseinstrumenti.data.model.LandingAdvantage
import ru.cynetro.vseinstrumenti.data.model.LandingCategories
import ru.cynetro.vseinstrumenti.data.model.LandingClients
import ru.cynetro.vseinstrumenti.data.model.LandingFact
import ru.cynetro.vseinstrumenti.data.model.LandingHeader
import ru.cynetro.vseinstrumenti.data.model.LandingJuristicAdvantages
import ru.cynetro.vseinstrumenti.data.model.LandingQuestions

@Composable
fun LandingHeader(headerBlock: LandingHeader, modifier: Modifier = Modifier) {
    LandingHeaderSection.LandingHeader(modifier, headerBlock, currentComposer, 0, 0)
}

@Composable
fun AdvantagesList(advantages: List<LandingAdvantage>, modifier: Modifier = Modifier, onEvent: (LandingB2BEvent) -> Unit = {}) {
    LandingAdvantageComposablesKt.AdvantagesList(modifier, advantages, onEvent, currentComposer, 0, 0)
}

@Composable
fun categoryList(categoriesBlock: LandingCategories, modifier: Modifier = Modifier, onEvent: (LandingB2BEvent) -> Unit = {}) {
    LandingB2BComposableKt.categoryList(modifier, categoriesBlock, onEvent, currentComposer, 0, 0)
}

@Composable
fun JuristicAdvantagesSection(juristicAdvantages: LandingJuristicAdvantages, modifier: Modifier = Modifier) {
    LandingJuristicSection.JuristicAdvantagesSection(modifier, juristicAdvantages, currentComposer, 0, 0)
}

@Composable
fun FactsList(facts: List<LandingFact>, modifier: Modifier = Modifier) {
    LandingFactsKt.FactsList(modifier, facts, currentComposer, 0, 0)
}

@Composable
fun ClientsSection(clientsBlock: LandingClients, modifier: Modifier = Modifier) {
    LandingClientsComposables.ClientsSection(modifier, clientsBlock, currentComposer, 0, 0)
}

@Composable
fun LandingQuestionList(questionsBlock: LandingQuestions, state: LandingB2bState, modifier: Modifier = Modifier) {
    LandingQuestionsComposables.LandingQuestionList(modifier, questionsBlock, state, currentComposer, 0, 0)
}

/** A full-size layer that takes the touches, with a progress indicator, drawn while the manager call request runs. */
@Composable
fun LandingB2bScreen(modifier: Modifier = Modifier) {
    LandingB2bKt.LandingB2bScreen(modifier, currentComposer, 0, 0)
}

/** The category picture's content for Java callers: coil's own image content (what SubcomposeAsyncImage draws by default). */
@JvmName("defaultImageContent")
fun defaultImageContentOf(): @Composable SubcomposeAsyncImageScope.() -> Unit = { SubcomposeAsyncImageContent() }

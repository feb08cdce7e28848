/*
 * Flow collector that turns each card-list emission, null included, into a LogoModel carrying the
 * configured logo icon and forwards it downstream. The list's contents never change the output.
 */
package app.spay

import kotlinx.coroutines.flow.FlowCollector
import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody

internal class LogoFlowMapper(
    val downstream: FlowCollector<Any?>,
    val appConfig: AppConfig
) : FlowCollector<ListOfCardsResponseBody?> {
    override suspend fun emit(value: ListOfCardsResponseBody?) {
        // The config is read on every emission and throws MissingConfigError if it is absent at
        // that moment.
        val config = (appConfig as AppConfigImpl).config ?: throw MissingConfigError
        downstream.emit(LogoModel(config.images.logoIcon))
    }
}

package app.spay

import spay.sdk.domain.model.response.OrderScreenDataResponse

internal class SpasiboBonusesCollector {

    /**
     * Yields null when the response is null or carries no bonuses body.
     */
    suspend operator fun invoke(response: OrderScreenDataResponse?) = response?.spasiboBonusesResponseBody
}

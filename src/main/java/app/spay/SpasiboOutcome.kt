package app.spay

import spay.sdk.domain.model.response.SpasiboBonusesResponseBody

/** The user's bonus points loaded for the order. */
data class SpasiboOutcome(val bonuses: SpasiboBonusesResponseBody) : Stage()

package app.spay

import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody

/** The card list loaded for the order. */
data class ListOfCardsOutcome(val listOfCards: ListOfCardsResponseBody) : Stage()

package spay.sdk.domain.model

import app.spay.LoadingState
import app.spay.NoInternetConnectionError
import app.spay.Stage

/** What the order screen has so far: the card list's stage and, when asked for, the BNPL plan's and the bonuses'. */
data class OrderScreenOutcome(
    val listCardsOutcome: Stage,
    val bnplOutcome: Stage?,
    val spasiboOutcome: Stage?,
) {
    private val outcomes get() = listOf(listCardsOutcome, bnplOutcome, spasiboOutcome)

    val isLoading: Boolean get() = outcomes.any { it is LoadingState }

    val isNetworkError: Boolean get() = outcomes.any { it is NoInternetConnectionError }
}

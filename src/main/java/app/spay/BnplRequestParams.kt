package app.spay

import spay.sdk.domain.model.request.ListOfCardsRequestBody

/** The order screen's card-list request: the merchant's authorization and the request's body. */
data class BnplRequestParams(
    val authorization: String,
    val body: ListOfCardsRequestBody,
)

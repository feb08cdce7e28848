package spay.sdk.domain.model.response

/** The user's bonus points and how many of them the order can take. */
data class SpasiboBonusesResponseBody(
    val balance: Long,
    val maxToSpend: Long,
)

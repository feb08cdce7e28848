package spay.sdk.domain.model.response.bnpl

/** The button that offers to pay in parts, with the header shown above the plan. */
data class ButtonBnpl(
    val header: String?,
    val content: String?,
)

package app.ui.postpay

/**
 * What the More tab's postpay block reports (PostpayAgreementsScreen sends these; MoreFragment
 * handles them): a price card tapped, the closing row, retry after an error, and an agreement
 * chosen by its guid.
 */
sealed class PostpayEvent {
    object Default : PostpayEvent()
    object Dismiss : PostpayEvent()
    object Retry : PostpayEvent()
    data class AgreementSelected(val value: String) : PostpayEvent()
}

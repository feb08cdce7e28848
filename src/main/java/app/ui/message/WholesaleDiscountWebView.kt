package app.ui.message

/**
 * The block under a message screen with the wholesale-discount link (shown as a QR code): the link
 * and whether the user's organization was found (dimmed and with another text when it was not).
 */
data class WholesaleDiscountWebView(
    val wholesaleDiscountUrl: String?,
    val isOrgFound: Boolean
)

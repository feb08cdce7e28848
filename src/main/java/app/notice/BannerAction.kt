package app.notice

/**
 * What the order-by-code notice banner (NoticeBannerKt.NoticeBanner) reports: a tap on the
 * organizations link, on the close button, or on the order link, which carries the order code.
 */
sealed class BannerAction {
    object OrganizationsLinkClicked : BannerAction()

    object CloseClicked : BannerAction()

    data class LinkClicked(val code: String) : BannerAction()
}

package app.spay

/** The SDK's screens named in analytics events. */
enum class AnalyticsScreen(val value: String) {
    BNPL_VIEW("BnplView"),
    MERCHANT_VIEW("MerchantView"),
    PROFILE_VIEW("ProfileView"),
    STATUS_VIEW("StatusView"),
}

package app.spay

/** The merchant's setting of whether the SDK shows its own result screen. */
class IsResultViewEnabledByMerchant(val isEnabled: Boolean) : FeatureEvent

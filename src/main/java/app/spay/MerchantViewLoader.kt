/*
 * Runs the device security check for the merchant view and reports the outcome. It tracks one
 * analytics event before the check, then a success or failure event after it. It then sends a
 * HandleDeviceCheckAction carrying DeviceCheckPassed or DeviceCheckFailed to the router. The
 * session's config must be a DeviceSecurityChecker and its router an EffectRouter, or the casts
 * throw.
 */
package app.spay

class MerchantViewLoader(val owner: PaymentSession) {

    suspend operator fun invoke() {
        owner.store.track(
            AnalyticsEvent(
                eType = AnalyticsEventType.SC_BIZONE,
                aType = AnalyticsScreen.MERCHANT_VIEW,
                dType = AnalyticsSource.SC,
            )
        )
        val result = (owner.config as DeviceSecurityChecker).check()
        val deviceCheckStatus = if (result.isSuccess) {
            owner.store.track(
                AnalyticsEvent(
                    eType = AnalyticsEventType.SC_GOOD_BIZONE,
                    aType = AnalyticsScreen.MERCHANT_VIEW,
                    dType = AnalyticsSource.SC,
                )
            )
            DeviceCheckPassed
        } else {
            owner.store.track(
                AnalyticsEvent(
                    eType = AnalyticsEventType.SC_FAIL_BIZONE,
                    aType = AnalyticsScreen.MERCHANT_VIEW,
                    dType = AnalyticsSource.SC,
                    message = result.message,
                )
            )
            // The failure reason is the check result's message, the same text that the failure
            // event carries.
            DeviceCheckFailed(reason = result.message)
        }
        (owner.router as EffectRouter).handleEffect(HandleDeviceCheckAction(deviceCheckStatus))
    }
}

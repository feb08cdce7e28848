package app.spay

import device.signals.CollectorConfig
import device.signals.SignalCollector
import device.signals.StateHolder
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import spay.sdk.RedirectActivity
import spay.sdk.SPaySdk
import spay.sdk.SPaySdkApp
import spay.sdk.api.PaymentResult
import spay.sdk.domain.model.response.paymentToken.errorResponse.FraudMonCheckResult
import spay.sdk.view.PhoneNumberCompositeView
import zone.bi.mobile.fingerprint.api.SignalType
import zone.bi.mobile.fingerprint.api.serialize.HmacSigner
import zone.bi.mobile.sdk.SdkConfig
import zone.bi.mobile.sdk.SdkSessionFactory

/**
 * The bank-app payment SDK's jobs (JOBS.md part 2, S15-S24) from their entries, on Robolectric's Android.
 * S15 runs from SPayLauncher/SPaySdk.pay to the SDK's screen; the screens themselves (S16-S22) wait for the SDK's effect
 * handler; their server stand-in is stubs.spay.SPayServer.
 */
@RunWith(RobolectricTestRunner::class)
class SpayJobsTest {

    private val app get() = RuntimeEnvironment.getApplication()

    private fun collect(vararg types: SignalType) =
        JSONObject(SignalCollector(app).collect(CollectorConfig(types.toList())).buildPayload())

    /** S15: the merchant's call opens the SDK's screen for its order, with a session holding the order and the callback. */
    @Test
    fun s15PayWithBonusesOpensTheSdkForTheOrder() {
        val results = mutableListOf<PaymentResult>()
        val callback: (PaymentResult) -> Unit = { results += it }
        SPayLauncher.launchWithBonuses(SPaySdk(), app, "order-7", "150000", "tools-shop", "Tools shop", "Drill", callback)

        val started = shadowOf(app).nextStartedActivity
        assertEquals(RedirectActivity::class.java.name, started.component!!.className)
        assertEquals("150000", started.getStringExtra(SPaySdk.EXTRA_AMOUNT))
        assertEquals("WithBonuses", started.getStringExtra(SPaySdk.EXTRA_METHOD))
        val session = SPaySdkApp.instance.sdkComponent as OrderScreenViewModel
        assertEquals("order-7", session.merchantData!!.orderId)
        assertEquals("tools-shop", session.merchantData!!.merchantLogin)
        assertEquals(null, session.merchantData!!.phoneNumber)
        assertSame(callback, PaymentCallbackHolder.callback)

        // a second payment starts a session of its own
        SPayLauncher.launchWithBonuses(SPaySdk(), app, "order-8", "990", "tools-shop", "Tools shop", "Saw", callback)
        assertEquals("order-8", (SPaySdkApp.instance.sdkComponent as OrderScreenViewModel).merchantData!!.orderId)
        assertNotSame(session, SPaySdkApp.instance.sdkComponent)
        assertEquals(RedirectActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(results.isEmpty())

        // without the SDK object the launcher refuses before any screen opens
        assertThrows(NullPointerException::class.java) {
            SPayLauncher.launchWithBonuses(null, app, "order-9", "1", "tools-shop", "Tools shop", "Saw", callback)
        }
        assertEquals(null, shadowOf(app).nextStartedActivity)
        assertEquals("order-8", (SPaySdkApp.instance.sdkComponent as OrderScreenViewModel).merchantData!!.orderId)
    }

    /** S22: the fraud review screen's view model shows the review mode of the check's verdict; a pause shows none. */
    @Test
    fun fraudReviewScreenTakesTheModeOfTheVerdict() {
        val channel = object : EventChannel { override fun handleEffect(effect: AbstractStub) {} }
        val analytics = object : AnalyticsInteractor { override fun track(event: AnalyticsEvent) {} }
        fun modeFor(result: FraudMonResultHolder): ReviewMode? {
            val state = ViewModelStateHolder()
            state.restoreState(FlowWrapper(FraudMonReviewOutcome(result)))
            val viewModel = FraudMonReviewViewModel(analytics, OrderScreenViewModel(kotlinx.coroutines.MainScope()),
                object : UserIdRepository {}, channel, state)
            shadowOf(android.os.Looper.getMainLooper()).idle()
            return viewModel.modes.value
        }
        val deny = FraudMonCheckResult("DENY", null, false)
        val review = FraudMonCheckResult("REVIEW", "SMSP", false)
        assertEquals(ReviewMode.DENY_MODE, modeFor(FraudMonDeny(deny)))
        assertEquals(ReviewMode.DENY_BLOCK_MODE, modeFor(FraudMonDenyBlock(deny.copy(isClientBlock = true))))
        assertEquals(ReviewMode.OTP_REVIEW_MODE, modeFor(OtpReviewMode(review)))
        assertEquals(ReviewMode.REVIEW_HINT_MODE, modeFor(FraudMonReviewHint(review.copy(confirmMethodFactor = "HINT"))))
        assertEquals(null, modeFor(FraudMonWithoutMode))

        // a screen opened on another stage is refused at once
        val other = ViewModelStateHolder()
        assertThrows(ClassCastException::class.java) {
            FraudMonReviewViewModel(analytics, OrderScreenViewModel(kotlinx.coroutines.MainScope()),
                object : UserIdRepository {}, channel, other)
        }
    }

    /** S23: the device-signal payload holds what this device reports, parts only under a requested parent. */
    @Test
    fun s23CollectsTheDeviceSignalPayload() {
        val device = collect(SignalType.DeviceModel, SignalType.DeviceSystemName, SignalType.BuildInfo,
            SignalType.BuildManufacturer, SignalType.ContextualAttributes)
        assertEquals(android.os.Build.MODEL, device.getString("DeviceModel"))
        assertEquals("Android", device.getString("DeviceSystemName"))
        assertEquals(android.os.Build.MANUFACTURER, device.getJSONObject("BuildInfo").getString("MANUFACTURER"))
        assertEquals(java.util.TimeZone.getDefault().id, device.getJSONObject("ContextualAttributes").getString("TimeZone"))

        val app = collect(SignalType.AppInfo, SignalType.BuildBrand)
        assertEquals(this.app.packageName, app.getJSONObject("AppInfo").getString("PackageName"))
        assertFalse("a part without its parent is left out", app.has("BuildBrand") || app.has("BuildInfo"))

        // a signal that no collector provides is refused when the run is set up
        assertThrows(IllegalArgumentException::class.java) { collect(SignalType.Languages) }
    }

    /** S24: a session's feature is built once from the session's own components; payloads are signed with HMAC-SHA256. */
    @Test
    fun s24StartsTheSdkSessionAndSigns() {
        val factory = SdkSessionFactory(app, ViewFactory(app), SdkConfig())
        val provider = factory.createSession()
        val feature = provider.get()
        assertTrue(feature is StateHolder)
        assertSame(feature, provider.get())
        assertNotSame(provider, factory.createSession())

        assertEquals("f7bc83f430538424b13298e6aa6fb143ef4d59a14946175997479dbc2d1a3cd8",
            HmacSigner.hmacSha256Hex("The quick brown fox jumps over the lazy dog", "key"))
        assertEquals("", HmacSigner.hmacSha256Hex(null, "key"))
    }

    /** The phone sign-in field (S16) shows what is typed as "+7 900-123-45-67", as far as the digits go. */
    @Test
    fun phoneNumberIsShownFormattedWhileTyped() {
        val field = PhoneNumberCompositeView(app)
        field.setText("79001234567")
        assertEquals("+7 900-123-45-67", field.text.toString())
        assertEquals(field.text!!.length, field.selectionEnd)
        field.setText("8 (900) 12")
        assertEquals("+8 900-12", field.text.toString())
        field.setText("+7 900-123-45-6789")
        assertEquals("+7 900-123-45-67", field.text.toString())
        field.setText("")
        assertEquals("", field.text.toString())
    }
}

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
import spay.sdk.view.PhoneNumberCompositeView
import zone.bi.mobile.fingerprint.api.SignalType
import zone.bi.mobile.fingerprint.api.serialize.HmacSigner
import zone.bi.mobile.sdk.SdkConfig
import zone.bi.mobile.sdk.SdkSessionFactory

/**
 * The bank-app payment SDK's jobs (JOBS.md part 2, S15-S24) from their entries, on Robolectric's Android.
 * S15-S22 (the SDK's screens) are not in the build yet; their server stand-in is stubs.spay.SPayServer.
 */
@RunWith(RobolectricTestRunner::class)
class SpayJobsTest {

    private val app get() = RuntimeEnvironment.getApplication()

    private fun collect(vararg types: SignalType) =
        JSONObject(SignalCollector(app).collect(CollectorConfig(types.toList())).buildPayload())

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

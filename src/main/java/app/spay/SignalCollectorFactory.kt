package app.spay

import android.content.Context
import device.signals.SignalCollector
import okhttp3.OkHttpClient

/** Creates the device-signal collector that the SDK's fraud check hands its payload from. */
object SignalCollectorFactory {
    /** The payload goes back to the caller; the collector itself sends nothing, so the client is not used. */
    @JvmStatic
    fun create(context: Context, client: OkHttpClient): SignalCollector = SignalCollector(context)
}

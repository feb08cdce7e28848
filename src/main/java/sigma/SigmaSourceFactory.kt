package sigma

import android.app.Application
import app.remoteconfig.SigmaManager
import app.remoteconfig.SigmaSource
import sigma.rules.engine.SigmaLogger

/**
 * Makes the remote-config clients. The app calls init once at start with the config server's
 * address and its project token; create throws IllegalStateException before that.
 */
object SigmaSourceFactory {
    private var application: Application? = null
    private var token = ""
    private var endpoint = ""

    fun init(application: Application, token: String, endpoint: String) {
        this.application = application
        this.token = token
        this.endpoint = endpoint.trimEnd('/')
    }

    /** A client for the project named apiKey; it starts fetching the config at once. */
    fun create(apiKey: String): SigmaSource {
        val app = application ?: throw IllegalStateException("SigmaSourceFactory.init was not called")
        return SigmaManager.create(app, token, REFRESH_INTERVAL, null, RETRY_COUNT, apiKey, endpoint, object : SigmaListener {
            override fun onSuccess(data: Map<String, Any>) = SigmaLogger.INSTANCE.logDebug(apiKey, "feature flags: $data")

            override fun onError(error: Throwable) = SigmaLogger.INSTANCE.logError(apiKey, error.toString())
        })
    }

    private const val REFRESH_INTERVAL = 60_000L
    private const val RETRY_COUNT = 3
}

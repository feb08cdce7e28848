/*
 * Performs GET requests for a remote configuration and for a geolocation payload, each sent with
 * the token, the user id and a fixed SDK name and version. Both public calls go through one
 * private request method. It runs the call on the IO dispatcher, retries under a delay policy and
 * returns the first string emitted.
 */
package app.remoteconfig

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.retryWhen
import ru.jalladex.sigma.ExecuteGetLambda
import ru.jalladex.sigma.RetryDelayLambda

/**
 * The stored retryCount is only a default: fetchConfig can override it per call, while fetchGeo
 * always uses it.
 */
internal class ConfigApi(
    val endpoint: String,
    private val token: String,
    private val retryCount: Int,
    val apiKey: String
) {
    private suspend fun request(endpoint: String, parameters: Map<String, String>,  retryCount : Int) : String {
        val retryDelay = RetryDelayLambda(retryCount)
        // retryWhen hands each failed attempt's zero-based index to the delay object and then
        // invokes it. A true result collects the flow again and reruns the GET, while a false one
        // lets the error reach first(). first() stops collecting after one value, so exactly one
        // response string is returned.
        return flow { ExecuteGetLambda(this@ConfigApi, endpoint, parameters).invokeSuspend(this) }
            .retryWhen { _, attempt -> retryDelay.retryCount = attempt; retryDelay.invokeSuspend() }
            .flowOn(Dispatchers.IO)
            .first()
    }

    suspend fun fetchConfig(userId: String, retryCount: Int = this.retryCount): String {
        return try {
            request("config.json", mapOf(
                "token" to token,
                "user-id" to userId,
                "sdk-name" to "android",
                "sdk-version" to "4.3.3"
            ), retryCount)
        } catch (e: CancellationException) {
            // Cancellation is rethrown unchanged so the caller's coroutine stops normally instead
            // of seeing a wrapped failure.
            throw e
        } catch (e: Throwable) {
            // Any other failure, including one left after retries are used up, becomes a
            // RuntimeException whose message embeds the original's text.
            throw RuntimeException("Couldn't retrieve SIGMA config!\n$e")
        }
    }

    suspend fun fetchGeo(userId: String): String {
        return try {
            // Sends the same fields as fetchConfig, but to the geo path and with no per-call retry
            // override.
            request("geo", mapOf(
                "token" to token,
                "user-id" to userId,
                "sdk-name" to "android",
                "sdk-version" to "4.3.3"
            ), retryCount)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            throw RuntimeException("Couldn't retrieve SIGMA location!\n$e")
        }
    }
}

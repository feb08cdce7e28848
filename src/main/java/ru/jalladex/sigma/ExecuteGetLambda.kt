/*
 * Performs one HTTP GET to the client's endpoint plus path through a Firebase
 * Performance–instrumented connection and emits the first line of the response body to a flow
 * collector. Headers are set before the body is read. A status outside 200..299 raises IOException
 * with the response message, and the connection is disconnected in every case.
 */
package ru.jalladex.sigma

import app.remoteconfig.ConfigApi
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.flow.FlowCollector
import sigma.rules.engine.SigmaLogger

internal class ExecuteGetLambda(
    private val client: ConfigApi,
    private val path: String,
    private val headers: Map<String, String>,
) {
    suspend fun invokeSuspend(collector: FlowCollector<String>) {
        SigmaLogger.INSTANCE.logDebug(client.apiKey, "executeGetRequest $path")
        val url = FirebasePerfUrlConnection.instrument(
            URL("${client.endpoint}/$path").openConnection()
        ) as HttpURLConnection
        try {
            url.requestMethod = "GET"
            headers.forEach { (k, v) -> url.setRequestProperty(k, v) }
            // Only the first body line is read and logged; use closes the reader afterwards.
            val result = url.inputStream.bufferedReader()
                .use { it.readLine().also { result -> SigmaLogger.INSTANCE.logDebug(client.apiKey, "executeGetRequest $path result: #$result") } }
            if (url.responseCode !in 200..299) throw IOException(url.responseMessage)

            collector.emit(result)
        } finally {
            url.disconnect()
        }
    }
}

/*
 * Adapts OkHttp to Ktor's HttpClientEngine. Each Ktor request is copied into an OkHttp request and
 * run blocking on the IO dispatcher. Its response is read whole into a Ktor response.
 */
package ru.evtatia.sdk.signInApi

import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.HttpClientEngineConfig
import io.ktor.client.request.HttpRequestData
import io.ktor.client.request.HttpResponseData
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpProtocolVersion
import io.ktor.http.HttpStatusCode
import io.ktor.http.content.OutgoingContent
import io.ktor.http.headersOf
import io.ktor.util.InternalAPI
import io.ktor.util.date.GMTDate
import io.ktor.utils.io.ByteReadChannel
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/** The HTTP engine of the platform: the requests of the sign-in API's client go out through OkHttp. */
internal object Platform {

    /**
     * One timeout in seconds covers connecting, reading and writing.
     */
    fun createHttpEngine(timeoutSec: Long, isDebug: Boolean): HttpClientEngine = OkHttpEngine(
        OkHttpClient.Builder()
            .connectTimeout(timeoutSec, TimeUnit.SECONDS)
            .readTimeout(timeoutSec, TimeUnit.SECONDS)
            .writeTimeout(timeoutSec, TimeUnit.SECONDS)
            .build()
    )

    private class OkHttpEngine(private val client: OkHttpClient) : HttpClientEngine {
        override val dispatcher = Dispatchers.IO
        override val config = HttpClientEngineConfig()
        override val coroutineContext: CoroutineContext = SupervisorJob() + dispatcher

        @OptIn(InternalAPI::class)
        override suspend fun execute(data: HttpRequestData): HttpResponseData = withContext(dispatcher) {
            // Only a ByteArrayContent body is sent as bytes. Otherwise a GET goes without a body
            // and any other method with an empty one, since OkHttp rejects a POST without a body.
            val bytes = (data.body as? OutgoingContent.ByteArrayContent)?.bytes()
            val type = data.body.contentType?.toString() ?: data.headers[HttpHeaders.ContentType]
            // Every value of a repeated header is added separately, so none is lost.
            val request = Request.Builder().url(data.url.toString())
                .method(data.method.value, bytes?.toRequestBody(type?.toMediaTypeOrNull())
                    ?: if (data.method.value == "GET") null else ByteArray(0).toRequestBody())
                .apply { data.headers.forEach { name, values -> values.forEach { addHeader(name, it) } } }
                .build()
            // Taken before the call runs, as the request's time.
            val requestTime = GMTDate()
            // execute blocks, hence the IO dispatcher. use closes the response once its body is
            // read fully into memory, so the returned channel no longer needs the response.
            client.newCall(request).execute().use { response ->
                val headers = headersOf(*response.headers.toMultimap().map { (name, values) -> name to values }.toTypedArray())
                // Reported as HTTP/1.1 whatever OkHttp used; the call's Job is a child of the
                // request's execution context.
                HttpResponseData(
                    HttpStatusCode.fromValue(response.code), requestTime, headers, HttpProtocolVersion.HTTP_1_1,
                    ByteReadChannel(response.body?.bytes() ?: ByteArray(0)), dispatcher + Job(data.executionContext)
                )
            }
        }

        // Does nothing, so the OkHttp client is not shut down here.
        override fun close() = Unit
    }
}

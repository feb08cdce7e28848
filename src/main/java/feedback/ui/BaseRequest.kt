package feedback.ui

import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.HttpHeaderParser
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

/**
 * A request to the survey service whose answer resumes a coroutine: parseResponse turns the body
 * into the result; a network error, an error status or a parse failure resumes it with the
 * exception. body, when given, is sent as JSON.
 */
abstract class BaseRequest(
    method: Int,
    url: String,
    private val body: String?,
    private val continuation: CancellableContinuation<Any?>
) : Request<String>(method, url, null) {

    constructor(url: String, continuation: CancellableContinuation<Any?>) : this(Method.GET, url, null, continuation)

    init {
        continuation.invokeOnCancellation { cancel() }
    }

    @Throws(Exception::class)
    abstract fun parseResponse(body: String): Any?

    override fun parseNetworkResponse(response: NetworkResponse): Response<String> =
        Response.success(String(response.data, Charsets.UTF_8), HttpHeaderParser.parseCacheHeaders(response))

    override fun deliverResponse(response: String) {
        if (!continuation.isActive) return
        try {
            continuation.resume(parseResponse(response))
        } catch (e: Exception) {
            continuation.resumeWithException(e)
        }
    }

    override fun deliverError(error: VolleyError) {
        if (continuation.isActive) continuation.resumeWithException(error)
    }

    override fun getBodyContentType(): String = "application/json; charset=utf-8"

    override fun getBody(): ByteArray? = body?.toByteArray(Charsets.UTF_8)
}

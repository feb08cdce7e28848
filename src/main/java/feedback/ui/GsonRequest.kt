package feedback.ui

import com.google.gson.Gson
import java.lang.reflect.Type
import kotlinx.coroutines.CancellableContinuation

/**
 * A request whose JSON answer Gson reads as the given type (from the "data" member when the answer
 * wraps it so).
 */
class GsonRequest(
    method: Int,
    url: String,
    body: String?,
    private val gson: Gson,
    private val type: Type,
    private val unwrapData: Boolean,
    continuation: CancellableContinuation<Any?>
) : BaseRequest(method, url, body, continuation) {

    override fun parseResponse(body: String): Any? {
        val json = gson.fromJson(body, com.google.gson.JsonElement::class.java)
        return gson.fromJson(if (unwrapData) json.asJsonObject.get("data") else json, type)
    }
}

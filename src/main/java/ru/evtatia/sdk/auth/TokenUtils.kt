/*
 * Builds an Authorization header that signs the client's id and the service's time with
 * HMAC-SHA256 and wraps both in Base64.
 */
package ru.evtatia.sdk.auth

import android.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import ru.evtatia.sdk.auth.crypt.ApiKeyProvider
import ru.evtatia.sdk.auth.serverTime.ServerTimeRepository

/** The client's Authorization header: its id and the service's time, signed with the SDK's key. */
object TokenUtils {
    fun generateTokenHeader(
        apiKeyProvider: ApiKeyProvider,
        clientAppParams: ClientAppParams,
        serverTimeRepository: ServerTimeRepository
    ): String {
        // Seconds, not millis: with client "app" and 5000999 ms, the payload is "app:5000".
        val payload = "${clientAppParams.clientId}:${serverTimeRepository.currentTimeMillis / 1000}"
        val mac = Mac.getInstance("HmacSHA256").apply {
            // The key is the SDK's key with the client secret appended; with the default empty
            // secret, the SDK's key alone signs.
            init(SecretKeySpec((apiKeyProvider.apiKey() + clientAppParams.clientSecret).toByteArray(), "HmacSHA256"))
        }
        val signature = Base64.encodeToString(mac.doFinal(payload.toByteArray()), Base64.NO_WRAP or Base64.URL_SAFE)
        // The signature uses URL-safe Base64, while the outer wrapping uses the standard alphabet.
        return "Bearer " + Base64.encodeToString("$payload:$signature".toByteArray(), Base64.NO_WRAP)
    }
}

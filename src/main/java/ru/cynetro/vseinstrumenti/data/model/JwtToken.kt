/*
 * Parses a raw JWT string into its header JSON, typed payload claims and decoded signature, and
 * checks expiry against a given time. parseToken splits the string on dots, Base64-decodes each
 * part with decode, and reads the six payload claims by key into JwtPayload. Any malformed input
 * yields null instead of an exception. isExpired then uses only payload.exp, in seconds, compared
 * with a caller-supplied time in milliseconds.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.util.Base64
import android.util.Log
import java.nio.charset.Charset
import org.json.JSONObject

data class JwtToken(
    val raw: String,
    val header: JSONObject,
    val payload: JwtPayload,
    val signature: String
) {

    fun isExpired(currentTimeMs: Long): Boolean {
        //convert `currentTimeMs` to seconds; the token counts as expired `LIFE_DELAY_IN_SEC` before its `exp`
        val currentTimeSec = currentTimeMs / 1000
        // Example: exp = 1000 and currentTimeMs = 950000 give 950 seconds, and 1000 - 950 = 50 is
        // below 60, so this returns true.
        return (payload.exp - currentTimeSec) < LIFE_DELAY_IN_SEC
    }

    companion object {

        private const val DEBUG_OFFSET_IN_SEC = 86220
        private const val LIFE_DELAY_IN_SEC = 60L
        /**
         * Indexes into the dot-split token, in the standard header.payload.signature order.
         */
        private const val PART_HEADER = 0
        private const val PART_PAYLOAD = 1
        private const val PART_SIGNATURE = 2

        private const val KEY_ISS = "iss"
        private const val KEY_AUD = "aud"
        private const val KEY_IAT = "iat"
        private const val KEY_EXP = "exp"
        private const val KEY_DEVID = "devid"
        private const val KEY_TID = "tid"

        /**
         * Returns null for a null or empty string and for any parse failure, so callers only ever
         * get a fully built token or null.
         */
        fun parseToken(rawJwtTokenString: String?): JwtToken? {
            return if (rawJwtTokenString.isNullOrEmpty()) null
            else {
                val parts = rawJwtTokenString.split(".")
                try {
                    val charset = Charset.forName("UTF-8")
                    // the token parts are checked here but not logged, only the header is
                    parts[PART_PAYLOAD]
                    parts[PART_SIGNATURE]
                    Log.d("AppTag", "header = [${parts[PART_HEADER]}]")
                    JwtToken(
                        rawJwtTokenString,
                        JSONObject(decode(parts[PART_HEADER], charset)),
                        JSONObject(decode(parts[PART_PAYLOAD], charset)).run {
                            // getString and getLong throw JSONException when a claim is missing or
                            // has the wrong type, so a payload lacking any of the six keys makes
                            // the whole parse return null.
                            JwtPayload(
                                getString(KEY_ISS),
                                getString(KEY_AUD),
                                getLong(KEY_IAT),
                                getLong(KEY_EXP),
                                getString(KEY_DEVID),
                                getString(KEY_TID)
                            )
                        },
                        decode(parts[PART_SIGNATURE], charset)
                    )
                } catch (t: Throwable) {
                    // Catching Throwable also covers Base64 IllegalArgumentException and JSON
                    // errors thrown during decoding.
                    t.printStackTrace()
                    Log.e("AppTag", "error parse jwt")
                    null
                }
            }
        }

        /**
         * Decodes with the URL-safe Base64 alphabet used by JWT parts. The signature is also
         * passed through here, so it is stored as decoded text.
         */
        fun decode(encodedString: String, charset: Charset): String {
            return String(Base64.decode(encodedString.toByteArray(charset), Base64.URL_SAFE))
        }
    }
}

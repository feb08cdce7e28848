/*
 * Checks each response for a captcha redirect: when the last path segment of the reached URL
 * equals a fixed marker, it saves the original request in MemoryStorage and sends a local
 * broadcast carrying that URL, then returns the response unchanged.
 */
package ru.cynetro.vseinstrumenti.data.remote

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import okhttp3.Interceptor
import okhttp3.Response
import ru.cynetro.vseinstrumenti.data.memory.MemoryStorage
import java.io.IOException

class CaptchaInterceptor(private val context: Context) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)

        // The URL is taken from response.request, which can differ from the sent request after
        // redirects.
        val url = response.request.url

        val endPoint = url.encodedPathSegments.last()

        if (endPoint == "api") return response

        if (endPoint == "xpvnsulc") {
            MemoryStorage.setLastRequest(request)
            val i = Intent("ru.cynetro.vseinstrumenti.actions.ACTION_CAPTCHA")
            i.putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_URL", url.toString())
            LocalBroadcastManager.getInstance(context).sendBroadcast(i)
        }

        return response
    }
}

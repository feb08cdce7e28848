/*
 * Reads failed responses without consuming them and turns certain server errors into app-wide
 * signals. A 400 whose parsed errors include code 20 sends a broadcast limited to this app's
 * package asking for region selection, unless the request was the device-UUID push call. A 403
 * whose body carries sp_service_info is emitted as a ServicePipeBlockEvent on the app event
 * channel. Every response goes back to the caller unchanged.
 */
package ru.cynetro.vseinstrumenti.data.remote

import android.content.Context
import android.content.Intent
import android.util.Log
import app.mvvm.AppEvents
import app.mvvm.ErrorMapper
import app.mvvm.EventChannel
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject
import ru.cynetro.vseinstrumenti.data.model.ServicePipeInfo
import java.io.IOException

/**
 * Перехватчик ошибок
 */
class ErrorInterceptor(
    private val context: Context,
    private val errorParser: ErrorMapper,
    val appEventBus: EventChannel,
    private val appScope: CoroutineScope
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)

        if (!response.isSuccessful && response.code == 400) {
            sendActionSelectRegionBroadcastIfNeeded(request, response)
            return response
        }

        if (!response.isSuccessful && response.code == 403) {
            sendServicePipeBlockEventIfNeeded(response)
            return response
        }
        return response
    }

    private fun sendActionSelectRegionBroadcastIfNeeded(request: Request, it: Response) {
        // peekBody reads the body without consuming it, so later readers still get it;
        // Long.MAX_VALUE sets no size limit.
        val peekBody = it.peekBody(Long.MAX_VALUE).string()
        val errors = errorParser.parseErrors(peekBody)

        // One broadcast is sent per matching error, so duplicate code-20 entries send it more than
        // once.
        for (error in errors) {
            if (error.code == 20) {
                val fromSendingAnonymousToCrmData = request.url.toString()
                    .contains("push/update-mindbox-device-uuid/")

                if (!fromSendingAnonymousToCrmData) {
                    val i = Intent("ru.cynetro.vseinstrumenti.actions.ACTION_SELECT_REGION")
                    i.setPackage(context.packageName)
                    context.sendBroadcast(i)
                }
            }
        }
    }

    private fun sendServicePipeBlockEventIfNeeded(response: Response) {
        val peekBody = response.peekBody(Long.MAX_VALUE).string()
        val spInfo = parseServicePipeInfo(peekBody)
        spInfo?.let {
            // The event is emitted in a coroutine launched on appScope, and the interceptor
            // returns without waiting for it.
            appScope.launch {
                appEventBus.emitEvent(AppEvents.ServicePipeBlockEvent(it))
            }
        }
    }

    fun parseServicePipeInfo(errorBody: String?): ServicePipeInfo? {
        if (errorBody.isNullOrEmpty()) {
            return null
        }

        return try {
            val jsonObject = JSONObject(errorBody)
            // sp_service_info is read as a string and parsed again by Gson. Invalid JSON at either
            // step is logged and gives null, so no event is sent.
            if (jsonObject.has("sp_service_info")) {
                val spServiceInfoJson = jsonObject.getString("sp_service_info")
                Gson().fromJson(spServiceInfoJson, ServicePipeInfo::class.java)
            } else {
                null
            }
        } catch (e: Exception) {
            Log.e("ErrorInterceptor", e.message ?: "Error at parseServicePipeInfo")
            null
        }
    }
}

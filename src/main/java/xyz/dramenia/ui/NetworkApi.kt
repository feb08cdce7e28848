/*
 * Each endpoint's URL comes from UrlBuilderFactory and BaseUrlConfig with the uid query parameter
 * added. call serialises the body with the shared Gson and hands the coroutine's continuation to
 * GsonRequest, which answers the suspended call. The typed methods are casts over call; getToggles
 * alone goes through TogglesParser with the unmodified URL. The queue is created and started on
 * first use.
 */
package xyz.dramenia.ui

import android.content.Context
import android.net.Uri
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.BasicNetwork
import com.android.volley.toolbox.HurlStack
import com.android.volley.toolbox.NoCache
import feedback.shared.sdk.api.network.entities.Campaign
import feedback.shared.sdk.api.network.entities.CheckAttributesResponse
import feedback.shared.sdk.api.network.entities.PostCampaignAnswersRequest
import feedback.shared.sdk.api.network.entities.PostCampaignAnswersResponse
import feedback.shared.sdk.api.network.entities.PostScreenshotResponse
import feedback.shared.sdk.api.network.entities.PostVisitsRequest
import feedback.shared.sdk.api.network.entities.PostVisitsResponse
import feedback.shared.sdk.api.network.entities.ScreenshotResult
import feedback.ui.DeviceUtils
import feedback.ui.GsonRequest
import feedback.ui.SettingsStore
import feedback.ui.TogglesParser
import feedback.ui.UrlBuilderFactory
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The survey service's API over Volley: each call queues one request and suspends until its
 * answer, throwing on a network error or an error status. The device id goes along as "uid".
 */
class NetworkApi(
    private val urls: UrlBuilderFactory,
    private val settings: SettingsStore,
    private val context: Context
) {
    /**
     * lazy creates and starts the queue once, on first use. NoCache together with
     * setShouldCache(false) keeps responses from being stored.
     */
    private val queue: RequestQueue by lazy { RequestQueue(NoCache(), BasicNetwork(HurlStack())).apply { start() } }

    fun requestQueue(): RequestQueue = queue

    /**
     * Read on every call, so DiscussionAdapter.component must be set first, or the lateinit access
     * throws UninitializedPropertyAccessException.
     */
    private val gson get() = DiscussionAdapter.sdkComponent.gson

    /**
     * Uri.Builder encodes the device id and keeps any query the built URL already has.
     */
    private fun url(config: BaseUrlConfig): String =
        Uri.parse(urls.create(config).buildUrl()).buildUpon()
            .appendQueryParameter("uid", DeviceUtils.getDeviceId(context)).build().toString()

    /**
     * A null body sends no JSON, as getCampaigns does. unwrapData goes to GsonRequest unchanged
     * and is true only for campaigns.
     */
    private suspend fun call(method: Int, config: BaseUrlConfig, body: Any?, type: Class<*>, unwrapData: Boolean = false): Any? =
        suspendCancellableCoroutine { continuation ->
            val request = GsonRequest(method, url(config), body?.let { gson.toJson(it) }, gson, type, unwrapData, continuation)
            request.setShouldCache(false)
            // The timeout is settings.radius in ms but never below 1000, with no retries: radius
            // 500 gives 1000 ms, radius 15000 gives 15000 ms.
            request.retryPolicy = com.android.volley.DefaultRetryPolicy(settings.radius.coerceAtLeast(1000), 0, 1f)
            queue.add(request)
        }

    /**
     * This call adds no uid and sets no retry policy, so Volley's default policy applies.
     */
    suspend fun getToggles(): Any? = suspendCancellableCoroutine { continuation ->
        queue.add(TogglesParser(urls.create(BaseUrlConfig.GET_TOGGLES), continuation).apply { setShouldCache(false) })
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun getCampaigns(): Array<Campaign> =
        call(Request.Method.GET, BaseUrlConfig.GET_CAMPAIGNS, null, Array<Campaign>::class.java, unwrapData = true) as Array<Campaign>

    suspend fun postVisits(request: PostVisitsRequest): PostVisitsResponse =
        call(Request.Method.POST, BaseUrlConfig.POST_VISITS, request, PostVisitsResponse::class.java) as PostVisitsResponse

    suspend fun postAnswers(request: PostCampaignAnswersRequest): PostCampaignAnswersResponse =
        call(Request.Method.POST, BaseUrlConfig.POST_ANSWERS, request, PostCampaignAnswersResponse::class.java) as PostCampaignAnswersResponse

    suspend fun postScreenshot(screenshot: ScreenshotResult): PostScreenshotResponse =
        call(Request.Method.POST, BaseUrlConfig.POST_SCREENSHOT, screenshot, PostScreenshotResponse::class.java) as PostScreenshotResponse

    /**
     * toMap keeps the last value of a repeated key: [("a","1"),("a","2")] is sent as {"a":"2"}.
     * The body is {"campaignId": id, "attributes": {...}}.
     */
    suspend fun checkAttributes(campaignId: Int, attributes: List<Pair<String, String>>): CheckAttributesResponse =
        call(
            Request.Method.POST, BaseUrlConfig.CHECK_ATTRIBUTES,
            mapOf("campaignId" to campaignId, "attributes" to attributes.toMap()), CheckAttributesResponse::class.java
        ) as CheckAttributesResponse
}

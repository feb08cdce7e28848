package feedback.ui

import feedback.shared.sdk.api.network.entities.Campaign
import feedback.shared.sdk.api.network.entities.CampaignPagesResult
import feedback.shared.sdk.api.network.entities.PostCampaignAnswersRequest
import feedback.shared.sdk.api.network.entities.PostVisitsRequest
import feedback.shared.sdk.api.network.entities.QueueData
import feedback.shared.sdk.api.network.entities.RequestType
import feedback.shared.sdk.api.network.entities.ScreenshotResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import xyz.dramenia.ui.NetworkApi

/**
 * Sends the SDK's requests in the order they were queued. Each request is stored first, and
 * removed once the server took it or refused it (4xx); after any other failure the rest wait, and
 * sending is tried again after the settings' retry time, as often as the settings' retry count
 * allows (then at the next enqueue). Loading the campaigns fills the map of campaigns by trigger
 * name.
 */
class CampaignRequestQueue(
    private val networkApi: NetworkApi,
    private val logger: DebugLogger,
    private val settings: SettingsStore,
    private val store: RubricatorViewModel,
    listener: FeedbackListener,
    private val campaigns: MutableMap<String, Campaign>
) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val mutex = Mutex()

    fun enqueue(type: RequestType, data: Any?) {
        scope.launch {
            store.add(QueueData.from(type, data))
            send(settings.count)
        }
    }

    private suspend fun send(retries: Int) {
        val sent = mutex.withLock {
            while (true) {
                val (id, item) = store.first() ?: break
                try {
                    execute(item)
                } catch (e: Exception) {
                    logger.logException(e)
                    // A request the server refused is dropped: sending it again would not help.
                    val status = (e as? com.android.volley.VolleyError)?.networkResponse?.statusCode ?: 0
                    if (status !in 400..499) return@withLock false
                }
                store.remove(id)
            }
            true
        }
        if (!sent && retries > 0) {
            delay(settings.color.toLong())
            send(retries - 1)
        }
    }

    private suspend fun execute(item: QueueData) {
        when (item.requestType) {
            RequestType.GET_CAMPAIGNS -> {
                val loaded = networkApi.getCampaigns()
                campaigns.clear()
                loaded.forEach { campaign -> campaign.targeting.forEach { campaigns[it.value.string] = campaign } }
            }
            RequestType.POST_VISITS -> networkApi.postVisits(PostVisitsRequest(item.to<Int>()))
            RequestType.POST_ANSWERS -> networkApi.postAnswers(PostCampaignAnswersRequest(item.to<CampaignPagesResult>()))
            RequestType.POST_SCREENSHOT -> networkApi.postScreenshot(item.to<ScreenshotResult>())
        }
    }
}

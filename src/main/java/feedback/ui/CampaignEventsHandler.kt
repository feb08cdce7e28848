/*
 * Collects field answers for a campaign and, when its pages are loaded or it is closed, reports to
 * a FeedbackListener, writes debug log lines and queues network requests. onCampaignAction fills
 * resultsById while sdkSettings.isVisible holds. onPagesLoaded hands those answers to one onEvent
 * call, queues screenshots and then answers, and dismisses through campaignFinishListener.
 * onCampaignClosed queues a visit and drops non-multi-visited targeting entries from campaigns.
 * Every lateinit field must be assigned before the first callback arrives.
 */
package feedback.ui

import feedback.shared.sdk.api.network.entities.Campaign
import feedback.shared.sdk.api.network.entities.CampaignPagesResult
import feedback.shared.sdk.api.network.entities.RequestType
import xyz.dramenia.ui.LogMessage

internal class CampaignEventsHandler : CampaignListener {
    /**
     * Maps a field id to its result strings in insertion order. A field answered again has its
     * value replaced but keeps its first position, so writes for a, b, a are logged as a then b.
     */
    private val resultsById = LinkedHashMap<String, Array<String>>()
    lateinit var sdkSettings: SettingsStore
    lateinit var queueManager: CampaignRequestQueue
    lateinit var logEvents: DebugLogger
    lateinit var feedbackEventsListener: FeedbackListener
    lateinit var campaigns: MutableMap<String, Any>
    lateinit var campaignFinishListener: Dismissible
    lateinit var uxFbOnPropertiesHelper: QueryParamStore

    override fun onPagesLoaded(result: CampaignPagesResult, campaign: Campaign, finished: Boolean) {
        result.properties = uxFbOnPropertiesHelper.properties
        // Each screenshot becomes its own POST_SCREENSHOT request, queued ahead of the single
        // POST_ANSWERS request at the end.
        result.screenshots.forEach { screenshot ->
            queueManager.enqueue(RequestType.POST_SCREENSHOT, screenshot)
        }

        if (finished) {
            try {
                // Listener exceptions are swallowed, including an IndexOutOfBoundsException from
                // empty targeting, so the log line and the queued requests below still happen.
                feedbackEventsListener.onFailure(campaign.campaignId, campaign.targeting[0].value.string)
            } catch (e: Exception)  {}
            logEvents.logFormatted(
                LogMessage.CAMPAIGN_FINISH,
                "(id = ${result.campaignId})",
            )
        } else {
            try {
                // Reports answered pages against the campaign's total pages, for example 2 of 5.
                feedbackEventsListener.onProgress(
                    campaign.campaignId,
                    campaign.targeting[0].value.string,
                    result.pages.size,
                    campaign.pages.size
                )
            } catch (e: Exception)  {}
            logEvents.logFormatted(
                LogMessage.CAMPAIGN_TERMINATED,
                "(id = ${result.campaignId})",
                result.pages.size.toString(),
                campaign.pages.size.toString()
            )
        }

        if (resultsById.isNotEmpty()) {
            logEvents.logFormatted(LogMessage.EVENT_FIELDS, campaign.campaignId.toString(), resultsById.map {
                Pair(it.key, it.value.joinToString(","))
            }.toMap().toString())
            try {
                // A copy is handed over because resultsById is cleared right after, which would
                // otherwise empty the map the listener holds.
                feedbackEventsListener.onEvent(campaign.campaignId, campaign.targeting[0].value.string, LinkedHashMap(resultsById))
            } catch (e: Exception)  {}
            resultsById.clear()
        }

        queueManager.enqueue(RequestType.POST_ANSWERS, result)
        campaignFinishListener.dismiss()
    }

    override fun onCampaignAction(campaign: Campaign, field: FieldView) {
        if (sdkSettings.isVisible) {
            resultsById[field.field.id] = field.fieldResult.results
        }
    }

    override fun onCampaignClosed(campaign: Campaign) {
        logEvents.logFormatted(
            LogMessage.CAMPAIGN_STARTED,
            "${campaign.targeting[0].value.string} (id = ${campaign.campaignId})",
        )
        try {
            feedbackEventsListener.onSuccess(campaign.campaignId, campaign.targeting[0].value.string)
        } catch (e: Exception)  {}
        queueManager.enqueue(RequestType.POST_VISITS, campaign.campaignId)
        campaign.targeting.forEach {
            if (!it.isMultiVisited) {
                // Removes the entry keyed by each targeting value, except for multi-visited
                // targeting.
                campaigns.remove(it.value.string)
            }
        }
    }
}

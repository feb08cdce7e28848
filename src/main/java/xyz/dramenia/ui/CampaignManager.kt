/*
 * Starts feedback campaigns in answer to trigger events. startCampaign looks up a campaign by id
 * and needs a TRIGGER targeting whose value equals that id. It then asks
 * startCampaignValidatorFactory for a validator session that holds the per-campaign counters,
 * pending jobs and visit timer. A start action counts down trigger hits, may wait out a delay on a
 * coroutine, records the visit time and runs CampaignStartAction. Campaigns with LIST attribute
 * rules first need every such attribute present in campaignLoader.properties, and are then handed
 * to CheckAttributesAction on a coroutine.
 */
package xyz.dramenia.ui

import android.content.Context
import feedback.ui.ActivityTracker2
import feedback.ui.AppConfig
import feedback.ui.LogSink
import feedback.ui.QueryParamStore
import feedback.ui.SettingsStore
import feedback.ui.CampaignFactory
import feedback.ui.DebugLogger
import feedback.ui.FeedbackListener
import feedback.ui.FeedbackSettings
import feedback.ui.ListenerDelegate
import feedback.ui.PlacementContext
import feedback.ui.PlatformSettingsAdapter
import feedback.ui.StyleAdapter
import feedback.shared.sdk.api.network.entities.AttributeRule
import feedback.shared.sdk.api.network.entities.Campaign
import feedback.shared.sdk.api.network.entities.TargetingType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import kotlin.time.Duration.Companion.seconds

class CampaignManager(
    context: Context,
    val appKey: String,
    platformSettings: PlatformSettingsAdapter,
    styleAdapter: StyleAdapter,
    listener: ListenerDelegate,
    callbacks: LogSink,
    tracker: ActivityTracker2
) {
    /**
     * startCampaign reads every lateinit field, so each must be assigned before it runs. Otherwise
     * Kotlin throws UninitializedPropertyAccessException on first access.
     */
    lateinit var campaignLoader: QueryParamStore
    lateinit var startCampaignValidatorFactory: CampaignFactory
    lateinit var logEvents: DebugLogger
    lateinit var campaignManagerHelper: AppConfig
    lateinit var campaignCounts: MutableMap<String, Int>
    lateinit var campaigns: Map<String, Campaign>
    lateinit var feedbackEventsListener: FeedbackListener
    /**
     * platformSettings and styleAdapter are also exposed under their SettingsStore and
     * FeedbackSettings types.
     */
    val config: SettingsStore = platformSettings
    val dataProvider: FeedbackSettings = styleAdapter

    /**
     * Passes this instance to injectSettings on the object built by
     * DiscussionAdapter.Factory.create from the constructor arguments.
     */
    init {
        DiscussionAdapter.Factory.create(
            context, appKey, platformSettings, listener, callbacks, tracker
        ).injectSettings(this)
    }

    fun startCampaign(campaignId: String, placement: PlacementContext) {
        logEvents.logFormatted(LogMessage.CAMPAIGN_STARTING, campaignId)
        // Until the helper reports ready, a request is dropped after the starting log line.
        if (!campaignManagerHelper.isReady()) return
        // For an unknown id, the listener's onMessage gets the id and nothing starts.
        val campaign = campaigns[campaignId] ?: run {
            feedbackEventsListener.onMessage(campaignId)
            logEvents.logFormatted(LogMessage.CAMPAIGN_NOT_FOUND, campaignId)
            return
        }

        // A campaign with no TRIGGER targeting for this event is never started from here.
        val triggerTargeting = campaign.targeting.find { it.type == TargetingType.TRIGGER && it.value.string == campaignId }
            ?: return

        // A null session means the campaign is not started.
        val validator = startCampaignValidatorFactory.createCampaignSession(
            campaign, campaignId, triggerTargeting, placement
        ) ?: return

        if (!validator.isValid()) return

        // Starts the campaign once the global delay and the trigger counter allow it
        val startAction = startAction@{
            // If the global delay has not passed, the call does nothing and the trigger counter
            // stays as it was.
            if (validator.isGlobalDelayPassed()) {
                val targeting = validator.targeting
                val campaignLocalTargetingCount = targeting.counts
                // Take counts = 3 with no stored value. The first hit stores 2 and returns, the
                // second stores 1 and returns, and the third finds 1 and starts. The counter is
                // then reset to 3, so every third hit starts the campaign. Counts of 1 or less
                // start on every hit.
                if (campaignLocalTargetingCount > 1) {
                    val userAttrCount = validator.userAttributes[validator.campaignId] ?: targeting.counts
                    if (userAttrCount > 1) {
                        // Counts down the remaining trigger hits before the campaign starts
                        validator.userAttributes[validator.campaignId] = userAttrCount - 1

                        validator.feedbackLogger.logFormatted(
                            LogMessage.CAMPAIGN_START_COUNT,
                            validator.campaignId,
                            campaignLocalTargetingCount.toString(),
                            validator.userAttributes[validator.campaignId].toString()
                        )
                        return@startAction
                    }
                }

                val showCampaign = CampaignStartAction(
                    this@CampaignManager, campaignId, campaign
                )

                // A null delay or a 1-second delay starts at once, and only values above 1 take
                // the delayed branch. For example, seconds = 5 launches a job on Main that waits 5
                // seconds before starting.
                val globalDelayToBeUsed = validator.targeting.seconds ?: 1
                if (globalDelayToBeUsed > 1) {
                    // A still-active job for this campaign blocks a second delayed start, so
                    // triggers during the wait are ignored.
                    if (validator.globalData[validator.campaignId]?.isActive == true) {
                        validator.feedbackLogger.logFormatted(LogMessage.CAMPAIGN_ALREADY_START, validator.campaignId)
                        return@startAction
                    }
                    validator.feedbackLogger.logFormatted(
                        LogMessage.CAMPAIGN_START_WITH_DELAY,
                        validator.campaignId,
                        globalDelayToBeUsed.toString()
                    )

                    // The job is stored in globalData under the campaign id, which is what the
                    // isActive checks read.
                    validator.globalData[validator.campaignId] = validator.scope.launch(Dispatchers.Main) {
                        delay(globalDelayToBeUsed.seconds)
                        validator.userAttributes[validator.campaignId] = validator.targeting.counts
                        // Only campaigns that are not multi-visited record the start time, both in
                        // memory and through putGlobalTimer.
                        if (!validator.targeting.isMultiVisited) {
                            val now = DateTime.now()
                            validator.delayStorage.lastVisit = now
                            validator.delayStorage.sharedPrefApi.putGlobalTimer(now)
                        }
                        showCampaign()
                    }
                } else {
                    // Same reset and visit recording as the delayed branch, but done immediately.
                    validator.userAttributes[validator.campaignId] = validator.targeting.counts
                    if (!validator.targeting.isMultiVisited) {
                        val now = DateTime.now()
                        validator.delayStorage.lastVisit = now
                        validator.delayStorage.sharedPrefApi.putGlobalTimer(now)
                    }
                    showCampaign()
                }
            }
        }

        // Only LIST rules are checked here, and a missing attributes list counts as empty.
        val attrs = validator.targeting.attributes?.filter { it.rule == AttributeRule.LIST }.orEmpty()
        if (attrs.isEmpty()) startAction() else {
            // Every LIST attribute has to be set before the campaign may start
            val notFound = attrs.map { campaignLoader.properties.containsKey(it.attributeName) }
                .any { !it }
            if (notFound) {
                validator.feedbackLogger.logFormatted(
                    LogMessage.CAMPAIGN_START_ATTRIBUTES_NOT_VALID, validator.campaignId
                )
                return
            }
            // Pairs each attribute name with its current property value as a string.
            val checkAttributesAction = attrs.map { attr ->
                attr.attributeName to campaignLoader.properties[attr.attributeName].toString()
            }

            // An active job for this campaign, whether a delayed start or an earlier check, drops
            // this request.
            if (validator.globalData[validator.campaignId]?.isActive == true) {
                validator.feedbackLogger.logFormatted(LogMessage.CAMPAIGN_ALREADY_START, validator.campaignId)
                return
            }
            // Launched in validator.scope without an explicit dispatcher. CheckAttributesAction
            // receives startAction instead of this code calling it.
            validator.globalData[validator.campaignId] = validator.scope.launch {
                CheckAttributesAction(validator, checkAttributesAction, startAction).checkAsyncAttributes()
            }
        }
    }
}

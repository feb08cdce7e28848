package feedback.ui

import feedback.shared.sdk.api.network.entities.Campaign
import feedback.shared.sdk.api.network.entities.Targeting
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import xyz.dramenia.ui.NetworkApi

/**
 * One trigger of a campaign, with what deciding its start needs: the targeting that matched, the
 * trigger counters and pending starts of all campaigns, and the global delay between campaigns.
 */
class StartCampaignValidator(
    val campaign: Campaign,
    val campaignId: String,
    val targeting: Targeting,
    val placement: PlacementContext?,
    val apiHelper: NetworkApi,
    private val settings: SettingsStore,
    val feedbackLogger: DebugLogger,
    val scope: CoroutineScope,
    val delayStorage: GlobalTimer,
    val userAttributes: MutableMap<String, Int>,
    val globalData: MutableMap<String, Job>
) {
    /** A switched-off targeting starts nothing. */
    fun isValid(): Boolean = targeting.enabled

    /** Campaigns shown more than once ignore the delay; others wait the settings' delay. */
    fun isGlobalDelayPassed(): Boolean = targeting.isMultiVisited || delayStorage.passed(settings.height)
}

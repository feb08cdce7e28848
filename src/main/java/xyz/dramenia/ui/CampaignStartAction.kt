/*
 * When invoked, only logs that the campaign started if the helper already holds an analytics
 * model. Otherwise, if the tracker is ready, it builds one from the tracked activity and attaches
 * the lifecycle listener. If neither holds, nothing happens.
 */
package xyz.dramenia.ui

import feedback.shared.sdk.api.network.entities.Campaign

internal class CampaignStartAction(
    private val manager: CampaignManager,
    private val campaignName: String,
    private val campaign: Campaign
) : () -> Unit {

    override fun invoke() {
        // The local manager shadows the field, so this.manager is needed to reach the
        // CampaignManager.
        val manager = manager.campaignManagerHelper
        if (manager.analytics != null) {
            this.manager.logEvents.logFormatted(LogMessage.CAMPAIGN_IS_STARTED, campaignName)
        } else {
            val dataProvider = this@CampaignStartAction.manager.dataProvider
            if (manager.isTrackerReady()) {
                val tracker = manager.activityTracker
                manager.analytics = AnalyticsViewModel(tracker.getWeakActivity(), campaign, dataProvider)
                tracker.setListener(manager.lifecycleListener)
            }
        }
    }
}

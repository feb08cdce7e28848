package feedback.ui

import feedback.shared.sdk.api.network.entities.Campaign
import feedback.shared.sdk.api.network.entities.Targeting
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import xyz.dramenia.ui.NetworkApi

/**
 * Makes the validator of each campaign trigger from the SDK's shared parts (ProviderBundle).
 */
class BundleFactory(private val providers: ProviderBundle) : CampaignFactory {
    /** The pending start of each campaign, shared by all its triggers. */
    private val pendingStarts = HashMap<String, Job>()

    @Suppress("UNCHECKED_CAST")
    override fun createCampaignSession(campaign: Campaign, campaignId: String, targeting: Targeting, placementContext: PlacementContext?) =
        StartCampaignValidator(
            campaign, campaignId, targeting, placementContext,
            providers.cacheProvider.get() as NetworkApi,
            providers.dataProvider.get() as SettingsStore,
            providers.screenProvider.get() as DebugLogger,
            providers.reasonProvider.get() as CoroutineScope,
            providers.uploadProvider.get() as GlobalTimer,
            providers.clientProvider.get() as MutableMap<String, Int>,
            pendingStarts
        )
}

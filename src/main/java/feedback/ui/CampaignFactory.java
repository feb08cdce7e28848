package feedback.ui;

import feedback.shared.sdk.api.network.entities.Campaign;
import feedback.shared.sdk.api.network.entities.Targeting;

/**
 * Builds a StartCampaignValidator for a campaign, string, targeting and placement context.
 */
public interface CampaignFactory {
    StartCampaignValidator createCampaignSession(Campaign campaign, String campaignId, Targeting targeting, PlacementContext placementContext);
}

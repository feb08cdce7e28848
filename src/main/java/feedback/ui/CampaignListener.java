/*
 * Receiver of campaign events: a campaign closing, an action paired with a FieldView, and loaded
 * pages together with a loadedFully flag.
 */
package feedback.ui;

import feedback.shared.sdk.api.network.entities.Campaign;
import feedback.shared.sdk.api.network.entities.CampaignPagesResult;

public interface CampaignListener {

    void onCampaignClosed(Campaign campaign);

    void onCampaignAction(Campaign campaign, FieldView view);

    void onPagesLoaded(CampaignPagesResult result, Campaign campaign, boolean loadedFully);
}

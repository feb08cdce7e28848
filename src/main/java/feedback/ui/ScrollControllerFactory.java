/*
 * Chooses which window implementation a campaign gets each time it is asked, reading the campaign
 * from its provider.
 */
package feedback.ui;

import dagger.internal.Factory;

import feedback.shared.sdk.api.network.entities.Campaign;
import feedback.shared.sdk.api.network.entities.CampaignType;

import javax.inject.Provider;

/**
 * Gives the campaign's window: the popup for a popup campaign, else the bottom sheet.
 */
public final class ScrollControllerFactory implements Factory {
    public final ReportModule module;
    public final Provider campaignProvider;
    public final Provider popupProvider;
    public final Provider sheetProvider;

    public ScrollControllerFactory(ReportModule module, Provider campaignProvider, Provider popupProvider, Provider sheetProvider) {
        this.module = module;
        this.campaignProvider = campaignProvider;
        this.popupProvider = popupProvider;
        this.sheetProvider = sheetProvider;
    }

    @Override
    public final Object get() {
        Campaign campaign = (Campaign) campaignProvider.get();
        // Only the chosen provider's get() is called. Any type other than POPUP goes to the sheet,
        // including a null type, since == on it is simply false.
        return (ScrollController) (campaign.getType() == CampaignType.POPUP ? popupProvider.get() : sheetProvider.get());
    }
}

package feedback.ui;

import c8.d_2;
import c8.j_2;

import feedback.shared.sdk.api.network.entities.Campaign;

import g9.a_2;

public final class CampaignPagesProvider implements d_2 {
    public final CampaignModule module;
    public final a_2 campaignProvider;

    public CampaignPagesProvider(CampaignModule campaignModule, d_2 provider) {
        this.module = campaignModule;
        this.campaignProvider = provider;
    }

    /**
     * Reads the campaign's pages, so a null campaign throws; the module is only dereferenced.
     */
    @Override
    public final Object get() {
        CampaignModule campaignModule = this.module;
        Campaign campaign = (Campaign) this.campaignProvider.get();
        campaignModule.getClass();
        return (PageNavigator) j_2.e(new PageNavigator(campaign.getPages()));
    }
}

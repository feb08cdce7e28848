package feedback.ui;

import c8.d_2;
import c8.j_2;

import feedback.shared.sdk.api.network.entities.Campaign;
import feedback.shared.sdk.api.network.entities.CampaignPagesResult;

import g9.a_2;

public final class CampaignPagesFactory implements d_2 {
    public final CampaignModule module;
    public final a_2 campaignProvider;

    public CampaignPagesFactory(CampaignModule campaignModule, a_2 supplier) {
        this.module = campaignModule;
        this.campaignProvider = supplier;
    }

    /**
     * Wraps the campaign in a new CampaignPagesResult; the module is only dereferenced as a null
     * check.
     */
    @Override
    public final Object get() {
        CampaignModule campaignModule = this.module;
        Campaign campaign = (Campaign) this.campaignProvider.get();
        campaignModule.getClass();
        return (CampaignPagesResult) j_2.e(new CampaignPagesResult(campaign));
    }
}

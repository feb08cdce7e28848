/*
 * Builds a new PageNavigator over the provided Campaign's pages each time get() runs.
 */
package feedback.ui;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import feedback.shared.sdk.api.network.entities.Campaign;

import javax.inject.Provider;

public final class CampaignPagesProvider implements Factory {
    public final CampaignModule module;
    public final Provider campaignProvider;

    public CampaignPagesProvider(CampaignModule campaignModule, Factory campaignProvider) {
        this.module = campaignModule;
        this.campaignProvider = campaignProvider;
    }

    @Override
    public final Object get() {
        CampaignModule campaignModule = this.module;
        Campaign campaign = (Campaign) this.campaignProvider.get();
        campaignModule.getClass();
        // The pages are read at call time, so a null campaign throws NullPointerException here
        // before the navigator is created.
        return Preconditions.checkNotNullFromProvides(new PageNavigator(campaign.getPages()));
    }
}

/*
 * Dagger factory that wraps the provided Campaign in a new CampaignPagesResult on each call.
 */
package feedback.ui;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import feedback.shared.sdk.api.network.entities.Campaign;
import feedback.shared.sdk.api.network.entities.CampaignPagesResult;

import javax.inject.Provider;

public final class CampaignPagesFactory implements Factory {
    public final CampaignModule module;
    public final Provider campaignProvider;

    public CampaignPagesFactory(CampaignModule campaignModule, Provider campaignProvider) {
        this.module = campaignModule;
        this.campaignProvider = campaignProvider;
    }

    @Override
    public final Object get() {
        CampaignModule campaignModule = this.module;
        Campaign campaign = (Campaign) this.campaignProvider.get();
        // getClass() makes a null module throw NullPointerException; the module has no other role
        // in building the result.
        campaignModule.getClass();
        return Preconditions.checkNotNullFromProvides(new CampaignPagesResult(campaign));
    }
}

package feedback.ui;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;

import feedback.shared.sdk.api.network.entities.Campaign;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * The component of one showing of a campaign: the campaign, its theme, the activity it shows over,
 * its page navigator and its result. Each screen of it (ScreenComponent) is made by
 * getComponentFactory().
 */
public final class CatalogAdapterListener {
    public final FeedbackComponent sdkComponent;
    public final Campaign campaign;
    public final FeedbackSettings settings;
    public Factory fieldProvider;
    public Factory contextProvider;
    public Factory feedbackSettingsProvider;
    public Provider sessionProvider;
    public Provider pageNavigatorProvider;
    public Provider pagesResultProvider;
    public Provider settingsProvider;

    public CatalogAdapterListener(FeedbackComponent sdkComponent, Placeholder placeholder, Campaign campaign,
            FeedbackSettings settings) {
        this.sdkComponent = sdkComponent;
        this.campaign = campaign;
        this.settings = settings;
        initProviders(placeholder, campaign, settings);
    }

    /**
     * The theme serves both the context and the settings slots; the page navigator and the result
     * are made once from the campaign.
     */
    public final void initProviders(Placeholder placeholder, Campaign campaign, FeedbackSettings settings) {
        CampaignModule module = new CampaignModule();
        this.fieldProvider = InstanceFactory.create(campaign);
        this.contextProvider = InstanceFactory.create(settings);
        this.feedbackSettingsProvider = this.contextProvider;
        this.sessionProvider = DoubleCheck.provider(new ModelFactory(placeholder));
        this.pageNavigatorProvider = DoubleCheck.provider(new CampaignPagesProvider(module, this.fieldProvider));
        this.pagesResultProvider = DoubleCheck.provider(new CampaignPagesFactory(module, this.fieldProvider));
        this.settingsProvider = DoubleCheck.provider((Factory) CompositeDisposable::new);
    }

    public final SessionCreator getComponentFactory() {
        return new SessionCreator(this.sdkComponent, this);
    }
}

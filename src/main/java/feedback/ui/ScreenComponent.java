/*
 * Per-screen Dagger component: initProviders builds cached providers for a view factory, a
 * navigator, a ScrollController and a CampaignPageController from the parent FeedbackComponent and
 * the CatalogAdapterListener. inject copies their objects, plus the campaign, the pages result and
 * the result listener, into a CampaignController. The constructor stores both parents before
 * initProviders, which reads their providers, and each DoubleCheck wrapper keeps one instance per
 * ScreenComponent.
 */
package feedback.ui;

import feedback.shared.sdk.api.network.entities.CampaignPagesResult;

import javax.inject.Provider;

public final class ScreenComponent implements Marker2 {
    public final FeedbackComponent feedbackComponent;
    public final CatalogAdapterListener catalogListener;
    public final ScreenComponent screenComponent = this;
    public dagger.internal.Factory transformTriggerProvider;
    public Provider viewFactoryProvider;
    public Provider<ScrollController> scrollControllerProvider;
    public Provider<CampaignPageController> pageControllerProvider;

    public ScreenComponent(FeedbackComponent component, CatalogAdapterListener pages, ReportModule reportModule, TransformTrigger launcher,
            PageFlowListener flowListener) {
        super();
        this.feedbackComponent = component;
        this.catalogListener = pages;
        this.initProviders(reportModule, launcher, flowListener);
    }

    /**
     * Repeated calls hand over the same cached ScrollController and CampaignPageController;
     * sdkConfig's result must be a CampaignListener or the cast throws ClassCastException.
     */
    public final void inject(CampaignController controller) {
        controller.campaignDialogWrapper = (ScrollController) this.scrollControllerProvider.get();
        CatalogAdapterListener pages = this.catalogListener;
        controller.currentCampaign = pages.campaign;
        controller.campaignPages = (PageNavigator) pages.pageNavigatorProvider.get();
        controller.campaignPagesResult = (CampaignPagesResult) this.catalogListener.pagesResultProvider.get();
        controller.campaignResultListener = (CampaignListener) this.feedbackComponent.sdkConfig.get();
        controller.transformManager = (CampaignPageController) this.pageControllerProvider.get();
    }

    public final void initProviders(ReportModule component, TransformTrigger launcher, PageFlowListener flowListener) {
        // One instance provider for the TransformTrigger, shared by ViewFactory and
        // NavigatorFactory.
        this.transformTriggerProvider = dagger.internal.InstanceFactory.create(launcher);
        this.viewFactoryProvider = dagger.internal.DoubleCheck.provider(new ViewFactory(this.transformTriggerProvider, this.catalogListener.sessionProvider, this.catalogListener.fieldProvider, this.feedbackComponent.trigger, this.catalogListener.contextProvider));
        // ReportModule goes in as the first argument, and the navigator gets its own DoubleCheck
        // built from the same five inputs as ViewFactory.
        this.scrollControllerProvider = dagger.internal.DoubleCheck
                .provider(new ScrollControllerFactory(component, this.catalogListener.fieldProvider, this.viewFactoryProvider, dagger.internal.DoubleCheck.provider(new NavigatorFactory(this.transformTriggerProvider, this.catalogListener.sessionProvider, this.catalogListener.fieldProvider, this.feedbackComponent.trigger, this.catalogListener.contextProvider))));
        // Built after scrollControllerProvider because it takes that provider, which would still
        // be null if this ran first; as it is, both resolve to the same cached ScrollController
        // that inject assigns.
        this.pageControllerProvider = dagger.internal.DoubleCheck
                .provider(new CampaignPageControllerFactory(this.catalogListener.fieldProvider, this.catalogListener.pageNavigatorProvider, dagger.internal.InstanceFactory.create(flowListener), this.catalogListener.settingsProvider, this.catalogListener.sessionProvider, this.feedbackComponent.platformProvider, this.scrollControllerProvider));
    }

}

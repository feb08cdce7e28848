package feedback.ui;

import feedback.shared.sdk.api.network.entities.CampaignPagesResult;

import javax.inject.Provider;

/**
 * Wires the providers that a CampaignController needs from the feedback component and the pages
 * callback.
 */
public final class ScreenComponent implements Marker2 {
    public final FeedbackComponent feedbackComponent;
    public final PagesCallback pagesCallback;
    public final ScreenComponent self = this;
    public dagger.internal.Factory transformTriggerProvider;
    public Provider viewFactoryProvider;
    public Provider scrollControllerProvider;
    public Provider pageControllerProvider;

    public ScreenComponent(FeedbackComponent component, PagesCallback pages, ReportModule reportModule, TransformTrigger launcher,
            PageFlowListener flowListener) {
        super();
        this.feedbackComponent = component;
        this.pagesCallback = pages;
        // Must run after both fields above are set, because initProviders reads them.
        this.initProviders(reportModule, launcher, flowListener);
    }

    /**
     * Fills every injectable field of the controller. campaign is copied directly; the rest come
     * from provider get() calls.
     */
    public final void inject(CampaignController controller) {
        controller.scrollController = (ScrollController) this.scrollControllerProvider.get();
        PagesCallback pages = this.pagesCallback;
        controller.campaign = pages.campaign;
        controller.pageNavigator = (PageNavigator) pages.pageNavigatorProvider.get();
        controller.pagesResult = (CampaignPagesResult) this.pagesCallback.pagesResultProvider.get();
        controller.listener = (CampaignListener) this.feedbackComponent.sdkConfig.get();
        controller.pager = (CampaignPageController) this.pageControllerProvider.get();
    }

    /**
     * Order matters: each provider is built from fields assigned on earlier lines, so moving a
     * line up passes a null provider.
     */
    public final void initProviders(ReportModule component, TransformTrigger launcher, PageFlowListener flowListener) {
        this.transformTriggerProvider = dagger.internal.InstanceFactory.create(launcher);
        this.viewFactoryProvider = dagger.internal.DoubleCheck.provider(new ViewFactory(this.transformTriggerProvider, this.pagesCallback.sessionProvider, this.pagesCallback.fieldProvider, this.feedbackComponent.settingsSource, this.pagesCallback.contextProvider));
        // The navigator provider is built inline and reaches only the scroll controller factory.
        this.scrollControllerProvider = dagger.internal.DoubleCheck
                .e(new ScrollControllerFactory(component, this.pagesCallback.fieldProvider, this.viewFactoryProvider, dagger.internal.DoubleCheck.provider(new NavigatorFactory(this.transformTriggerProvider, this.pagesCallback.sessionProvider, this.pagesCallback.fieldProvider, this.feedbackComponent.settingsSource, this.pagesCallback.contextProvider))));
        // Requires scrollControllerProvider to be assigned first.
        this.pageControllerProvider = dagger.internal.DoubleCheck
                .e(new CampaignPageControllerFactory(this.pagesCallback.fieldProvider, this.pagesCallback.pageNavigatorProvider, dagger.internal.InstanceFactory.create(flowListener), this.pagesCallback.settingsProvider, this.pagesCallback.sessionProvider, this.feedbackComponent.platformProvider, this.scrollControllerProvider));
    }

}

package feedback.ui;

import feedback.shared.sdk.api.network.entities.CampaignPagesResult;

import g9.a_2;

/**
 * Wires the providers that a CampaignController needs from the feedback component and the pages
 * callback.
 */
public final class ScreenComponent implements Marker2 {
    public final FeedbackComponent feedbackComponent;
    public final PagesCallback pagesCallback;
    public final ScreenComponent self = this;
    public c8.d_2 transformTriggerProvider;
    public a_2 viewFactoryProvider;
    public a_2 scrollControllerProvider;
    public a_2 pageControllerProvider;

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
        this.transformTriggerProvider = c8.e_2.a(launcher);
        this.viewFactoryProvider = c8.c_2.e(new ViewFactory(this.transformTriggerProvider, this.pagesCallback.sessionProvider, this.pagesCallback.fieldProvider, this.feedbackComponent.settingsSource, this.pagesCallback.contextProvider));
        // The navigator provider is built inline and reaches only the scroll controller factory.
        this.scrollControllerProvider = c8.c_2
                .e(new ScrollControllerFactory(component, this.pagesCallback.fieldProvider, this.viewFactoryProvider, c8.c_2.e(new NavigatorFactory(this.transformTriggerProvider, this.pagesCallback.sessionProvider, this.pagesCallback.fieldProvider, this.feedbackComponent.settingsSource, this.pagesCallback.contextProvider))));
        // Requires scrollControllerProvider to be assigned first.
        this.pageControllerProvider = c8.c_2
                .e(new CampaignPageControllerFactory(this.pagesCallback.fieldProvider, this.pagesCallback.pageNavigatorProvider, c8.e_2.a(flowListener), this.pagesCallback.settingsProvider, this.pagesCallback.sessionProvider, this.feedbackComponent.platformProvider, this.scrollControllerProvider));
    }

}

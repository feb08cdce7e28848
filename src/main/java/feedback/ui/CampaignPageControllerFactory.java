package feedback.ui;

import dagger.internal.Factory;

import feedback.shared.sdk.api.network.entities.Campaign;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * Creates the page controller of a screen from the campaign, its page navigator, the page-flow
 * listener, the disposables, the activity helper, the app's custom data and the window.
 */
public final class CampaignPageControllerFactory implements Factory {
    public final Provider campaignProvider;
    public final Provider navigatorProvider;
    public final Provider flowListenerProvider;
    public final Provider disposablesProvider;
    public final Provider activityHelperProvider;
    public final Provider queryParamStoreProvider;
    public final Provider scrollControllerProvider;

    public CampaignPageControllerFactory(Provider campaignProvider, Provider navigatorProvider, Provider flowListenerProvider,
            Provider disposablesProvider, Provider activityHelperProvider, Provider queryParamStoreProvider,
            Provider scrollControllerProvider) {
        this.campaignProvider = campaignProvider;
        this.navigatorProvider = navigatorProvider;
        this.flowListenerProvider = flowListenerProvider;
        this.disposablesProvider = disposablesProvider;
        this.activityHelperProvider = activityHelperProvider;
        this.queryParamStoreProvider = queryParamStoreProvider;
        this.scrollControllerProvider = scrollControllerProvider;
    }

    @Override
    public final Object get() {
        return new CampaignPageController((Campaign) campaignProvider.get(), (PageNavigator) navigatorProvider.get(),
                (PagesCallback) flowListenerProvider.get(), (CompositeDisposable) disposablesProvider.get(),
                (CurrentActivityHelper) activityHelperProvider.get(), (QueryParamStore) queryParamStoreProvider.get(),
                (ScrollController) scrollControllerProvider.get());
    }
}

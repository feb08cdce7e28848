package app.di2;

import com.google.common.collect.ImmutableMap;

import app.filter.CatalogFilterViewModel;

import java.util.Map;

import modules.AppModule;

import app.phone.verification.PhoneVerificationViewModel;

import ru.cynetro.vseinstrumenti.App;
import ru.cynetro.vseinstrumenti.data.fbremoteconfig.RemoteConfigManager;
import ru.cynetro.vseinstrumenti.data.memory.MemoryStorage;
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage;
import ru.cynetro.vseinstrumenti.data.remote.ApiService;
import ru.cynetro.vseinstrumenti.data.repo.LandingB2bRepository;
import ru.cynetro.vseinstrumenti.data.repo.MainPageRepository;
import ru.cynetro.vseinstrumenti.data.repo.ManufacturerRepository;
import ru.cynetro.vseinstrumenti.data.repo.MindboxRepository;
import ru.cynetro.vseinstrumenti.data.repo.NewsRepository;
import ru.cynetro.vseinstrumenti.data.repo.OrdersRepository;
import ru.cynetro.vseinstrumenti.data.repo.ProductRequestRepository;
import ru.cynetro.vseinstrumenti.data.repo.PromoPageRepository;
import ru.cynetro.vseinstrumenti.data.repo.PromoPopupRepository;
import ru.cynetro.vseinstrumenti.data.repo.RecommendationRepository;
import ru.cynetro.vseinstrumenti.data.repo.RegionShopRepository;
import ru.cynetro.vseinstrumenti.data.repo.ReportRepository;
import ru.cynetro.vseinstrumenti.data.repo.ReviewsRepository;
import ru.cynetro.vseinstrumenti.data.repo.RoutingRepository;
import ru.cynetro.vseinstrumenti.ui.authorregflow.registration.RegistrationViewModel;
import ru.cynetro.vseinstrumenti.ui.cart.CartViewModel;
import ru.cynetro.vseinstrumenti.ui.cart.consumables.ConsumablesViewModel;
import ru.cynetro.vseinstrumenti.ui.cart.CartViewModel2;
import ru.cynetro.vseinstrumenti.ui.catalog.CatalogViewModel;
import ru.cynetro.vseinstrumenti.ui.catalog.viewedproducts.ViewedProductsViewModel;
import ru.cynetro.vseinstrumenti.ui.chat.ChatViewModel;
import ru.cynetro.vseinstrumenti.ui.compare.ComparisonSharedViewModel;
import ru.cynetro.vseinstrumenti.ui.editprofile.EditProfileViewModel;
import ru.cynetro.vseinstrumenti.ui.history.HistoryViewModel;
import ru.cynetro.vseinstrumenti.ui.holiday.HolidayViewModel;
import ru.cynetro.vseinstrumenti.ui.home.catalog.BuyPackViewModel;
import ru.cynetro.vseinstrumenti.ui.home.favorites.makes.FavoriteMakesViewModel;
import ru.cynetro.vseinstrumenti.ui.home.favorites.FavoritesViewModel;
import ru.cynetro.vseinstrumenti.ui.home.main.actions.ActionsViewModel;
import ru.cynetro.vseinstrumenti.ui.home.main.MainViewModel;
import ru.cynetro.vseinstrumenti.ui.home.main.MainViewModelMembersInjector;
import ru.cynetro.vseinstrumenti.ui.home.more.MoreViewModel;
import ru.cynetro.vseinstrumenti.ui.home.promocodes.PromocodesViewModel;
import ru.cynetro.vseinstrumenti.ui.home.rubricator.RubricatorViewModel;
import ru.cynetro.vseinstrumenti.ui.landingb2b.LandingB2BViewModel;
import ru.cynetro.vseinstrumenti.ui.offer.OfferConsumablesViewModel;
import ru.cynetro.vseinstrumenti.ui.onboarding.OnboardingViewModel;
import ru.cynetro.vseinstrumenti.ui.order.OrderViewModel;
import ru.cynetro.vseinstrumenti.ui.organization.edit.EditOrganizationViewModel;
import ru.cynetro.vseinstrumenti.ui.organization.list.OrganizationListViewModel;
import ru.cynetro.vseinstrumenti.ui.product.media.pick.PickMediaViewModel;
import ru.cynetro.vseinstrumenti.ui.product.review.ReviewsViewModel;
import ru.cynetro.vseinstrumenti.ui.product.review.write.WriteReviewViewModel;
import ru.cynetro.vseinstrumenti.ui.product.ProductViewModel;
import ru.cynetro.vseinstrumenti.ui.quickcheckout.QuickCheckoutViewModel;
import ru.cynetro.vseinstrumenti.ui.regions.RegionSelectViewModel;
import ru.cynetro.vseinstrumenti.ui.reviewsanddiscussions.ReviewsAndDiscussionsViewModel;
import ru.cynetro.vseinstrumenti.ui.search.SearchViewModel;
import ru.cynetro.vseinstrumenti.ui.splash.SplashViewModel;
import ru.cynetro.vseinstrumenti.ui.support.SupportViewModel;
import ru.cynetro.vseinstrumenti.ui.thankyou.ThankYouViewModel;

/**
 * Holds only the static entry point; the object graph itself lives in the nested AppComponentImpl,
 * which is reached through Builder.build().
 */
public abstract class AppComponent2 {
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builder has a private constructor, so builder() is the only way to get one. The same Builder
   * can be built more than once.
   */
  public static final class Builder {
    /**
     * No setter assigns this field, so build() fills it with a new AppModule the first time. A
     * second build() on the same Builder reuses that same AppModule instance, because the field is
     * no longer null.
     */
    private AppModule networkModule;

    private a8.a_2 appComponentModule;

    private Builder() {
    }

    /**
     * Only appComponentModule can be supplied from outside. The argument goes through c8.j_2.b
     * before it is stored. The builder is returned so calls can be chained.
     */
    public Builder setAppModule(a8.a_2 appComponentModule) {
      this.appComponentModule = (a8.a_2) c8.j_2.b(appComponentModule);
      return this;
    }

    /**
     * appComponentModule has no default, unlike networkModule, and setAppModule is the only way it
     * gets a value. Call setAppModule before build().
     */
    public AppComponent build() {
      if (networkModule == null) {
        this.networkModule = new AppModule();
      }
      // Runs after the networkModule default is filled in, so the only module passed to c8.j_2.a
      // here is the one that came from setAppModule.
      c8.j_2.a(appComponentModule, a8.a_2.class);
      return new AppComponentImpl(networkModule, appComponentModule);
    }
  }

  /**
   * Every provider field below starts null and is assigned once by initialize through initialize5.
   * Each field gets its own SwitchingProvider id, and ids 0 to 119 are each used exactly once. To
   * add a binding, add a field, assign it a new id in one of the initialize methods and, for a
   * view model, add its map entry.
   */
  private static final class AppComponentImpl extends AppComponent {
    c8.k_2 listingViewModelProvider;
    c8.k_2 cartViewModelProvider;
    c8.k_2 historyViewModelProvider;
    c8.k_2 reviewsAndDiscussionsViewModelProvider;
    c8.k_2 infoViewModelProvider;
    c8.k_2 reviewsTabViewModelProvider;
    c8.k_2 rateUsViewModelProvider;
    c8.k_2 discussionsTabViewModelProvider;
    c8.k_2 descriptionViewModelProvider;
    c8.k_2 subscriptionsViewModelProvider;
    c8.k_2 specificationViewModelProvider;
    c8.k_2 notificationsViewModelProvider;
    c8.k_2 infoPageViewModelProvider;
    c8.k_2 newsViewModelProvider;
    c8.k_2 profileViewModelProvider;
    c8.k_2 videoViewModelProvider;
    c8.k_2 editProfileViewModelProvider;
    c8.k_2 bonusViewModelProvider;
    c8.k_2 changePasswordViewModelProvider;
    c8.k_2 saleViewModelProvider;
    c8.k_2 checkoutViewModelProvider;
    c8.k_2 webViewViewModelProvider;
    c8.k_2 quickCheckoutViewModelProvider;
    c8.k_2 catalogFilterViewModelProvider;
    c8.k_2 searchViewModelProvider;
    c8.k_2 promocodeViewModelProvider;
    c8.k_2 reviewsViewModelProvider;
    c8.k_2 rubricatorViewModelProvider;
    c8.k_2 writeReviewViewModelProvider;
    c8.k_2 detailedRubricatorViewModelProvider;
    c8.k_2 orderViewModelProvider;
    c8.k_2 viewedProductsViewModelProvider;
    c8.k_2 thankYouViewModelProvider;
    c8.k_2 sharedViewModelProvider;
    c8.k_2 settingsViewModelProvider;
    c8.k_2 streamsViewModelProvider;
    c8.k_2 brandsViewModelProvider;
    c8.k_2 buyAsJuridicalViewModelProvider;
    c8.k_2 requestsViewModelProvider;
    c8.k_2 certificatesViewModelProvider;
    c8.k_2 mainViewModelProvider;
    c8.k_2 favoriteMakesViewModelProvider;
    c8.k_2 promoViewModelProvider;
    c8.k_2 storiesViewModelProvider;
    c8.k_2 phoneVerificationViewModelProvider;
    c8.k_2 authOrRegViewModelProvider;
    c8.k_2 myAddressesViewModelProvider;
    c8.k_2 smsCodeViewModelProvider;
    c8.k_2 specialViewModelProvider;
    c8.k_2 loginWithPasswordViewModelProvider;
    c8.k_2 tagsViewModelProvider;
    c8.k_2 favoritesViewModelProvider;
    c8.k_2 relatedProductsViewModelProvider;
    c8.k_2 registrationViewModelProvider;
    c8.k_2 documentsViewModelProvider;
    c8.k_2 articleViewModelProvider;
    c8.k_2 paymentViewModelProvider;
    c8.k_2 productDeliveryViewModelProvider;
    c8.k_2 provideContextProvider;
    c8.k_2 manufacturersViewModelProvider;
    c8.k_2 organizationSearchViewModelProvider;
    c8.k_2 providePreferenceDataStoreProvider;
    c8.k_2 organizationListViewModelProvider;
    c8.k_2 twoFactorViewModelProvider;
    c8.k_2 preferenceStorageImplProvider;
    c8.k_2 organizationDetailsViewModelProvider;
    c8.k_2 actionsViewModelProvider;
    c8.k_2 providesDatabaseProvider;
    c8.k_2 addOrganizationViewModelProvider;
    c8.k_2 offerConsumablesViewModelProvider;
    c8.k_2 provideEnvironmentProvider;
    c8.k_2 feedbackViewModelProvider;
    c8.k_2 edmsFormViewModelProvider;
    c8.k_2 remoteConfigManagerImplProvider;
    c8.k_2 addMediaViewModelProvider;
    c8.k_2 barcodeScannerViewModelProvider;
    c8.k_2 provideAnalyticsProvider;
    c8.k_2 discussionsViewModelProvider;
    c8.k_2 promocodesViewModelProvider;
    c8.k_2 provideFirebaseAnalyticsManagerProvider;
    c8.k_2 whatImproveViewModelProvider;
    c8.k_2 barcodeSearchHistoryViewModelProvider;
    c8.k_2 provideFirebaseInteractorProvider;
    c8.k_2 onboardingViewModelProvider;
    c8.k_2 consumablesViewModelProvider;
    c8.k_2 provideApiServiceProvider;
    c8.k_2 holidayViewModelProvider;
    c8.k_2 editOrganizationViewModelProvider;
    c8.k_2 getProductReviewWorker_AssistedFactoryProvider;
    c8.k_2 supportViewModelProvider;
    c8.k_2 pickMediaViewModelProvider;
    c8.k_2 getReceiptCodeWorker_AssistedFactoryProvider;
    c8.k_2 comparisonSharedViewModelProvider;
    c8.k_2 rentViewModelProvider;
    c8.k_2 initialPushTokenWorker_AssistedFactoryProvider;
    c8.k_2 chatViewModelProvider;
    c8.k_2 landingB2BViewModelProvider;
    c8.k_2 linkFingerprintWorker_AssistedFactoryProvider;
    c8.k_2 treatmentsViewModelProvider;
    c8.k_2 provideCompositeManagerProvider;
    c8.k_2 migrateMindboxSdkWorker_AssistedFactoryProvider;
    c8.k_2 selectPaymentTypeViewModelProvider;
    c8.k_2 productViewModelFactoryProvider;
    c8.k_2 pushSubscriptionsWorker_AssistedFactoryProvider;
    c8.k_2 workTypeCategoriesViewModelProvider;
    c8.k_2 bindViewModelFactoryProvider;
    c8.k_2 updateMindboxUuidWorker_AssistedFactoryProvider;
    c8.k_2 shopsMapViewModelProvider;
    c8.k_2 memoryStorageProvider;
    c8.k_2 selfDeliveryViewModelProvider;
    c8.k_2 provideCompositeTrackerProvider;
    c8.k_2 servicesViewModelProvider;
    c8.k_2 splashViewModelProvider;
    c8.k_2 buyPackViewModelProvider;
    c8.k_2 catalogViewModelProvider;
    c8.k_2 productsHistoryViewModelProvider;
    c8.k_2 moreViewModelProvider;
    c8.k_2 commonViewModelProvider;
    c8.k_2 regionSelectViewModelProvider;
    c8.k_2 cartViewModel2Provider;

    /**
     * Field initializers run before the constructor body, so this reference is already set when
     * the initialize methods pass it to each SwitchingProvider.
     */
    private final AppComponentImpl appComponentImpl = this;

    private final a8.a_2 appComponentModule;

    private final AppModule networkModule;

    /**
     * The two module fields are assigned before any initialize call, so they are set by the time
     * any provider is created. All five initialize methods must run. A provider field missed by
     * all of them would stay null and fail on its first get().
     */
    AppComponentImpl(AppModule networkModuleParam, a8.a_2 appComponentModuleParam) {
      this.appComponentModule = appComponentModuleParam;
      this.networkModule = networkModuleParam;
      initialize(networkModuleParam, appComponentModuleParam);
      initialize2(networkModuleParam, appComponentModuleParam);
      initialize3(networkModuleParam, appComponentModuleParam);
      initialize4(networkModuleParam, appComponentModuleParam);
      initialize5(networkModuleParam, appComponentModuleParam);
    }

    /**
     * Ids 26 to 50, all unwrapped view model providers.
     */
    private void initialize2(final AppModule networkModuleParam,
        final a8.a_2 appComponentModuleParam) {
      this.infoViewModelProvider = new SwitchingProvider(appComponentImpl, 26);
      this.rateUsViewModelProvider = new SwitchingProvider(appComponentImpl, 27);
      this.descriptionViewModelProvider = new SwitchingProvider(appComponentImpl, 28);
      this.specificationViewModelProvider = new SwitchingProvider(appComponentImpl, 29);
      this.infoPageViewModelProvider = new SwitchingProvider(appComponentImpl, 30);
      this.profileViewModelProvider = new SwitchingProvider(appComponentImpl, 31);
      this.editProfileViewModelProvider = new SwitchingProvider(appComponentImpl, 32);
      this.changePasswordViewModelProvider = new SwitchingProvider(appComponentImpl, 33);
      this.checkoutViewModelProvider = new SwitchingProvider(appComponentImpl, 34);
      this.quickCheckoutViewModelProvider = new SwitchingProvider(appComponentImpl, 35);
      this.searchViewModelProvider = new SwitchingProvider(appComponentImpl, 36);
      this.reviewsViewModelProvider = new SwitchingProvider(appComponentImpl, 37);
      this.writeReviewViewModelProvider = new SwitchingProvider(appComponentImpl, 38);
      this.orderViewModelProvider = new SwitchingProvider(appComponentImpl, 39);
      this.thankYouViewModelProvider = new SwitchingProvider(appComponentImpl, 40);
      this.settingsViewModelProvider = new SwitchingProvider(appComponentImpl, 41);
      this.brandsViewModelProvider = new SwitchingProvider(appComponentImpl, 42);
      this.requestsViewModelProvider = new SwitchingProvider(appComponentImpl, 43);
      this.mainViewModelProvider = new SwitchingProvider(appComponentImpl, 44);
      this.promoViewModelProvider = new SwitchingProvider(appComponentImpl, 45);
      this.phoneVerificationViewModelProvider = new SwitchingProvider(appComponentImpl, 46);
      this.myAddressesViewModelProvider = new SwitchingProvider(appComponentImpl, 47);
      this.specialViewModelProvider = new SwitchingProvider(appComponentImpl, 48);
      this.tagsViewModelProvider = new SwitchingProvider(appComponentImpl, 49);
      this.relatedProductsViewModelProvider = new SwitchingProvider(appComponentImpl, 50);
    }

    /**
     * Ids 51 to 75, all unwrapped view model providers.
     */
    private void initialize3(final AppModule networkModuleParam,
        final a8.a_2 appComponentModuleParam) {
      this.documentsViewModelProvider = new SwitchingProvider(appComponentImpl, 51);
      this.paymentViewModelProvider = new SwitchingProvider(appComponentImpl, 52);
      this.manufacturersViewModelProvider = new SwitchingProvider(appComponentImpl, 53);
      this.organizationListViewModelProvider = new SwitchingProvider(appComponentImpl, 54);
      this.organizationDetailsViewModelProvider = new SwitchingProvider(appComponentImpl, 55);
      this.addOrganizationViewModelProvider = new SwitchingProvider(appComponentImpl, 56);
      this.feedbackViewModelProvider = new SwitchingProvider(appComponentImpl, 57);
      this.addMediaViewModelProvider = new SwitchingProvider(appComponentImpl, 58);
      this.discussionsViewModelProvider = new SwitchingProvider(appComponentImpl, 59);
      this.whatImproveViewModelProvider = new SwitchingProvider(appComponentImpl, 60);
      this.onboardingViewModelProvider = new SwitchingProvider(appComponentImpl, 61);
      this.holidayViewModelProvider = new SwitchingProvider(appComponentImpl, 62);
      this.supportViewModelProvider = new SwitchingProvider(appComponentImpl, 63);
      this.comparisonSharedViewModelProvider = new SwitchingProvider(appComponentImpl, 64);
      this.chatViewModelProvider = new SwitchingProvider(appComponentImpl, 65);
      this.treatmentsViewModelProvider = new SwitchingProvider(appComponentImpl, 66);
      this.selectPaymentTypeViewModelProvider = new SwitchingProvider(appComponentImpl, 67);
      this.workTypeCategoriesViewModelProvider = new SwitchingProvider(appComponentImpl, 68);
      this.shopsMapViewModelProvider = new SwitchingProvider(appComponentImpl, 69);
      this.selfDeliveryViewModelProvider = new SwitchingProvider(appComponentImpl, 70);
      this.servicesViewModelProvider = new SwitchingProvider(appComponentImpl, 71);
      this.buyPackViewModelProvider = new SwitchingProvider(appComponentImpl, 72);
      this.productsHistoryViewModelProvider = new SwitchingProvider(appComponentImpl, 73);
      this.commonViewModelProvider = new SwitchingProvider(appComponentImpl, 74);
      this.cartViewModel2Provider = new SwitchingProvider(appComponentImpl, 75);
    }

    /**
     * Ids 76 to 100, all unwrapped view model providers.
     */
    private void initialize4(final AppModule networkModuleParam,
        final a8.a_2 appComponentModuleParam) {
      this.cartViewModelProvider = new SwitchingProvider(appComponentImpl, 76);
      this.reviewsAndDiscussionsViewModelProvider = new SwitchingProvider(appComponentImpl, 77);
      this.reviewsTabViewModelProvider = new SwitchingProvider(appComponentImpl, 78);
      this.discussionsTabViewModelProvider = new SwitchingProvider(appComponentImpl, 79);
      this.subscriptionsViewModelProvider = new SwitchingProvider(appComponentImpl, 80);
      this.notificationsViewModelProvider = new SwitchingProvider(appComponentImpl, 81);
      this.newsViewModelProvider = new SwitchingProvider(appComponentImpl, 82);
      this.videoViewModelProvider = new SwitchingProvider(appComponentImpl, 83);
      this.bonusViewModelProvider = new SwitchingProvider(appComponentImpl, 84);
      this.saleViewModelProvider = new SwitchingProvider(appComponentImpl, 85);
      this.webViewViewModelProvider = new SwitchingProvider(appComponentImpl, 86);
      this.catalogFilterViewModelProvider = new SwitchingProvider(appComponentImpl, 87);
      this.promocodeViewModelProvider = new SwitchingProvider(appComponentImpl, 88);
      this.rubricatorViewModelProvider = new SwitchingProvider(appComponentImpl, 89);
      this.detailedRubricatorViewModelProvider = new SwitchingProvider(appComponentImpl, 90);
      this.viewedProductsViewModelProvider = new SwitchingProvider(appComponentImpl, 91);
      this.sharedViewModelProvider = new SwitchingProvider(appComponentImpl, 92);
      this.streamsViewModelProvider = new SwitchingProvider(appComponentImpl, 93);
      this.buyAsJuridicalViewModelProvider = new SwitchingProvider(appComponentImpl, 94);
      this.certificatesViewModelProvider = new SwitchingProvider(appComponentImpl, 95);
      this.favoriteMakesViewModelProvider = new SwitchingProvider(appComponentImpl, 96);
      this.storiesViewModelProvider = new SwitchingProvider(appComponentImpl, 97);
      this.authOrRegViewModelProvider = new SwitchingProvider(appComponentImpl, 98);
      this.smsCodeViewModelProvider = new SwitchingProvider(appComponentImpl, 99);
      this.loginWithPasswordViewModelProvider = new SwitchingProvider(appComponentImpl, 100);
    }

    /**
     * Ids 101 to 117 are unwrapped view model providers. The last three fields use ids 19, 119 and
     * 118, so ids do not follow assignment order. The id passed is the only thing tying a field to
     * what its provider produces.
     */
    private void initialize5(final AppModule networkModuleParam,
        final a8.a_2 appComponentModuleParam) {
      this.favoritesViewModelProvider = new SwitchingProvider(appComponentImpl, 101);
      this.registrationViewModelProvider = new SwitchingProvider(appComponentImpl, 102);
      this.articleViewModelProvider = new SwitchingProvider(appComponentImpl, 103);
      this.productDeliveryViewModelProvider = new SwitchingProvider(appComponentImpl, 104);
      this.organizationSearchViewModelProvider = new SwitchingProvider(appComponentImpl, 105);
      this.twoFactorViewModelProvider = new SwitchingProvider(appComponentImpl, 106);
      this.actionsViewModelProvider = new SwitchingProvider(appComponentImpl, 107);
      this.offerConsumablesViewModelProvider = new SwitchingProvider(appComponentImpl, 108);
      this.edmsFormViewModelProvider = new SwitchingProvider(appComponentImpl, 109);
      this.barcodeScannerViewModelProvider = new SwitchingProvider(appComponentImpl, 110);
      this.promocodesViewModelProvider = new SwitchingProvider(appComponentImpl, 111);
      this.barcodeSearchHistoryViewModelProvider = new SwitchingProvider(appComponentImpl, 112);
      this.consumablesViewModelProvider = new SwitchingProvider(appComponentImpl, 113);
      this.editOrganizationViewModelProvider = new SwitchingProvider(appComponentImpl, 114);
      this.pickMediaViewModelProvider = new SwitchingProvider(appComponentImpl, 115);
      this.rentViewModelProvider = new SwitchingProvider(appComponentImpl, 116);
      this.landingB2BViewModelProvider = new SwitchingProvider(appComponentImpl, 117);
      // Like the app-level bindings in initialize, this one is passed through c8.c_2.d rather than
      // stored bare. Keep the same wrapping if the field is moved between initialize methods.
      this.provideCompositeManagerProvider = c8.c_2.d(new SwitchingProvider(appComponentImpl, 19));
      // Wrapped with c8.m_2.a, the same call used for the worker factory providers, and unlike the
      // plain view model providers.
      this.productViewModelFactoryProvider = c8.m_2.a(new SwitchingProvider(appComponentImpl, 119));
      this.bindViewModelFactoryProvider = c8.c_2.d(new SwitchingProvider(appComponentImpl, 118));
    }

    /**
     * Sets four members on an App that already exists and returns that same instance. Each
     * provider is read at call time, so the fields must already be assigned.
     */
    private App injectApp(App app) {
      AppMembersInjector.injectPreferenceStorage(app, (PreferenceStorage) preferenceStorageImplProvider.get());
      AppMembersInjector.injectWorkerFactory(app, workerFactory());
      AppMembersInjector.injectMemoryStorage(app, (MemoryStorage) memoryStorageProvider.get());
      AppMembersInjector.injectRemoteConfigManager(app, (RemoteConfigManager) remoteConfigManagerImplProvider.get());
      return app;
    }

    /**
     * Sets the analytics manager on a MainViewModel that has already been constructed. The same
     * instance is returned so the call can be used inline.
     */
    private MainViewModel injectMainViewModel(MainViewModel mainViewModel) {
      MainViewModelMembersInjector.injectAnalyticsManager(mainViewModel, analyticsManager());
      return mainViewModel;
    }

    /**
     * These static accessors give other classes in this package the private module fields and
     * MainViewModel member injection, without widening the fields themselves.
     */
    static AppModule accessNetworkModule(AppComponentImpl impl) {
      return impl.networkModule;
    }

    static a8.a_2 accessAppComponentModule(AppComponentImpl impl) {
      return impl.appComponentModule;
    }

    static MainViewModel accessInjectMainViewModel(AppComponentImpl impl, MainViewModel mainViewModel) {
      return impl.injectMainViewModel(mainViewModel);
    }

    /**
     * The app-level bindings (ids 0 to 19) go through c8.c_2.d, and the seven worker factories
     * (ids 3 and 11 to 16) go through c8.m_2.a. The view model providers (20 onward) are stored
     * bare. Keep a binding's wrapper when changing it.
     */
    private void initialize(final AppModule networkModuleParam,
        final a8.a_2 appComponentModuleParam) {
      this.provideContextProvider = c8.c_2.d(new SwitchingProvider(appComponentImpl, 1));
      this.providePreferenceDataStoreProvider = c8.c_2.d(new SwitchingProvider(appComponentImpl, 2));
      this.preferenceStorageImplProvider = c8.c_2.d(new SwitchingProvider(appComponentImpl, 0));
      this.providesDatabaseProvider = c8.c_2.d(new SwitchingProvider(appComponentImpl, 7));
      this.provideEnvironmentProvider = c8.c_2.d(new SwitchingProvider(appComponentImpl, 6));
      this.remoteConfigManagerImplProvider = c8.c_2.d(new SwitchingProvider(appComponentImpl, 8));
      this.provideAnalyticsProvider = c8.c_2.d(new SwitchingProvider(appComponentImpl, 9));
      this.provideFirebaseAnalyticsManagerProvider = c8.c_2.d(new SwitchingProvider(appComponentImpl, 10));
      this.provideFirebaseInteractorProvider = c8.c_2.d(new SwitchingProvider(appComponentImpl, 5));
      this.provideApiServiceProvider = c8.c_2.d(new SwitchingProvider(appComponentImpl, 4));
      // The seven worker factory fields here are the values of workerFactoryMap. Their ids are 3
      // and 11 to 16.
      this.getProductReviewWorker_AssistedFactoryProvider = c8.m_2.a(new SwitchingProvider(appComponentImpl, 3));
      this.getReceiptCodeWorker_AssistedFactoryProvider = c8.m_2.a(new SwitchingProvider(appComponentImpl, 11));
      this.initialPushTokenWorker_AssistedFactoryProvider = c8.m_2.a(new SwitchingProvider(appComponentImpl, 12));
      this.linkFingerprintWorker_AssistedFactoryProvider = c8.m_2.a(new SwitchingProvider(appComponentImpl, 13));
      this.migrateMindboxSdkWorker_AssistedFactoryProvider = c8.m_2.a(new SwitchingProvider(appComponentImpl, 14));
      this.pushSubscriptionsWorker_AssistedFactoryProvider = c8.m_2.a(new SwitchingProvider(appComponentImpl, 15));
      this.updateMindboxUuidWorker_AssistedFactoryProvider = c8.m_2.a(new SwitchingProvider(appComponentImpl, 16));
      this.memoryStorageProvider = c8.c_2.d(new SwitchingProvider(appComponentImpl, 17));
      this.provideCompositeTrackerProvider = c8.c_2.d(new SwitchingProvider(appComponentImpl, 18));
      // View model providers start at id 20 and run through 117 with no gaps: 98 ids, matching the
      // 98 entries in viewModelProviderMap.
      this.splashViewModelProvider = new SwitchingProvider(appComponentImpl, 20);
      this.catalogViewModelProvider = new SwitchingProvider(appComponentImpl, 21);
      this.moreViewModelProvider = new SwitchingProvider(appComponentImpl, 22);
      this.regionSelectViewModelProvider = new SwitchingProvider(appComponentImpl, 23);
      this.listingViewModelProvider = new SwitchingProvider(appComponentImpl, 24);
      this.historyViewModelProvider = new SwitchingProvider(appComponentImpl, 25);
    }

    /**
     * Each repository method builds a new repository on every call, and nothing here caches it.
     * Only the dependencies are read from the shared provider fields.
     */
    LandingB2bRepository landingB2bRepository() {
      return new LandingB2bRepository((ApiService) provideApiServiceProvider.get());
    }

    /**
     * Needs both the ApiService and the RemoteConfigManager provider fields.
     */
    MainPageRepository mainPageRepository() {
      return new MainPageRepository((ApiService) provideApiServiceProvider.get(),
          (RemoteConfigManager) remoteConfigManagerImplProvider.get());
    }

    ManufacturerRepository manufacturerRepository() {
      return new ManufacturerRepository((ApiService) provideApiServiceProvider.get());
    }

    // Single entry keyed by the product view model class.
    Map productViewModelFactoryMap() {
      return ImmutableMap.of(ProductViewModel.class, productViewModelFactoryProvider);
    }

    // View model providers keyed by view model class.
    Map viewModelProviderMap() {
      // Keys are Class objects, so a lookup must use the exact view model class. A subclass or
      // superclass finds nothing.
      return ImmutableMap.builderWithExpectedSize(98).put(SplashViewModel.class, splashViewModelProvider)
          .put(CatalogViewModel.class, catalogViewModelProvider).put(MoreViewModel.class, moreViewModelProvider)
          .put(RegionSelectViewModel.class, regionSelectViewModelProvider)
          .put(listing.ListingViewModel.class, listingViewModelProvider)
          .put(HistoryViewModel.class, historyViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.info.InfoViewModel.class, infoViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.rateus.RateUsViewModel.class, rateUsViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.product.description.DescriptionViewModel.class, descriptionViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.product.specification.SpecificationViewModel.class, specificationViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.info.page.InfoPageViewModel.class, infoPageViewModelProvider)
          .put(profile.ProfileViewModel.class, profileViewModelProvider)
          .put(EditProfileViewModel.class, editProfileViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.changepassword.ChangePasswordViewModel.class, changePasswordViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.checkout.CheckoutViewModel.class, checkoutViewModelProvider)
          .put(QuickCheckoutViewModel.class, quickCheckoutViewModelProvider)
          .put(SearchViewModel.class, searchViewModelProvider)
          .put(ReviewsViewModel.class, reviewsViewModelProvider)
          .put(WriteReviewViewModel.class, writeReviewViewModelProvider)
          .put(OrderViewModel.class, orderViewModelProvider).put(ThankYouViewModel.class, thankYouViewModelProvider)
          .put(settings.SettingsViewModel.class, settingsViewModelProvider)
          .put(brands.BrandsViewModel.class, brandsViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.requests.RequestsViewModel.class, requestsViewModelProvider)
          .put(MainViewModel.class, mainViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.promo.PromoViewModel.class, promoViewModelProvider)
          .put(PhoneVerificationViewModel.class, phoneVerificationViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.myaddresses.MyAddressesViewModel.class, myAddressesViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.home.main.special.SpecialViewModel.class, specialViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.tags.TagsViewModel.class, tagsViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.product.relatedproducts.RelatedProductsViewModel.class, relatedProductsViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.product.documents.DocumentsViewModel.class, documentsViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.payment.PaymentViewModel.class, paymentViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.manufacturers.ManufacturersViewModel.class, manufacturersViewModelProvider)
          .put(OrganizationListViewModel.class, organizationListViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.organization.details.OrganizationDetailsViewModel.class, organizationDetailsViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.organization.add.AddOrganizationViewModel.class, addOrganizationViewModelProvider)
          .put(feedback.FeedbackViewModel.class, feedbackViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.addmedia.AddMediaViewModel.class, addMediaViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.product.discussions.DiscussionsViewModel.class, discussionsViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.whatimprove.WhatImproveViewModel.class, whatImproveViewModelProvider)
          .put(OnboardingViewModel.class, onboardingViewModelProvider)
          .put(HolidayViewModel.class, holidayViewModelProvider)
          .put(SupportViewModel.class, supportViewModelProvider)
          .put(ComparisonSharedViewModel.class, comparisonSharedViewModelProvider)
          .put(ChatViewModel.class, chatViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.treatments.TreatmentsViewModel.class, treatmentsViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.payment.selectpaymenttype.SelectPaymentTypeViewModel.class, selectPaymentTypeViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.worktypecategories.WorkTypeCategoriesViewModel.class, workTypeCategoriesViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.shops.map.ShopsMapViewModel.class, shopsMapViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.selfdelivery.SelfDeliveryViewModel.class, selfDeliveryViewModelProvider)
          .put(services.ServicesViewModel.class, servicesViewModelProvider)
          .put(BuyPackViewModel.class, buyPackViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.productshistory.ProductsHistoryViewModel.class, productsHistoryViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.base.CommonViewModel.class, commonViewModelProvider)
          .put(CartViewModel2.class, cartViewModel2Provider).put(CartViewModel.class, cartViewModelProvider)
          .put(ReviewsAndDiscussionsViewModel.class, reviewsAndDiscussionsViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.reviewsanddiscussions.reviews.ReviewsTabViewModel.class, reviewsTabViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.reviewsanddiscussions.discussions.DiscussionsTabViewModel.class, discussionsTabViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.subscriptions.SubscriptionsViewModel.class, subscriptionsViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.notifications.NotificationsViewModel.class, notificationsViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.news.NewsViewModel.class, newsViewModelProvider)
          .put(video.VideoViewModel.class, videoViewModelProvider)
          .put(bonus.BonusViewModel.class, bonusViewModelProvider)
          .put(sale.SaleViewModel.class, saleViewModelProvider)
          .put(webview.WebViewViewModel.class, webViewViewModelProvider)
          .put(CatalogFilterViewModel.class, catalogFilterViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.promocode.PromocodeViewModel.class, promocodeViewModelProvider)
          .put(RubricatorViewModel.class, rubricatorViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.home.rubricator.detailed.DetailedRubricatorViewModel.class, detailedRubricatorViewModelProvider)
          .put(ViewedProductsViewModel.class, viewedProductsViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.base.SharedViewModel.class, sharedViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.streams.StreamsViewModel.class, streamsViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.buyasjuridical.BuyAsJuridicalViewModel.class, buyAsJuridicalViewModelProvider)
          .put(certificates.CertificatesViewModel.class, certificatesViewModelProvider)
          .put(FavoriteMakesViewModel.class, favoriteMakesViewModelProvider)
          .put(stories.StoriesViewModel.class, storiesViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.authorregflow.authorreg.AuthOrRegViewModel.class, authOrRegViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.authorregflow.smscode.SmsCodeViewModel.class, smsCodeViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.authorregflow.loginwithpassword.LoginWithPasswordViewModel.class, loginWithPasswordViewModelProvider)
          .put(FavoritesViewModel.class, favoritesViewModelProvider)
          .put(RegistrationViewModel.class, registrationViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.catalog.article.ArticleViewModel.class, articleViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.product.delivery.ProductDeliveryViewModel.class, productDeliveryViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.organization.search.OrganizationSearchViewModel.class, organizationSearchViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.authorregflow.twofactor.TwoFactorViewModel.class, twoFactorViewModelProvider)
          .put(ActionsViewModel.class, actionsViewModelProvider)
          .put(OfferConsumablesViewModel.class, offerConsumablesViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.organization.list.edmsform.EdmsFormViewModel.class, edmsFormViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.home.barcodescanner.BarcodeScannerViewModel.class, barcodeScannerViewModelProvider)
          .put(PromocodesViewModel.class, promocodesViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.home.barcodesearchhistory.BarcodeSearchHistoryViewModel.class, barcodeSearchHistoryViewModelProvider)
          .put(ConsumablesViewModel.class, consumablesViewModelProvider)
          .put(EditOrganizationViewModel.class, editOrganizationViewModelProvider)
          .put(PickMediaViewModel.class, pickMediaViewModelProvider)
          .put(rent.RentViewModel.class, rentViewModelProvider)
          .put(LandingB2BViewModel.class, landingB2BViewModelProvider).build();
    }

    // Worker factories keyed by the worker's class name.
    Map workerFactoryMap() {
      return ImmutableMap.builderWithExpectedSize(7)
          .put("ru.cynetro.vseinstrumenti.data.productreview.GetProductReviewWorker", getProductReviewWorker_AssistedFactoryProvider)
          .put("ru.cynetro.vseinstrumenti.data.receiptcode.GetReceiptCodeWorker", getReceiptCodeWorker_AssistedFactoryProvider)
          .put("ru.cynetro.vseinstrumenti.data.push.InitialPushTokenWorker", initialPushTokenWorker_AssistedFactoryProvider)
          .put("ru.cynetro.vseinstrumenti.data.advertising.LinkFingerprintWorker", linkFingerprintWorker_AssistedFactoryProvider)
          .put("ru.cynetro.vseinstrumenti.data.mindbox.MigrateMindboxSdkWorker", migrateMindboxSdkWorker_AssistedFactoryProvider)
          .put("ru.cynetro.vseinstrumenti.data.push.PushSubscriptionsWorker", pushSubscriptionsWorker_AssistedFactoryProvider)
          .put("ru.cynetro.vseinstrumenti.data.mindbox.UpdateMindboxUuidWorker", updateMindboxUuidWorker_AssistedFactoryProvider).build();
    }

    MindboxRepository mindboxRepository() {
      return new MindboxRepository((ApiService) provideApiServiceProvider.get());
    }

    NewsRepository newsRepository() {
      return new NewsRepository((ApiService) provideApiServiceProvider.get());
    }

    /**
     * Takes three dependencies: the ApiService, RemoteConfigManager and PreferenceStorage provider
     * fields, in that constructor order.
     */
    OrdersRepository ordersRepository() {
      return new OrdersRepository((ApiService) provideApiServiceProvider.get(),
          (RemoteConfigManager) remoteConfigManagerImplProvider.get(),
          (PreferenceStorage) preferenceStorageImplProvider.get());
    }

    ProductRequestRepository productRequestRepository() {
      return new ProductRequestRepository((ApiService) provideApiServiceProvider.get());
    }

    PromoPageRepository promoPageRepository() {
      return new PromoPageRepository((ApiService) provideApiServiceProvider.get());
    }

    /**
     * The only repository here that also reads the database provider. Its constructor order is
     * ApiService, PreferenceStorage, then AppDatabase.
     */
    PromoPopupRepository promoPopupRepository() {
      return new PromoPopupRepository((ApiService) provideApiServiceProvider.get(),
          (PreferenceStorage) preferenceStorageImplProvider.get(),
          (ru.cynetro.vseinstrumenti.data.db.AppDatabase) providesDatabaseProvider.get());
    }

    RecommendationRepository recommendationRepository() {
      return new RecommendationRepository((ApiService) provideApiServiceProvider.get());
    }

    RegionShopRepository regionShopRepository() {
      return new RegionShopRepository((ApiService) provideApiServiceProvider.get());
    }

    ReportRepository reportRepository() {
      return new ReportRepository((ApiService) provideApiServiceProvider.get());
    }

    /**
     * Like MainPageRepository, this pairs the ApiService with the RemoteConfigManager provider
     * field.
     */
    ReviewsRepository reviewsRepository() {
      return new ReviewsRepository((ApiService) provideApiServiceProvider.get(),
          (RemoteConfigManager) remoteConfigManagerImplProvider.get());
    }

    RoutingRepository routingRepository() {
      return new RoutingRepository((ApiService) provideApiServiceProvider.get());
    }
  }
}

package app.di2;

import ru.cynetro.vseinstrumenti.ui.authorregflow.authorreg.AuthOrRegFragment;
import ru.cynetro.vseinstrumenti.ui.authorregflow.twofactor.TwoFactorAuthFragment;
import ru.cynetro.vseinstrumenti.ui.base.BaseBottomSheetDialog_MembersInjector;
import ru.cynetro.vseinstrumenti.ui.base.BaseFragment_MembersInjector;
import ru.cynetro.vseinstrumenti.ui.cart.CartAuthPriceBottomDialog;
import ru.cynetro.vseinstrumenti.ui.cart.CartFragment;
import ru.cynetro.vseinstrumenti.ui.cart.share.OnboardingCartShareDialog;
import ru.cynetro.vseinstrumenti.ui.cart.share.ShareCartBottomDialog;
import ru.cynetro.vseinstrumenti.ui.cart.share.ShareCartBottomDialogMembersInjector;
import ru.cynetro.vseinstrumenti.ui.catalog.article.content.ArticleContentBottomDialog;
import ru.cynetro.vseinstrumenti.ui.chat.ChatFragment;
import ru.cynetro.vseinstrumenti.ui.chat.FileMenuBottomDialog;
import ru.cynetro.vseinstrumenti.ui.compare.ComparisonFragment;
import ru.cynetro.vseinstrumenti.ui.compare.collections.ComparisonCollectionsFragment;
import ru.cynetro.vseinstrumenti.ui.compare.collections.ComparisonCollectionsFragmentInjector;
import ru.cynetro.vseinstrumenti.ui.compare.ComparisonFragmentInjector;
import ru.cynetro.vseinstrumenti.ui.editprofile.EditProfileFragment;
import ru.cynetro.vseinstrumenti.ui.editprofile.EditProfileFragmentMembersInjector;
import ru.cynetro.vseinstrumenti.ui.home.barcodescanner.BarcodeScannerFragment;
import ru.cynetro.vseinstrumenti.ui.home.barcodesearchhistory.BarcodeSearchHistoryFragment;
import ru.cynetro.vseinstrumenti.ui.home.catalog.categoriesbottomsheet.CategoriesBottomSheetDialog;
import ru.cynetro.vseinstrumenti.ui.home.favorites.FavoritesFragment;
import ru.cynetro.vseinstrumenti.ui.home.favorites.makes.FavoriteMakesFragment;
import ru.cynetro.vseinstrumenti.ui.home.main.actions.ActionsChildFragment;
import ru.cynetro.vseinstrumenti.ui.home.main.special.SpecialProductsPageFragment;
import ru.cynetro.vseinstrumenti.ui.home.main.streams.StreamFragment;
import ru.cynetro.vseinstrumenti.ui.home.more.CheckOrderStatusFragment;
import ru.cynetro.vseinstrumenti.ui.home.newcatalog.FastFiltersBottomDialog;
import ru.cynetro.vseinstrumenti.ui.home.newcatalog.FastFiltersBottomDialog_MembersInjector;
import ru.cynetro.vseinstrumenti.ui.home.promocodes.PromocodesFragment;
import ru.cynetro.vseinstrumenti.ui.home.rubricator.RubricatorFragment;
import ru.cynetro.vseinstrumenti.ui.home.rubricator.detailed.RubricatorDetailedFragmentMembersInjector;
import ru.cynetro.vseinstrumenti.ui.home.rubricator.detailed.RubricatorDetailedFragment;
import ru.cynetro.vseinstrumenti.ui.info.InfoFragment;
import ru.cynetro.vseinstrumenti.ui.landingb2b.LandingB2BFragment;
import ru.cynetro.vseinstrumenti.ui.manufacturers.ManufacturersFragment;
import ru.cynetro.vseinstrumenti.ui.myaddresses.MyAddressesFragment;
import ru.cynetro.vseinstrumenti.ui.notifications.MyNotificationsFragment;
import ru.cynetro.vseinstrumenti.ui.offer.OfferConsumablesBottomSheetDialog;
import ru.cynetro.vseinstrumenti.ui.onboarding.OnboardingFirstPageFragment;
import ru.cynetro.vseinstrumenti.ui.onboarding.OnboardingPageFragment;
import ru.cynetro.vseinstrumenti.ui.order.OrderReceiptUrlBottomDialog;
import ru.cynetro.vseinstrumenti.ui.organization.edit.EditOrganizationFragment;
import ru.cynetro.vseinstrumenti.ui.organization.edit.EditOrganizationFragmentMembersInjector;
import ru.cynetro.vseinstrumenti.ui.organization.list.ListOrganizationsFragment;
import ru.cynetro.vseinstrumenti.ui.organization.list.bottomdialog.SelectOrganizationBottomDialog;
import ru.cynetro.vseinstrumenti.ui.organization.list.edmsform.EdmsRequestFormBottomDialog;
import ru.cynetro.vseinstrumenti.ui.organization.list.edmsform.EdmsRequestFormMembersInjector;
import ru.cynetro.vseinstrumenti.ui.organization.list.onboarding.OrganizationOnboardingDialog;
import ru.cynetro.vseinstrumenti.ui.organization.search.SearchOrganizationFragment;
import ru.cynetro.vseinstrumenti.ui.organization.search.SearchOrganizationFragmentMembersInjector;
import ru.cynetro.vseinstrumenti.ui.payment.selectpaymenttype.SelectPaymentTypeFragment;
import ru.cynetro.vseinstrumenti.ui.payment.selectpaymenttype.SelectPaymentTypeFragmentMembersInjector;
import ru.cynetro.vseinstrumenti.ui.pdfviewer.PdfViewerFragment;
import ru.cynetro.vseinstrumenti.ui.product.OnOrderInformerBottomDialog;
import ru.cynetro.vseinstrumenti.ui.product.QualityInfoBottomDialog;
import ru.cynetro.vseinstrumenti.ui.product.bestpriceblock.BestPriceBottomDialog;
import ru.cynetro.vseinstrumenti.ui.product.description.DescriptionFragment;
import ru.cynetro.vseinstrumenti.ui.product.description.DescriptionFragmentInjector;
import ru.cynetro.vseinstrumenti.ui.product.discussions.DiscussionsFragment;
import ru.cynetro.vseinstrumenti.ui.product.discussions.DiscussionsFragmentInjector;
import ru.cynetro.vseinstrumenti.ui.product.documents.DocumentsFragment;
import ru.cynetro.vseinstrumenti.ui.product.documents.DocumentsFragmentMembersInjector;
import ru.cynetro.vseinstrumenti.ui.product.gift.GiftFragment;
import ru.cynetro.vseinstrumenti.ui.product.review.AddMediaBottomDialog;
import ru.cynetro.vseinstrumenti.ui.product.review.write.PromoForReviewBottomDialog;
import ru.cynetro.vseinstrumenti.ui.product.review.write.WriteReviewFragment;
import ru.cynetro.vseinstrumenti.ui.product.specification.SpecificationFragment;
import ru.cynetro.vseinstrumenti.ui.productcard.ProductCardFragment;
import ru.cynetro.vseinstrumenti.ui.promo.PromoFragment;
import ru.cynetro.vseinstrumenti.ui.promocode.PromocodeFragment;
import ru.cynetro.vseinstrumenti.ui.regions.DialogLocationRequestError;
import ru.cynetro.vseinstrumenti.ui.regions.RegionsFragment;
import ru.cynetro.vseinstrumenti.ui.requests.RequestsFragment;
import ru.cynetro.vseinstrumenti.ui.requests.ShowAnalogsFragment;
import ru.cynetro.vseinstrumenti.ui.requests.ShowAnalogsFragmentMembersInjector;
import ru.cynetro.vseinstrumenti.ui.reviewsanddiscussions.ReviewsAndDiscussionsFragment;
import ru.cynetro.vseinstrumenti.ui.search.SearchFragment;
import ru.cynetro.vseinstrumenti.ui.search.SearchFragmentMembersInjector;
import ru.cynetro.vseinstrumenti.ui.selfdelivery.EnableLocationBottomDialog;
import ru.cynetro.vseinstrumenti.ui.selfdelivery.map.SelfDeliveryMapFragment;
import ru.cynetro.vseinstrumenti.ui.selfdelivery.map.SelfDeliveryMapFragmentMembersInjector;
import ru.cynetro.vseinstrumenti.ui.shops.map.ShopsMapFragment;
import ru.cynetro.vseinstrumenti.ui.shops.map.ShopsMapFragmentMembersInjector;
import ru.cynetro.vseinstrumenti.ui.subscriptions.SubscriptionOptionsBottomDialog;
import ru.cynetro.vseinstrumenti.ui.tags.TagsFragment;
import ru.cynetro.vseinstrumenti.ui.whatimprove.WhatImproveFragment;

public abstract class AppComponent2 {

  /**
   * Injects members into the fragments and dialogs of one activity. All values come from the two
   * component references below or from this component's provide methods. Each inject method sets
   * fields on the instance it is given and keeps no reference to that instance.
   */
  private static final class FragmentComponentImpl extends ScreenComponent {
    /**
     * App-wide bindings. Most are read through provider fields with get(); the error parser comes
     * from createCityInteractor().
     */
    private final SingletonCImpl appComponent;
    /**
     * Activity-level bindings. The analytics tracker and the performance manager are always taken
     * from here, never from appComponent.
     */
    private final ActivityCImpl activityComponent2;

    /**
     * Sets the six BaseFragment members, then the view model factory and performance manager that
     * RubricatorDetailedFragment declares itself. The same instance is returned so that a caller
     * can chain calls.
     */
    private RubricatorDetailedFragment injectRubricatorDetailedDependencies(
        RubricatorDetailedFragment instance) {
      // Every BaseFragment subclass here gets these six members in this order. A new fragment type
      // needs the whole block, because the subclass injector calls that follow set only their own
      // fields.
      BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(instance, appComponent.assistedFactoryProvider.get());
      BaseFragment_MembersInjector.injectPreferenceStorage(instance, appComponent.preferenceStorage.get());
      BaseFragment_MembersInjector.injectErrorParser(instance, appComponent.createCityInteractor());
      BaseFragment_MembersInjector.injectMemoryStorage(instance, appComponent.memoryStorage.get());
      BaseFragment_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
      BaseFragment_MembersInjector.injectRemoteConfigManager(instance, appComponent.remoteConfigManager.get());
      RubricatorDetailedFragmentMembersInjector.injectViewModelFactory(instance, appComponent.viewModelFactoryProvider.get());
      // Only this fragment and SearchFragment receive a performance manager. It comes from a call
      // on the activity component each time a fragment is injected, not from a provider's get().
      RubricatorDetailedFragmentMembersInjector.injectPerformanceManager(instance, activityComponent2.createNetworkBridge());
      return instance;
    }

    /**
     * Base block plus the view model factory only. This fragment receives no navigation member,
     * unlike ComparisonFragment.
     */
    private ComparisonCollectionsFragment injectComparisonCollectionsDependencies(
        ComparisonCollectionsFragment instance) {
      BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(instance, appComponent.assistedFactoryProvider.get());
      BaseFragment_MembersInjector.injectPreferenceStorage(instance, appComponent.preferenceStorage.get());
      BaseFragment_MembersInjector.injectErrorParser(instance, appComponent.createCityInteractor());
      BaseFragment_MembersInjector.injectMemoryStorage(instance, appComponent.memoryStorage.get());
      BaseFragment_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
      BaseFragment_MembersInjector.injectRemoteConfigManager(instance, appComponent.remoteConfigManager.get());
      ComparisonCollectionsFragmentInjector.injectViewModelFactory(instance, appComponent.viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Base block plus the view model factory.
     */
    private RubricatorFragment injectRubricatorDependencies(RubricatorFragment instance) {
      BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(instance, appComponent.assistedFactoryProvider.get());
      BaseFragment_MembersInjector.injectPreferenceStorage(instance, appComponent.preferenceStorage.get());
      BaseFragment_MembersInjector.injectErrorParser(instance, appComponent.createCityInteractor());
      BaseFragment_MembersInjector.injectMemoryStorage(instance, appComponent.memoryStorage.get());
      BaseFragment_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
      BaseFragment_MembersInjector.injectRemoteConfigManager(instance, appComponent.remoteConfigManager.get());
      // The injector is written with its full package name because it is not among the imports.
      // The detailed rubricator's injector, by contrast, is imported.
      ru.cynetro.vseinstrumenti.ui.home.rubricator.RubricatorFragment_MembersInjector.injectViewModelFactory(instance, appComponent.viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Base block, then the view model factory, then a navigation member. Of the fragments here,
     * only this one and ShowAnalogsFragment get navigation.
     */
    private ComparisonFragment injectComparisonDependencies(ComparisonFragment instance) {
      BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(instance, appComponent.assistedFactoryProvider.get());
      BaseFragment_MembersInjector.injectPreferenceStorage(instance, appComponent.preferenceStorage.get());
      BaseFragment_MembersInjector.injectErrorParser(instance, appComponent.createCityInteractor());
      BaseFragment_MembersInjector.injectMemoryStorage(instance, appComponent.memoryStorage.get());
      BaseFragment_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
      BaseFragment_MembersInjector.injectRemoteConfigManager(instance, appComponent.remoteConfigManager.get());
      ComparisonFragmentInjector.injectViewModelFactory(instance, appComponent.viewModelFactoryProvider.get());
      // Navigation comes from provideCompareHelper(), a method of this component that is called
      // once per injection. It is not one of the component's provider fields.
      ComparisonFragmentInjector.injectFragmentNavigation(instance, provideCompareHelper());
      return instance;
    }

    /**
     * Same shape as RubricatorDetailedFragment: base block, view model factory, then performance
     * manager.
     */
    private SearchFragment injectSearchDependencies(SearchFragment instance) {
      BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(instance, appComponent.assistedFactoryProvider.get());
      BaseFragment_MembersInjector.injectPreferenceStorage(instance, appComponent.preferenceStorage.get());
      BaseFragment_MembersInjector.injectErrorParser(instance, appComponent.createCityInteractor());
      BaseFragment_MembersInjector.injectMemoryStorage(instance, appComponent.memoryStorage.get());
      BaseFragment_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
      BaseFragment_MembersInjector.injectRemoteConfigManager(instance, appComponent.remoteConfigManager.get());
      SearchFragmentMembersInjector.injectViewModelFactory(instance, appComponent.viewModelFactoryProvider.get());
      SearchFragmentMembersInjector.injectPerformanceManager(instance, activityComponent2.createNetworkBridge());
      return instance;
    }

    /**
     * Base block plus the view model factory.
     */
    private DescriptionFragment injectDescriptionDependencies(DescriptionFragment instance) {
      BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(instance, appComponent.assistedFactoryProvider.get());
      BaseFragment_MembersInjector.injectPreferenceStorage(instance, appComponent.preferenceStorage.get());
      BaseFragment_MembersInjector.injectErrorParser(instance, appComponent.createCityInteractor());
      BaseFragment_MembersInjector.injectMemoryStorage(instance, appComponent.memoryStorage.get());
      BaseFragment_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
      BaseFragment_MembersInjector.injectRemoteConfigManager(instance, appComponent.remoteConfigManager.get());
      DescriptionFragmentInjector.injectViewModelFactory(instance, appComponent.viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Base block plus the view model factory.
     */
    private SearchOrganizationFragment injectSearchOrganizationDependencies(
        SearchOrganizationFragment instance) {
      BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(instance, appComponent.assistedFactoryProvider.get());
      BaseFragment_MembersInjector.injectPreferenceStorage(instance, appComponent.preferenceStorage.get());
      BaseFragment_MembersInjector.injectErrorParser(instance, appComponent.createCityInteractor());
      BaseFragment_MembersInjector.injectMemoryStorage(instance, appComponent.memoryStorage.get());
      BaseFragment_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
      BaseFragment_MembersInjector.injectRemoteConfigManager(instance, appComponent.remoteConfigManager.get());
      SearchOrganizationFragmentMembersInjector.injectViewModelFactory(instance, appComponent.viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Base block plus the view model factory.
     */
    private DiscussionsFragment injectDiscussionsDependencies(DiscussionsFragment instance) {
      BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(instance, appComponent.assistedFactoryProvider.get());
      BaseFragment_MembersInjector.injectPreferenceStorage(instance, appComponent.preferenceStorage.get());
      BaseFragment_MembersInjector.injectErrorParser(instance, appComponent.createCityInteractor());
      BaseFragment_MembersInjector.injectMemoryStorage(instance, appComponent.memoryStorage.get());
      BaseFragment_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
      BaseFragment_MembersInjector.injectRemoteConfigManager(instance, appComponent.remoteConfigManager.get());
      DiscussionsFragmentInjector.injectViewModelFactory(instance, appComponent.viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * The only bottom sheet here that goes through BaseBottomSheetDialog's injector, and it gets
     * just two members: the assisted factory and the error parser. Preference storage, memory
     * storage, analytics and remote config are never set on this dialog here.
     */
    private SelectOrganizationBottomDialog injectSelectOrganizationDependencies(
        SelectOrganizationBottomDialog instance) {
      BaseBottomSheetDialog_MembersInjector.injectAssistedViewModelFactoryFactory(instance, appComponent.assistedFactoryProvider.get());
      BaseBottomSheetDialog_MembersInjector.injectErrorParser(instance, appComponent.createCityInteractor());
      return instance;
    }

    /**
     * Base block plus the view model factory.
     */
    private DocumentsFragment injectDocumentsDependencies(DocumentsFragment instance) {
      BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(instance, appComponent.assistedFactoryProvider.get());
      BaseFragment_MembersInjector.injectPreferenceStorage(instance, appComponent.preferenceStorage.get());
      BaseFragment_MembersInjector.injectErrorParser(instance, appComponent.createCityInteractor());
      BaseFragment_MembersInjector.injectMemoryStorage(instance, appComponent.memoryStorage.get());
      BaseFragment_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
      BaseFragment_MembersInjector.injectRemoteConfigManager(instance, appComponent.remoteConfigManager.get());
      DocumentsFragmentMembersInjector.injectViewModelFactory(instance, appComponent.viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Base block, view model factory, then one payment-related member.
     */
    private SelectPaymentTypeFragment injectSelectPaymentTypeDependencies(
        SelectPaymentTypeFragment instance) {
      BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(instance, appComponent.assistedFactoryProvider.get());
      BaseFragment_MembersInjector.injectPreferenceStorage(instance, appComponent.preferenceStorage.get());
      BaseFragment_MembersInjector.injectErrorParser(instance, appComponent.createCityInteractor());
      BaseFragment_MembersInjector.injectMemoryStorage(instance, appComponent.memoryStorage.get());
      BaseFragment_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
      BaseFragment_MembersInjector.injectRemoteConfigManager(instance, appComponent.remoteConfigManager.get());
      SelectPaymentTypeFragmentMembersInjector.injectViewModelFactory(instance, appComponent.viewModelFactoryProvider.get());
      // The value passed to injectYandexCheckout is whatever provideAuxHelper() returns at the
      // moment of injection. It is set after the view model factory, in the same way as the other
      // extra members.
      SelectPaymentTypeFragmentMembersInjector.injectYandexCheckout(instance, provideAuxHelper());
      return instance;
    }

    /**
     * Base block plus the view model factory.
     */
    private EditOrganizationFragment injectEditOrganizationDependencies(
        EditOrganizationFragment instance) {
      BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(instance, appComponent.assistedFactoryProvider.get());
      BaseFragment_MembersInjector.injectPreferenceStorage(instance, appComponent.preferenceStorage.get());
      BaseFragment_MembersInjector.injectErrorParser(instance, appComponent.createCityInteractor());
      BaseFragment_MembersInjector.injectMemoryStorage(instance, appComponent.memoryStorage.get());
      BaseFragment_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
      BaseFragment_MembersInjector.injectRemoteConfigManager(instance, appComponent.remoteConfigManager.get());
      EditOrganizationFragmentMembersInjector.injectViewModelFactory(instance, appComponent.viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Base block plus the view model factory.
     */
    private SelfDeliveryMapFragment injectSelfDeliveryMapDependencies(
        SelfDeliveryMapFragment instance) {
      BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(instance, appComponent.assistedFactoryProvider.get());
      BaseFragment_MembersInjector.injectPreferenceStorage(instance, appComponent.preferenceStorage.get());
      BaseFragment_MembersInjector.injectErrorParser(instance, appComponent.createCityInteractor());
      BaseFragment_MembersInjector.injectMemoryStorage(instance, appComponent.memoryStorage.get());
      BaseFragment_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
      BaseFragment_MembersInjector.injectRemoteConfigManager(instance, appComponent.remoteConfigManager.get());
      SelfDeliveryMapFragmentMembersInjector.injectViewModelFactory(instance, appComponent.viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Base block plus the view model factory.
     */
    private EditProfileFragment injectEditProfileDependencies(EditProfileFragment instance) {
      BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(instance, appComponent.assistedFactoryProvider.get());
      BaseFragment_MembersInjector.injectPreferenceStorage(instance, appComponent.preferenceStorage.get());
      BaseFragment_MembersInjector.injectErrorParser(instance, appComponent.createCityInteractor());
      BaseFragment_MembersInjector.injectMemoryStorage(instance, appComponent.memoryStorage.get());
      BaseFragment_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
      BaseFragment_MembersInjector.injectRemoteConfigManager(instance, appComponent.remoteConfigManager.get());
      EditProfileFragmentMembersInjector.injectViewModelFactory(instance, appComponent.viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * The analytics tracker is the only member set, through the dialog's own injector. It comes
     * from the activity component, like the tracker given to every fragment here.
     */
    private ShareCartBottomDialog injectShareCartDependencies(ShareCartBottomDialog instance) {
      ShareCartBottomDialogMembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
      return instance;
    }

    /**
     * Uses only its own injector, which sets the error parser and the view model factory. Unlike
     * SelectOrganizationBottomDialog, it makes no BaseBottomSheetDialog injector call.
     */
    private EdmsRequestFormBottomDialog injectEdmsRequestFormDependencies(
        EdmsRequestFormBottomDialog instance) {
      EdmsRequestFormMembersInjector.injectErrorParser(instance, appComponent.createCityInteractor());
      EdmsRequestFormMembersInjector.injectViewModelFactory(instance, appComponent.viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Base block plus the view model factory.
     */
    private ShopsMapFragment injectShopsMapDependencies(ShopsMapFragment instance) {
      BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(instance, appComponent.assistedFactoryProvider.get());
      BaseFragment_MembersInjector.injectPreferenceStorage(instance, appComponent.preferenceStorage.get());
      BaseFragment_MembersInjector.injectErrorParser(instance, appComponent.createCityInteractor());
      BaseFragment_MembersInjector.injectMemoryStorage(instance, appComponent.memoryStorage.get());
      BaseFragment_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
      BaseFragment_MembersInjector.injectRemoteConfigManager(instance, appComponent.remoteConfigManager.get());
      ShopsMapFragmentMembersInjector.injectViewModelFactory(instance, appComponent.viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Uses its own injector for all four members and no base-class injector. No error parser,
     * memory storage or remote config is set here, so code in this dialog cannot expect them from
     * this component.
     */
    private FastFiltersBottomDialog injectFastFiltersDependencies(FastFiltersBottomDialog instance) {
      FastFiltersBottomDialog_MembersInjector.injectAssistedViewModelFactoryFactory(instance, appComponent.createCityInteractor());
      FastFiltersBottomDialog_MembersInjector.injectPreferenceStorage(instance, appComponent.preferenceStorage.get());
      FastFiltersBottomDialog_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
      FastFiltersBottomDialog_MembersInjector.injectViewModelFactory(instance, appComponent.viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Base block, view model factory, then navigation.
     */
    private ShowAnalogsFragment injectShowAnalogsDependencies(ShowAnalogsFragment instance) {
      BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(instance, appComponent.assistedFactoryProvider.get());
      BaseFragment_MembersInjector.injectPreferenceStorage(instance, appComponent.preferenceStorage.get());
      BaseFragment_MembersInjector.injectErrorParser(instance, appComponent.createCityInteractor());
      BaseFragment_MembersInjector.injectMemoryStorage(instance, appComponent.memoryStorage.get());
      BaseFragment_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
      BaseFragment_MembersInjector.injectRemoteConfigManager(instance, appComponent.remoteConfigManager.get());
      ShowAnalogsFragmentMembersInjector.injectViewModelFactory(instance, appComponent.viewModelFactoryProvider.get());
      // Like ComparisonFragment, this fragment gets a navigation member. Here it comes from
      // provideRelatedProductsHelper(), called once per injection.
      ShowAnalogsFragmentMembersInjector.injectFragmentNavigation(instance, provideRelatedProductsHelper());
      return instance;
    }

    /**
     * Empty body, so this call sets nothing on the dialog. If an injected member is added to the
     * dialog, this body must set it, or the member stays as it was before injection.
     */
    @Override
    public void injectEnableLocationBottomDialog(EnableLocationBottomDialog fragment) {
    }

    /**
     * The public entry points forward to one helper per fragment type, so each type's wiring is
     * kept in a single place. The returned instance is dropped because the caller already holds
     * it.
     */
    @Override
    public void injectRequestsFragment(RequestsFragment fragment) {
      injectRequests(fragment);
    }

    /**
     * Also empty. The same holds for every override below with no body: AddMedia, BestPrice,
     * ArticleContent, DialogLocationRequestError, FileMenu, SubscriptionOptions, CartAuthPrice,
     * PromoForReview, OrderReceiptUrl, QualityInfo, OnOrderInformer, OrganizationOnboarding and
     * OnboardingCartShare.
     */
    @Override
    public void injectAddMediaBottomDialog(AddMediaBottomDialog fragment) {
    }

    @Override
    public void injectSpecificationFragment(SpecificationFragment fragment) {
      injectSpecificationFragment2(fragment);
    }

    @Override
    public void injectWhatImproveFragment(WhatImproveFragment fragment) {
      injectWhatImproveFragment2(fragment);
    }

    @Override
    public void injectBestPriceBottomDialog(BestPriceBottomDialog fragment) {
    }

    @Override
    public void injectFavoritesFragment2(FavoritesFragment fragment) {
      injectFavoritesFragment(fragment);
    }

    @Override
    public void injectCartFragment(CartFragment fragment) {
      injectCart(fragment);
    }

    @Override
    public void injectMyNotificationsFragment(MyNotificationsFragment fragment) {
      injectMyNotificationsFragment2(fragment);
    }

    @Override
    public void injectManufacturersFragment(ManufacturersFragment fragment) {
      injectManufacturersFragment2(fragment);
    }

    @Override
    public void injectReviewsAndDiscussionsFragment(ReviewsAndDiscussionsFragment fragment) {
      injectReviewsAndDiscussions(fragment);
    }

    @Override
    public void injectTwoFactorAuthFragment(TwoFactorAuthFragment fragment) {
      injectTwoFactorAuthFragment2(fragment);
    }

    @Override
    public void injectOnboardingPageFragment(OnboardingPageFragment fragment) {
      injectOnboardingPageFragment2(fragment);
    }

    /**
     * Forwards to the helper above, which sets exactly two members and skips the base-dialog
     * block.
     */
    @Override
    public void injectEdmsRequestFormBottomDialog(EdmsRequestFormBottomDialog fragment) {
      injectEdmsRequestFormDependencies(fragment);
    }

    @Override
    public void injectBarcodeSearchHistoryFragment(BarcodeSearchHistoryFragment fragment) {
      injectBarcodeSearchHistory(fragment);
    }

    @Override
    public void injectOfferConsumablesBottomSheetDialog(
        OfferConsumablesBottomSheetDialog fragment) {
      injectOfferConsumablesBottomSheetDialog2(fragment);
    }

    @Override
    public void injectShareCartBottomDialog(ShareCartBottomDialog fragment) {
      // Forwards to the helper above, which sets only the analytics tracker.
      injectShareCartDependencies(fragment);
    }

    /**
     * The parameter type is written in full because only the ui.info package's InfoFragment is
     * imported.
     */
    @Override
    public void injectInfoPageFragment(ru.cynetro.vseinstrumenti.ui.info.page.InfoPageFragment fragment) {
      injectPageInfoPageFragment(fragment);
    }

    @Override
    public void injectWriteReviewFragment(WriteReviewFragment fragment) {
      injectWriteReviewFragment2(fragment);
    }

    @Override
    public void injectStreamFragment2(StreamFragment fragment) {
      injectStreamFragment(fragment);
    }

    @Override
    public void injectArticleContentBottomDialog(ArticleContentBottomDialog fragment) {
    }

    @Override
    public void injectProductCardFragment(ProductCardFragment fragment) {
      injectProductCard(fragment);
    }

    @Override
    public void injectAuthOrRegFragment(AuthOrRegFragment fragment) {
      injectAuthOrReg(fragment);
    }

    @Override
    public void injectDiscussionsFragment(DiscussionsFragment fragment) {
      // Forwards to the helper above, which gives the fragment the base block plus a view model
      // factory.
      injectDiscussionsDependencies(fragment);
    }

    @Override
    public void injectSelfDeliveryMapFragment(SelfDeliveryMapFragment fragment) {
      // Forwards to the helper above, which gives the fragment the base block plus a view model
      // factory.
      injectSelfDeliveryMapDependencies(fragment);
    }

    @Override
    public void injectCategoriesBottomSheetDialog(CategoriesBottomSheetDialog fragment) {
      injectCategoriesBottomSheet(fragment);
    }

    @Override
    public void injectPromocodesFragment(PromocodesFragment fragment) {
      injectPromocodes(fragment);
    }

    @Override
    public void injectDialogLocationRequestError(DialogLocationRequestError fragment) {
    }

    @Override
    public void injectGiftFragment2(GiftFragment fragment) {
      injectGiftFragment(fragment);
    }

    @Override
    public void injectFileMenuBottomDialog(FileMenuBottomDialog fragment) {
    }

    @Override
    public void injectPromoFragment(PromoFragment fragment) {
      injectPromo(fragment);
    }

    @Override
    public void injectListOrganizationsFragment2(ListOrganizationsFragment fragment) {
      injectListOrganizationsFragment(fragment);
    }

    @Override
    public void injectShowAnalogsFragment(ShowAnalogsFragment fragment) {
      // Forwards to the helper above, which also sets navigation. Skipping this call would leave
      // that member unset.
      injectShowAnalogsDependencies(fragment);
    }

    @Override
    public void injectDocumentsFragment(DocumentsFragment fragment) {
      // Forwards to the helper above, which gives the fragment the base block plus a view model
      // factory.
      injectDocumentsDependencies(fragment);
    }

    @Override
    public void injectSpecialProductsPageFragment2(SpecialProductsPageFragment fragment) {
      injectSpecialProductsPageFragment(fragment);
    }

    @Override
    public void injectFavoriteMakesFragment2(FavoriteMakesFragment fragment) {
      injectFavoriteMakesFragment(fragment);
    }

    @Override
    public void injectPdfViewerFragment(PdfViewerFragment fragment) {
      injectPdfViewerFragment2(fragment);
    }

    @Override
    public void injectActionsChildFragment(ActionsChildFragment fragment) {
      injectActionsChildFragment2(fragment);
    }

    @Override
    public void injectRegionsFragment(RegionsFragment fragment) {
      injectRegions(fragment);
    }

    @Override
    public void injectSubscriptionOptionsBottomDialog(SubscriptionOptionsBottomDialog fragment) {
    }

    @Override
    public void injectCartAuthPriceBottomDialog(CartAuthPriceBottomDialog fragment) {
    }

    @Override
    public void injectLandingB2BFragment2(LandingB2BFragment fragment) {
      injectLandingB2BFragment(fragment);
    }

    @Override
    public void injectPromocodeFragment(PromocodeFragment fragment) {
      injectPromocode(fragment);
    }

    @Override
    public void injectOnboardingFirstPageFragment(OnboardingFirstPageFragment fragment) {
      injectOnboardingFirstPageFragment2(fragment);
    }

    @Override
    public void injectPromoForReviewBottomDialog(PromoForReviewBottomDialog fragment) {
    }

    @Override
    public void injectShopsMapFragment(ShopsMapFragment fragment) {
      // Forwards to the helper above, which gives the fragment the base block plus a view model
      // factory.
      injectShopsMapDependencies(fragment);
    }

    @Override
    public void injectInfoFragment2(InfoFragment fragment) {
      injectInfoFragment(fragment);
    }

    @Override
    public void injectOrderReceiptUrlBottomDialog(OrderReceiptUrlBottomDialog fragment) {
    }

    @Override
    public void injectChatFragment(ChatFragment fragment) {
      injectChat(fragment);
    }

    @Override
    public void injectQualityInfoBottomDialog(QualityInfoBottomDialog fragment) {
    }

    @Override
    public void injectMyAddressesFragment2(MyAddressesFragment fragment) {
      injectMyAddressesFragment(fragment);
    }

    @Override
    public void injectOnOrderInformerBottomDialog(OnOrderInformerBottomDialog fragment) {
    }

    @Override
    public void injectTagsFragment2(TagsFragment fragment) {
      injectTagsFragment(fragment);
    }

    @Override
    public void injectBarcodeScannerFragment(BarcodeScannerFragment fragment) {
      injectBarcodeScanner(fragment);
    }

    @Override
    public void injectOrganizationOnboardingDialog(OrganizationOnboardingDialog fragment) {
    }

    @Override
    public void injectCheckOrderStatusFragment(CheckOrderStatusFragment fragment) {
      injectCheckOrderStatus(fragment);
    }

    @Override
    public void injectOnboardingCartShareDialog(OnboardingCartShareDialog fragment) {
    }
  }
}

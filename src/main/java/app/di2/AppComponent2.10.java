package app.di2;

import android.app.Activity;
import android.app.Service;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage;
import ru.cynetro.vseinstrumenti.ui.addmedia.AddMediaFragment;
import ru.cynetro.vseinstrumenti.ui.authorregflow.loginwithpassword.LoginWithPasswordFragment;
import ru.cynetro.vseinstrumenti.ui.authorregflow.registration.RegistrationFragment;
import ru.cynetro.vseinstrumenti.ui.authorregflow.smscode.SmsCodeFragment;
import ru.cynetro.vseinstrumenti.ui.balance.BalanceFragment;
import ru.cynetro.vseinstrumenti.ui.base.BaseFragmentNew;
import ru.cynetro.vseinstrumenti.ui.base.CustomizableDialogFragment;
import ru.cynetro.vseinstrumenti.ui.base.OptionChooserBottomDialog;
import ru.cynetro.vseinstrumenti.ui.base.SimpleBottomDialog;
import ru.cynetro.vseinstrumenti.ui.buyasjuridical.BuyAsJuridicalFragment;
import ru.cynetro.vseinstrumenti.ui.cart.CartNavigatorImpl;
import ru.cynetro.vseinstrumenti.ui.catalog.OnboardingProductsModeDialog;
import ru.cynetro.vseinstrumenti.ui.catalog.article.ArticleFragment;
import ru.cynetro.vseinstrumenti.ui.catalog.viewedproducts.ViewedProductsFragment;
import ru.cynetro.vseinstrumenti.ui.changepassword.ChangePasswordFragment;
import ru.cynetro.vseinstrumenti.ui.chat.ChatMenuDialog;
import ru.cynetro.vseinstrumenti.ui.chat.ErrorFileDialog;
import ru.cynetro.vseinstrumenti.ui.checkout.CheckoutFragment;
import ru.cynetro.vseinstrumenti.ui.checkout.DeliveryConditionBottomDialog;
import ru.cynetro.vseinstrumenti.ui.checkout.PickDatesBottomSheetDialog;
import ru.cynetro.vseinstrumenti.ui.compare.ComparisonFragment;
import ru.cynetro.vseinstrumenti.ui.compare.collections.ComparisonCollectionsFragment;
import ru.cynetro.vseinstrumenti.ui.compare.ComparisonNavigation;
import ru.cynetro.vseinstrumenti.ui.editprofile.EditProfileFragment;
import ru.cynetro.vseinstrumenti.ui.extendedaccess.ExtendedAccessBottomDialog;
import ru.cynetro.vseinstrumenti.ui.getorderbycode.GetOrderByCodeInfoBottomDialog;
import ru.cynetro.vseinstrumenti.ui.history.HistoryFragment;
import ru.cynetro.vseinstrumenti.ui.holiday.HolidayFragment;
import ru.cynetro.vseinstrumenti.ui.home.barcodescanner.OnboardingBarcodeSearchHistory;
import ru.cynetro.vseinstrumenti.ui.home.catalog.BuyPackBottomDialog;
import ru.cynetro.vseinstrumenti.ui.home.catalog.ChildCatalogFragment;
import ru.cynetro.vseinstrumenti.ui.home.catalog.ProductNavigatorImpl;
import ru.cynetro.vseinstrumenti.ui.home.main.ConnectEdmsBottomDialog;
import ru.cynetro.vseinstrumenti.ui.home.main.MainFragment;
import ru.cynetro.vseinstrumenti.ui.home.main.MainPopupBottomDialog;
import ru.cynetro.vseinstrumenti.ui.home.main.MakesOnboardingBottomDialog;
import ru.cynetro.vseinstrumenti.ui.home.main.OnboardingBarcodeScannerDialog;
import ru.cynetro.vseinstrumenti.ui.home.main.QRCodeBottomDialog;
import ru.cynetro.vseinstrumenti.ui.home.main.ReviewProductBottomDialog;
import ru.cynetro.vseinstrumenti.ui.home.main.special.SpecialProductsFragment;
import ru.cynetro.vseinstrumenti.ui.home.more.MoreFragment;
import ru.cynetro.vseinstrumenti.ui.home.more.onboarding.CabinetExtendedAccessOnboardingDialog;
import ru.cynetro.vseinstrumenti.ui.home.more.onboarding.CabinetWholesaleDiscountOnboardingDialog;
import ru.cynetro.vseinstrumenti.ui.home.more.wholesalediscount.WholesaleDiscountBottomDialog;
import ru.cynetro.vseinstrumenti.ui.home.newcatalog.FastFiltersBottomDialog;
import ru.cynetro.vseinstrumenti.ui.home.rubricator.OnboardingFavoriteMakesDialog;
import ru.cynetro.vseinstrumenti.ui.home.rubricator.RubricatorFragment;
import ru.cynetro.vseinstrumenti.ui.home.rubricator.detailed.RubricatorDetailedFragment;
import ru.cynetro.vseinstrumenti.ui.info.InfoPageFragment;
import ru.cynetro.vseinstrumenti.ui.installment.InstallmentPlanBottomDialog;
import ru.cynetro.vseinstrumenti.ui.news.NewsFragment;
import ru.cynetro.vseinstrumenti.ui.order.OrderCancellationSurveyBottomDialog;
import ru.cynetro.vseinstrumenti.ui.order.OrderFragment;
import ru.cynetro.vseinstrumenti.ui.order.OrderNavigator;
import ru.cynetro.vseinstrumenti.ui.organization.add.AddOrganizationFragment;
import ru.cynetro.vseinstrumenti.ui.organization.details.OrganizationDetailsFragment;
import ru.cynetro.vseinstrumenti.ui.organization.edit.DialogEditOrganizationOnboarding;
import ru.cynetro.vseinstrumenti.ui.organization.edit.EditOrganizationFragment;
import ru.cynetro.vseinstrumenti.ui.organization.list.OrganizationContextActionsBottomDialog;
import ru.cynetro.vseinstrumenti.ui.organization.list.OrganizationEdmsStatusBottomDialog;
import ru.cynetro.vseinstrumenti.ui.organization.list.bottomdialog.SelectOrganizationBottomDialog;
import ru.cynetro.vseinstrumenti.ui.organization.search.SearchOrganizationFragment;
import ru.cynetro.vseinstrumenti.ui.payment.PaymentFragment;
import ru.cynetro.vseinstrumenti.ui.payment.selectpaymenttype.SelectPaymentTypeFragment;
import ru.cynetro.vseinstrumenti.ui.postpay.PostpayContractFragment;
import ru.cynetro.vseinstrumenti.ui.pricesforb2bb2cbottomdialog.PricesForB2BAndB2CBottomDialog;
import ru.cynetro.vseinstrumenti.ui.product.ProductNavigator;
import ru.cynetro.vseinstrumenti.ui.product.ProductAbFragment;
import ru.cynetro.vseinstrumenti.ui.product.delivery.ProductDeliveryOptionFragment;
import ru.cynetro.vseinstrumenti.ui.product.description.DescriptionFragment;
import ru.cynetro.vseinstrumenti.ui.product.manufacturer.DealerInfoDialogFragment;
import ru.cynetro.vseinstrumenti.ui.product.manufacturer.RatingInfoDialogFragment;
import ru.cynetro.vseinstrumenti.ui.product.relatedproducts.RelatedProductsFragment;
import ru.cynetro.vseinstrumenti.ui.product.review.ReviewsFragment;
import ru.cynetro.vseinstrumenti.ui.product.review.bottomdialogs.ChooseSortTypeBottomDialog;
import ru.cynetro.vseinstrumenti.ui.product.review.write.AuthRequiredForReviewBottomDialog;
import ru.cynetro.vseinstrumenti.ui.product.review.write.ExperienceUsageBottomDialog;
import ru.cynetro.vseinstrumenti.ui.product.review.write.SelectPhotoBottomDialog;
import ru.cynetro.vseinstrumenti.ui.product.review.write.success.WriteReviewSuccessFragment;
import ru.cynetro.vseinstrumenti.ui.product.reviewsanddiscussions.DiscussionBottomDialog;
import ru.cynetro.vseinstrumenti.ui.product.reviewsanddiscussions.ReviewBottomDialog;
import ru.cynetro.vseinstrumenti.ui.product.specification.SpecificationItemFragment;
import ru.cynetro.vseinstrumenti.ui.productshistory.ProductsHistoryFragment;
import ru.cynetro.vseinstrumenti.ui.quickcheckout.QuickCheckoutFragment;
import ru.cynetro.vseinstrumenti.ui.rateus.RateUsFragment;
import ru.cynetro.vseinstrumenti.ui.recyclingbestpricesbottomgialog.InformerBottomDialog;
import ru.cynetro.vseinstrumenti.ui.regions.ConfirmationBottomDialog;
import ru.cynetro.vseinstrumenti.ui.search.SearchFragment;
import ru.cynetro.vseinstrumenti.ui.streams.StreamsFragment;
import ru.cynetro.vseinstrumenti.ui.subscriptions.SubscriptionsFragment;
import ru.cynetro.vseinstrumenti.ui.support.SupportFragment;
import ru.cynetro.vseinstrumenti.ui.thankyou.ThankYouFragment;
import ru.cynetro.vseinstrumenti.ui.treatments.TreatmentsFragment;
import ru.cynetro.vseinstrumenti.ui.worktypecategories.WorkTypeCategoriesFragment;
import ru.cynetro.vseinstrumenti.ui.worktypecategories.WorkTypeChildCategoriesFragment;

/**
 * Holds the component implementations and their builders. Parents follow the constructor
 * arguments. Service and activity-retained components hang off the singleton. Activity and
 * view-model components also take the activity-retained one. Fragment components take all three
 * ancestors, so a fragment component can reach every binding above it but never another
 * fragment's.
 */
public abstract class AppComponent2 {

  /**
   * Per-fragment component. Every factory method below builds a fresh navigator on each call, so
   * two callers never share one instance, and nothing here is cached between injections.
   */
  private static final class FragmentComponentImpl extends FragmentComponent {
    /**
     * Self-reference of the same instance the fields belong to; it always equals this.
     */
    private final FragmentComponentImpl fragmentComponent = this;

    /**
     * Singleton-level parent, the source of the application context module and the preference
     * storage provider used by the navigator factories.
     */
    private final SingletonComponentImpl appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    /**
     * The enclosing activity's component; a() forwards to it rather than producing its own value.
     */
    private final ActivityComponentImpl activityComponent;

    /**
     * Takes both the value derived from the singleton's applicationContextModule and the
     * PreferenceStorage from the singleton's provider. Neither argument comes from the fragment
     * itself, so the navigator holds no reference to the fragment passed to the builder.
     */
    OrderNavigator orderNavigator() {
      return new OrderNavigator(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule),
          (PreferenceStorage) appComponent.preferenceStorageProvider.get());
    }

    /**
     * The public override only satisfies the FragmentComponent contract. Member assignment happens
     * in the matching private method with the "2" suffix. The same split applies to every
     * non-empty inject method below, so changes to what a fragment receives belong in that helper,
     * not here.
     */
    @Override
    public void injectQuickCheckoutFragment(QuickCheckoutFragment fragment) {
      injectQuickCheckoutFragment2(fragment);
    }

    @Override
    public void injectBaseFragmentNew(BaseFragmentNew fragment) {
      injectBaseFragmentNew2(fragment);
    }

    /**
     * Built only from the application-context-derived value; unlike orderNavigator() it receives
     * no PreferenceStorage.
     */
    CartNavigatorImpl cartNavigatorImpl() {
      return new CartNavigatorImpl(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule));
    }

    ru.cynetro.vseinstrumenti.ui.productcard.ProductCardNavigator productCardNavigator() {
      return new ru.cynetro.vseinstrumenti.ui.productcard.ProductCardNavigator(
          dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule));
    }

    // Dialogs without injected members get empty injection methods.
    @Override
    public void injectInstallmentPlanBottomDialog(InstallmentPlanBottomDialog dialog) {}

    @Override
    public void injectOptionChooserBottomDialog(OptionChooserBottomDialog dialog) {}

    ru.cynetro.vseinstrumenti.ui.checkout.CheckoutNavigator checkoutNavigator() {
      return new ru.cynetro.vseinstrumenti.ui.checkout.CheckoutNavigator(
          dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule));
    }

    ProductNavigator productNavigator() {
      return new ProductNavigator(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule));
    }

    @Override
    public void injectDeliveryConditionBottomDialog(DeliveryConditionBottomDialog dialog) {}

    @Override
    public void injectSelectOrganizationBottomDialog(SelectOrganizationBottomDialog dialog) {
      injectSelectOrganizationBottomDialog2(dialog);
    }

    /**
     * Same argument pair as orderNavigator(): application-context-derived value plus the
     * singleton's PreferenceStorage. Adding a dependency to ProductNavigatorImpl's constructor
     * means extending this call.
     */
    ProductNavigatorImpl productNavigatorImpl() {
      return new ProductNavigatorImpl(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule),
          (PreferenceStorage) appComponent.preferenceStorageProvider.get());
    }

    ru.cynetro.vseinstrumenti.ui.promo.PromoNavigator promoNavigator() {
      return new ru.cynetro.vseinstrumenti.ui.promo.PromoNavigator(
          dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule),
          (PreferenceStorage) appComponent.preferenceStorageProvider.get());
    }

    @Override
    public void injectOrganizationDetailsFragment(OrganizationDetailsFragment fragment) {
      injectOrganizationDetailsFragment2(fragment);
    }

    @Override
    public void injectInfoPageFragment(InfoPageFragment fragment) {
      injectInfoPageFragment2(fragment);
    }

    /**
     * One of the navigators that also needs PreferenceStorage. The storage instance comes from the
     * singleton provider, so every navigator built here sees the same preferences the rest of the
     * app uses.
     */
    ComparisonNavigation comparisonNavigation() {
      return new ComparisonNavigation(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule),
          (PreferenceStorage) appComponent.preferenceStorageProvider.get());
    }

    ru.cynetro.vseinstrumenti.ui.quickcheckout.QuickCheckoutNavigator quickCheckoutNavigator() {
      return new ru.cynetro.vseinstrumenti.ui.quickcheckout.QuickCheckoutNavigator(
          dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule));
    }

    @Override
    public void injectSubscriptionsFragment(SubscriptionsFragment fragment) {
      injectSubscriptionsFragment2(fragment);
    }

    @Override
    public void injectProductAbFragment(ProductAbFragment fragment) {
      injectProductAbFragment2(fragment);
    }

    ru.cynetro.vseinstrumenti.ui.product.gift.GiftNavigator giftNavigator() {
      return new ru.cynetro.vseinstrumenti.ui.product.gift.GiftNavigator(
          dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule));
    }

    ru.cynetro.vseinstrumenti.ui.product.relatedproducts.RelatedProductsNavigator relatedProductsNavigator() {
      return new ru.cynetro.vseinstrumenti.ui.product.relatedproducts.RelatedProductsNavigator(
          dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule),
          (PreferenceStorage) appComponent.preferenceStorageProvider.get());
    }

    @Override
    public void injectOrderCancellationSurveyBottomDialog(OrderCancellationSurveyBottomDialog dialog) {
      injectOrderCancellationSurveyBottomDialog2(dialog);
    }

    @Override
    public void injectFastFiltersBottomDialog(FastFiltersBottomDialog dialog) {
      injectFastFiltersBottomDialog2(dialog);
    }

    ru.cynetro.vseinstrumenti.ui.history.HistoryNavigator historyNavigator() {
      return new ru.cynetro.vseinstrumenti.ui.history.HistoryNavigator(
          dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule));
    }

    ru.cynetro.vseinstrumenti.ui.product.review.ReviewsNavigator reviewsNavigator() {
      return new ru.cynetro.vseinstrumenti.ui.product.review.ReviewsNavigator(
          dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule));
    }

    @Override
    public void injectSupportFragment(SupportFragment fragment) {
      injectSupportFragment2(fragment);
    }

    @Override
    public void injectRegistrationFragment(RegistrationFragment fragment) {
      injectRegistrationFragment2(fragment);
    }

    ru.cynetro.vseinstrumenti.ui.holiday.HolidayNavigator holidayNavigator() {
      return new ru.cynetro.vseinstrumenti.ui.holiday.HolidayNavigator(
          dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule),
          (PreferenceStorage) appComponent.preferenceStorageProvider.get());
    }

    /**
     * Fully qualified because it lives outside the imported packages; constructed exactly like the
     * other preference-aware navigators.
     */
    navigation.CommonNavigator commonNavigator() {
      return new navigation.CommonNavigator(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule),
          (PreferenceStorage) appComponent.preferenceStorageProvider.get());
    }

    /**
     * Delegates to the activity component so every fragment in one activity gets the activity's
     * result instead of a per-fragment one.
     */
    @Override
    public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityComponent.getHiltInternalFactoryFactory();
    }

    @Override
    public void injectTreatmentsFragment(TreatmentsFragment fragment) {
      injectTreatmentsFragment2(fragment);
    }

    @Override
    public void injectSmsCodeFragment(SmsCodeFragment fragment) {
      injectSmsCodeFragment2(fragment);
    }

    @Override
    public void injectHolidayFragment(HolidayFragment fragment) {
      injectHolidayFragment2(fragment);
    }

    @Override
    public void injectDealerInfoDialogFragment(DealerInfoDialogFragment fragment) {}

    @Override
    public void injectWholesaleDiscountBottomDialog(WholesaleDiscountBottomDialog dialog) {}

    @Override
    public void injectMakesOnboardingBottomDialog(MakesOnboardingBottomDialog dialog) {}

    @Override
    public void injectAuthRequiredForReviewBottomDialog(AuthRequiredForReviewBottomDialog dialog) {}

    @Override
    public void injectOnboardingBarcodeSearchHistory(OnboardingBarcodeSearchHistory history) {}

    @Override
    public void injectPickDatesBottomSheetDialog(PickDatesBottomSheetDialog dialog) {}

    @Override
    public void injectConnectEdmsBottomDialog(ConnectEdmsBottomDialog dialog) {}

    @Override
    public void injectOrganizationContextActionsBottomDialog(OrganizationContextActionsBottomDialog dialog) {}

    @Override
    public void injectCabinetExtendedAccessOnboardingDialog(CabinetExtendedAccessOnboardingDialog dialog) {}

    @Override
    public void injectErrorFileDialog(ErrorFileDialog dialog) {}

    @Override
    public void injectPaymentFragment(PaymentFragment fragment) {
      injectPaymentFragment2(fragment);
    }

    @Override
    public void injectOnboardingProductsModeDialog(OnboardingProductsModeDialog dialog) {}

    @Override
    public void injectArticleFragment(ArticleFragment fragment) {
      injectArticleFragment2(fragment);
    }

    @Override
    public void injectOrganizationEdmsStatusBottomDialog(OrganizationEdmsStatusBottomDialog dialog) {}

    @Override
    public void injectConfirmationBottomDialog(ConfirmationBottomDialog dialog) {}

    @Override
    public void injectChildCatalogFragment(ChildCatalogFragment fragment) {
      injectChildCatalogFragment2(fragment);
    }

    @Override
    public void injectEditOrganizationFragment(EditOrganizationFragment fragment) {
      injectEditOrganizationFragment2(fragment);
    }

    @Override
    public void injectQRCodeBottomDialog(QRCodeBottomDialog dialog) {}

    @Override
    public void injectMainPopupBottomDialog(MainPopupBottomDialog dialog) {}

    @Override
    public void injectOnboardingFavoriteMakesDialog(OnboardingFavoriteMakesDialog dialog) {}

    @Override
    public void injectSearchFragment(SearchFragment fragment) {
      injectSearchFragment2(fragment);
    }

    @Override
    public void injectCabinetWholesaleDiscountOnboardingDialog(CabinetWholesaleDiscountOnboardingDialog dialog) {}

    /**
     * Specification items are fragments but, like the dialogs above, receive no members, so
     * injecting them does nothing.
     */
    @Override
    public void injectSpecificationItemFragment(SpecificationItemFragment fragment) {}

    @Override
    public void injectChangePasswordFragment(ChangePasswordFragment fragment) {
      injectChangePasswordFragment2(fragment);
    }

    @Override
    public void injectRubricatorFragment(RubricatorFragment fragment) {
      injectRubricatorFragment2(fragment);
    }

    @Override
    public void injectEnableLocationBottomDialog(ru.cynetro.vseinstrumenti.ui.regions.EnableLocationBottomDialog dialog) {}

    @Override
    public void injectMainFragment(MainFragment fragment) {
      injectMainFragment2(fragment);
    }

    @Override
    public void injectBuyPackBottomDialog(BuyPackBottomDialog dialog) {}

    @Override
    public void injectDialogEditOrganizationOnboarding(DialogEditOrganizationOnboarding onboarding) {}

    @Override
    public void injectRubricatorDetailedFragment(RubricatorDetailedFragment fragment) {
      injectRubricatorDetailedFragment2(fragment);
    }

    @Override
    public void injectInformerBottomDialog(InformerBottomDialog dialog) {}

    @Override
    public void injectSelectPhotoBottomDialog(SelectPhotoBottomDialog dialog) {}

    @Override
    public void injectSelectPaymentTypeFragment(SelectPaymentTypeFragment fragment) {
      injectSelectPaymentTypeFragment2(fragment);
    }

    @Override
    public void injectDiscussionBottomDialog(DiscussionBottomDialog dialog) {}

    @Override
    public void injectMoreFragment(MoreFragment fragment) {
      injectMoreFragment2(fragment);
    }

    @Override
    public void injectChatMenuDialog(ChatMenuDialog dialog) {}

    @Override
    public void injectLoginWithPasswordFragment(LoginWithPasswordFragment fragment) {
      injectLoginWithPasswordFragment2(fragment);
    }

    @Override
    public void injectNewsFragment(NewsFragment fragment) {
      injectNewsFragment2(fragment);
    }

    @Override
    public void injectRelatedProductsFragment(RelatedProductsFragment fragment) {
      injectRelatedProductsFragment2(fragment);
    }

    @Override
    public void injectAddMediaFragment(AddMediaFragment fragment) {
      injectAddMediaFragment2(fragment);
    }

    @Override
    public void injectGetOrderByCodeInfoBottomDialog(GetOrderByCodeInfoBottomDialog dialog) {}

    @Override
    public void injectRateUsFragment(RateUsFragment fragment) {
      injectRateUsFragment2(fragment);
    }

    @Override
    public void injectReviewProductBottomDialog(ReviewProductBottomDialog dialog) {}

    @Override
    public void injectProductsHistoryFragment(ProductsHistoryFragment fragment) {
      injectProductsHistoryFragment2(fragment);
    }

    @Override
    public void injectExperienceUsageBottomDialog(ExperienceUsageBottomDialog dialog) {}

    @Override
    public void injectPostpayContractFragment(PostpayContractFragment fragment) {
      injectPostpayContractFragment2(fragment);
    }

    @Override
    public void injectHistoryFragment(HistoryFragment fragment) {
      injectHistoryFragment2(fragment);
    }

    @Override
    public void injectWorkTypeCategoriesFragment(WorkTypeCategoriesFragment fragment) {
      injectWorkTypeCategoriesFragment2(fragment);
    }

    @Override
    public void injectOnboardingBarcodeScannerDialog(OnboardingBarcodeScannerDialog dialog) {}

    @Override
    public void injectDescriptionFragment(DescriptionFragment fragment) {
      injectDescriptionFragment2(fragment);
    }

    @Override
    public void injectRatingInfoDialogFragment(RatingInfoDialogFragment fragment) {}

    @Override
    public void injectProductDeliveryOptionFragment(ProductDeliveryOptionFragment fragment) {
      injectProductDeliveryOptionFragment2(fragment);
    }

    @Override
    public void injectOrderFragment(OrderFragment fragment) {
      injectOrderFragment2(fragment);
    }

    @Override
    public void injectChooseSortTypeBottomDialog(ChooseSortTypeBottomDialog dialog) {}

    @Override
    public void injectReviewBottomDialog(ReviewBottomDialog dialog) {
      injectReviewBottomDialog2(dialog);
    }

    @Override
    public void injectCheckoutFragment(CheckoutFragment fragment) {
      injectCheckoutFragment2(fragment);
    }

    @Override
    public void injectComparisonFragment(ComparisonFragment fragment) {
      injectComparisonFragment2(fragment);
    }

    @Override
    public void injectWriteReviewSuccessFragment(WriteReviewSuccessFragment fragment) {
      injectWriteReviewSuccessFragment2(fragment);
    }

    @Override
    public void injectSimpleBottomDialog(SimpleBottomDialog dialog) {}

    @Override
    public void injectThankYouFragment(ThankYouFragment fragment) {
      injectThankYouFragment2(fragment);
    }

    @Override
    public void injectBalanceFragment(BalanceFragment fragment) {
      injectBalanceFragment2(fragment);
    }

    @Override
    public void injectReviewsFragment(ReviewsFragment fragment) {
      injectReviewsFragment2(fragment);
    }

    @Override
    public void injectCustomizableDialogFragment(CustomizableDialogFragment fragment) {}

    @Override
    public void injectComparisonCollectionsFragment(ComparisonCollectionsFragment fragment) {
      injectComparisonCollectionsFragment2(fragment);
    }

    @Override
    public void injectExtendedAccessBottomDialog(ExtendedAccessBottomDialog dialog) {}

    @Override
    public void injectSpecialProductsFragment(SpecialProductsFragment fragment) {
      injectSpecialProductsFragment2(fragment);
    }

    @Override
    public void injectBuyAsJuridicalFragment(BuyAsJuridicalFragment fragment) {
      injectBuyAsJuridicalFragment2(fragment);
    }

    @Override
    public void injectViewedProductsFragment(ViewedProductsFragment fragment) {
      injectViewedProductsFragment2(fragment);
    }

    @Override
    public void injectEditProfileFragment(EditProfileFragment fragment) {
      injectEditProfileFragment2(fragment);
    }

    @Override
    public void injectSearchOrganizationFragment(SearchOrganizationFragment fragment) {
      injectSearchOrganizationFragment2(fragment);
    }

    @Override
    public void injectWorkTypeChildCategoriesFragment(WorkTypeChildCategoriesFragment fragment) {
      injectWorkTypeChildCategoriesFragment2(fragment);
    }

    @Override
    public void injectPricesForB2BAndB2CBottomDialog(PricesForB2BAndB2CBottomDialog dialog) {}

    @Override
    public void injectStreamsFragment(StreamsFragment fragment) {
      injectStreamsFragment2(fragment);
    }

    @Override
    public void injectAddOrganizationFragment(AddOrganizationFragment fragment) {
      injectAddOrganizationFragment2(fragment);
    }
  }

  /**
   * Builder for a service component. Its only parent is the singleton component, so services never
   * see activity-level bindings.
   */
  private static final class ServiceBuilder implements dagger.hilt.android.internal.builders.ServiceComponentBuilder {
    /**
     * Stays null until service(Service) is called; build() depends on it being set first.
     */
    private Service service;

    private final SingletonComponentImpl appComponent;

    private ServiceBuilder(SingletonComponentImpl appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Each call returns a new ServiceComponentImpl around the currently stored service. The field
     * is passed through dagger.internal.Preconditions.checkBuilderRequirement before construction, so service() must be called before build().
     */
    @Override
    public ServiceComponent build() {
      dagger.internal.Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceComponentImpl(appComponent, service);
    }

    /**
     * Stores the service after passing it through dagger.internal.Preconditions.checkNotNull and returns this so calls can be
     * chained. Calling it again replaces the stored service for the next build().
     */
    @Override
    public ServiceBuilder service(Service service) {
      this.service = (Service) dagger.internal.Preconditions.checkNotNull(service);
      return this;
    }
  }

  /**
   * Builder for a view-model component, scoped under the activity-retained component rather than
   * an activity, so it does not depend on any single Activity instance.
   */
  private static final class ViewModelBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
    private SavedStateHandle savedStateHandle;

    private dagger.hilt.android.ViewModelLifecycle lifecycle;

    private final SingletonComponentImpl appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private ViewModelBuilder(SingletonComponentImpl appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    /**
     * Both the SavedStateHandle and the dagger.hilt.android.ViewModelLifecycle value must have been supplied. Each is passed
     * through dagger.internal.Preconditions.checkBuilderRequirement before the component is created, and the order of the two setters does not
     * matter.
     */
    @Override
    public ViewModelComponent build() {
      dagger.internal.Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      dagger.internal.Preconditions.checkBuilderRequirement(lifecycle, dagger.hilt.android.ViewModelLifecycle.class);
      return new ViewModelComponentImpl(appComponent, activityRetainedComponent, savedStateHandle, lifecycle);
    }

    /**
     * Setter paired with viewModelLifecycle() below; both store their argument after dagger.internal.Preconditions.checkNotNull and return
     * this for chaining.
     */
    @Override
    public ViewModelBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = (SavedStateHandle) dagger.internal.Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelBuilder viewModelLifecycle(dagger.hilt.android.ViewModelLifecycle lifecycle) {
      this.lifecycle = (dagger.hilt.android.ViewModelLifecycle) dagger.internal.Preconditions.checkNotNull(lifecycle);
      return this;
    }
  }

  /**
   * Builder for the per-fragment component. It carries all three ancestors so the resulting
   * FragmentComponentImpl can reach singleton, activity-retained and activity bindings.
   */
  private static final class FragmentBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
    private Fragment fragment;

    private final SingletonComponentImpl appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final ActivityComponentImpl activityComponent;

    private FragmentBuilder(SingletonComponentImpl appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent, ActivityComponentImpl activityComponent) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
    }

    /**
     * The fragment set through fragment() is passed to dagger.internal.Preconditions.checkBuilderRequirement and then into the new component. Each
     * build() call yields a separate FragmentComponentImpl, even for the same fragment.
     */
    @Override
    public FragmentComponent build() {
      dagger.internal.Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentComponentImpl(appComponent, activityRetainedComponent, activityComponent, fragment);
    }

    /**
     * Declared as Fragment from androidx, so platform fragments cannot be passed here. Returns
     * this for chaining.
     */
    @Override
    public FragmentBuilder fragment(Fragment fragment) {
      this.fragment = (Fragment) dagger.internal.Preconditions.checkNotNull(fragment);
      return this;
    }
  }

  /**
   * Builder for the activity component, which takes both the singleton and the activity-retained
   * parents. Activity-retained state therefore outlives the ActivityComponentImpl built here.
   */
  private static final class ActivityBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
    private Activity activity;

    private final SingletonComponentImpl appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private ActivityBuilder(SingletonComponentImpl appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    /**
     * The setter may be called before or after nothing else; build() only requires that it ran at
     * least once.
     */
    @Override
    public ActivityBuilder activity(Activity activity) {
      this.activity = (Activity) dagger.internal.Preconditions.checkNotNull(activity);
      return this;
    }

    /**
     * A new ActivityComponentImpl per call. The activity field goes through dagger.internal.Preconditions.checkBuilderRequirement first, so
     * building without calling activity(Activity) does not reach the constructor with that field
     * unchecked.
     */
    @Override
    public ActivityComponent build() {
      dagger.internal.Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityComponentImpl(appComponent, activityRetainedComponent, activity);
    }
  }

  /**
   * Builder for the activity-retained component, which needs only the singleton parent plus a
   * dagger.hilt.android.internal.managers.SavedStateHandleHolder value supplied through savedStateHandleHolder().
   */
  private static final class ActivityRetainedBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
    private dagger.hilt.android.internal.managers.SavedStateHandleHolder holder;

    private final SingletonComponentImpl appComponent;

    private ActivityRetainedBuilder(SingletonComponentImpl appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * The dagger.hilt.android.internal.managers.SavedStateHandleHolder value is passed through dagger.internal.Preconditions.checkBuilderRequirement and then handed to the new component together
     * with the singleton parent.
     */
    @Override
    public ActivityRetainedComponent build() {
      dagger.internal.Preconditions.checkBuilderRequirement(holder, dagger.hilt.android.internal.managers.SavedStateHandleHolder.class);
      return new ActivityRetainedComponentImpl(appComponent, holder);
    }

    /**
     * Stores the value after dagger.internal.Preconditions.checkNotNull and returns this. A later call overwrites it for the next
     * build().
     */
    @Override
    public ActivityRetainedBuilder savedStateHandleHolder(dagger.hilt.android.internal.managers.SavedStateHandleHolder holder) {
      this.holder = (dagger.hilt.android.internal.managers.SavedStateHandleHolder) dagger.internal.Preconditions.checkNotNull(holder);
      return this;
    }
  }
}

package app.di2;

import com.google.common.collect.ImmutableMap;
import app.filter.CatalogFilterViewModel;
import java.util.Map;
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
import com.google.common.collect.ImmutableSet;
import java.util.Set;
import app.di.AppModule;
import app.di.ApiProvider;
import app.di.GsonProvider;
import app.mvvm.ErrorMapper;
import ru.cynetro.vseinstrumenti.data.repo.CabinetRepository;
import ru.cynetro.vseinstrumenti.data.repo.CartRepository;
import ru.cynetro.vseinstrumenti.data.repo.CatalogRepository;
import ru.cynetro.vseinstrumenti.data.repo.ComparisonRepository;
import ru.cynetro.vseinstrumenti.data.repo.DiscussionsRepository;
import ru.cynetro.vseinstrumenti.data.repo.FavoritesRepository;
import ru.cynetro.vseinstrumenti.data.repo.PushSubscribeRepository;
import ru.cynetro.vseinstrumenti.data.repo.RubricatorRepository;
import ru.cynetro.vseinstrumenti.data.repo.StreamsRepository;
import ru.cynetro.vseinstrumenti.data.repo.SupportRepository;
import ru.cynetro.vseinstrumenti.data.repo.TreatmentsRepository;
import ru.cynetro.vseinstrumenti.data.repo.UserRepository;
import android.content.Context;
import androidx.datastore.core.DataStore;
import androidx.work.WorkerParameters;
import ui.address.AddressSearchViewModel;
import viewmodel.DefermentViewModel;
import discussion.WriteCommentViewModel;
import app.di.ApiServiceProvider;
import app.di.ConfigProvider;
import app.di.DataStoreProvider;
import app.di.DatabaseProvider;
import app.di.EndpointProviderProvider;
import app.di.HttpClientProvider;
import app.di.MemoryStorageProvider;
import app.di.PreferenceStorageProvider;
import app.di.RemoteConfigProvider;
import app.di.ScopeProvider;
import app.di.SecureStorageProvider;
import app.di.StorageProvider;
import kotlinx.coroutines.CoroutineScope;
import app.mvvm.EventChannel;
import okhttp3.OkHttpClient;
import recipient.OrderContactViewModel;
import reportissue.ReportViewModel;
import ru.cynetro.vseinstrumenti.data.advertising.LinkFingerprintWorker;
import ru.cynetro.vseinstrumenti.data.db.LocalDataSource;
import ru.cynetro.vseinstrumenti.data.mindbox.MigrateMindboxSdkWorker;
import ru.cynetro.vseinstrumenti.data.mindbox.MigrateMindboxSdkWorker_AssistedFactory;
import ru.cynetro.vseinstrumenti.data.mindbox.UpdateMindboxUuidWorker;
import ru.cynetro.vseinstrumenti.data.mindbox.UpdateMindboxUuidWorker_AssistedFactory;
import ru.cynetro.vseinstrumenti.data.productreview.GetProductReviewWorker;
import ru.cynetro.vseinstrumenti.data.push.InitialPushTokenWorker;
import ru.cynetro.vseinstrumenti.data.push.InitialPushTokenWorker_AssistedFactory;
import ru.cynetro.vseinstrumenti.data.push.PushSubscriptionsWorker;
import ru.cynetro.vseinstrumenti.data.push.PushSubscriptionsWorker_AssistedFactory;
import ru.cynetro.vseinstrumenti.data.receiptcode.GetReceiptCodeWorker;
import ru.cynetro.vseinstrumenti.data.remote.EndpointProvider;
import ru.cynetro.vseinstrumenti.ui.addmedia.AddMediaViewModel;
import ru.cynetro.vseinstrumenti.ui.authorregflow.authorreg.AuthOrRegViewModel;
import ru.cynetro.vseinstrumenti.ui.authorregflow.smscode.SmsCodeViewModel;
import ru.cynetro.vseinstrumenti.ui.base.DismissReviewViewModel;
import ru.cynetro.vseinstrumenti.ui.base.paging.PagingViewModelDelegate;
import ru.cynetro.vseinstrumenti.ui.buyasjuridical.BuyAsJuridicalViewModel;
import ru.cynetro.vseinstrumenti.ui.changepassword.ChangePasswordViewModel;
import ru.cynetro.vseinstrumenti.ui.checkout.CheckoutViewModel;
import ru.cynetro.vseinstrumenti.ui.home.main.MainViewModel_Factory;
import ru.cynetro.vseinstrumenti.ui.home.main.special.SpecialProductsViewModel;
import ru.cynetro.vseinstrumenti.ui.home.rubricator.detailed.RubricatorDetailedViewModel;
import ru.cynetro.vseinstrumenti.ui.info.InfoViewModel;
import ru.cynetro.vseinstrumenti.ui.info.page.InfoPageViewModel;
import ru.cynetro.vseinstrumenti.ui.manufacturers.ManufacturersViewModel;
import ru.cynetro.vseinstrumenti.ui.myaddresses.MyAddressesViewModel;
import ru.cynetro.vseinstrumenti.ui.news.NewsViewModel;
import ru.cynetro.vseinstrumenti.ui.notifications.MyNotificationsViewModel;
import ru.cynetro.vseinstrumenti.ui.organization.add.AddOrganizationViewModel;
import ru.cynetro.vseinstrumenti.ui.organization.details.OrganizationDetailsViewModel;
import ru.cynetro.vseinstrumenti.ui.payment.PaymentViewModel;
import ru.cynetro.vseinstrumenti.ui.payment.selectpaymenttype.SelectPaymentTypeViewModel;
import ru.cynetro.vseinstrumenti.ui.product.description.ProductDescriptionViewModel;
import ru.cynetro.vseinstrumenti.ui.product.discussions.DiscussionsViewModel;
import ru.cynetro.vseinstrumenti.ui.product.documents.DocumentsViewModel;
import ru.cynetro.vseinstrumenti.ui.product.relatedproducts.RelatedProductsViewModel;
import ru.cynetro.vseinstrumenti.ui.product.specification.SpecificationViewModel;
import ru.cynetro.vseinstrumenti.ui.productshistory.ProductsHistoryViewModel;
import ru.cynetro.vseinstrumenti.ui.promo.PromoViewModel;
import ru.cynetro.vseinstrumenti.ui.promocode.PromoCodeViewModel;
import ru.cynetro.vseinstrumenti.ui.rateus.RateUsViewModel;
import ru.cynetro.vseinstrumenti.ui.requests.RequestViewModel;
import ru.cynetro.vseinstrumenti.ui.selfdelivery.EnableLocationViewModel;
import ru.cynetro.vseinstrumenti.ui.shops.map.ShopsMapViewModel;
import ru.cynetro.vseinstrumenti.ui.streams.StreamsViewModel;
import ru.cynetro.vseinstrumenti.ui.subscriptions.SubscriptionsViewModel;
import ru.cynetro.vseinstrumenti.ui.tags.TagsViewModel;
import ru.cynetro.vseinstrumenti.ui.treatments.TreatmentsViewModel;
import ru.cynetro.vseinstrumenti.ui.whatimprove.WhatImproveViewModel;
import ru.cynetro.vseinstrumenti.ui.worktypecategories.WorkTypeCategoriesViewModel;
import app.searchhistory.SearchHistoryViewModel;
import servicereview.ServiceReviewViewModel;
import viewmodel.MediaViewModel;
import playback.PlayerViewModel;
import presentation.UpdateViewModel;
import ru.cynetro.vseinstrumenti.di.ViewModelFactory;
import ru.cynetro.vseinstrumenti.ui.webview.WebViewViewModel;
import android.app.Activity;
import android.app.Service;
import androidx.lifecycle.SavedStateHandle;
import addresses.AddressesActivity_MembersInjector;
import addresses.AddressesMapActivity_MembersInjector;
import authflow.AuthOrRegFlowActivity_MembersInjector;
import changephone.ChangePhoneActivity_MembersInjector;
import ru.cynetro.vseinstrumenti.ui.payment.web.PaymentWebViewModel;
import customer.CustomerActivity_MembersInjector;
import deferment.DefermentPayActivity_MembersInjector;
import app.mvvm.EventChannel;
import ru.cynetro.vseinstrumenti.di.AssistedViewModelFactory;
import ru.cynetro.vseinstrumenti.data.push.FirebasePushServiceImpl;
import ru.cynetro.vseinstrumenti.data.push.FirebasePushServiceImpl_MembersInjector;
import ru.cynetro.vseinstrumenti.data.push.HuaweiPushServiceImpl;
import ru.cynetro.vseinstrumenti.data.push.HuaweiPushServiceImpl_MembersInjector;
import ru.cynetro.vseinstrumenti.data.webim.ChatConnectivityService;
import ru.cynetro.vseinstrumenti.ui.addresses.AddressesActivity;
import ru.cynetro.vseinstrumenti.ui.addresses.AddressesMapActivity;
import ru.cynetro.vseinstrumenti.ui.authorregflow.AuthOrRegFlowActivity;
import ru.cynetro.vseinstrumenti.ui.authorregflow.loginwithpassword.LoginWithPasswordViewModel;
import ru.cynetro.vseinstrumenti.ui.authorregflow.twofactor.TwoFactorViewModel;
import ru.cynetro.vseinstrumenti.ui.base.BaseActivity;
import ru.cynetro.vseinstrumenti.ui.base.BaseActivity_MembersInjector;
import ru.cynetro.vseinstrumenti.ui.catalog.article.ArticleViewModel;
import ru.cynetro.vseinstrumenti.ui.changephone.ChangePhoneActivity;
import ru.cynetro.vseinstrumenti.ui.checkout.customer.CustomerActivity;
import ru.cynetro.vseinstrumenti.ui.deferrmentpay.DefermentPayActivity;
import ru.cynetro.vseinstrumenti.ui.filter.redesign.detailed.DetailedFilterActivity;
import ru.cynetro.vseinstrumenti.ui.filter.redesign.detailed.DetailedFilterActivity_MembersInjector;
import ru.cynetro.vseinstrumenti.ui.home.barcodescanner.BarcodeScannerViewModel;
import ru.cynetro.vseinstrumenti.ui.home.barcodesearchhistory.BarcodeSearchHistoryViewModel;
import ru.cynetro.vseinstrumenti.ui.organization.list.bottomdialog.JuridicalListViewModel;
import ru.cynetro.vseinstrumenti.ui.organization.list.bottomdialog.FragmentTagNames;
import ru.cynetro.vseinstrumenti.ui.organization.list.edmsform.EdmsRequestFormViewModel;
import ru.cynetro.vseinstrumenti.ui.organization.search.SearchOrganizationViewModel;
import ru.cynetro.vseinstrumenti.ui.pdfviewer.PdfViewModel;
import ru.cynetro.vseinstrumenti.ui.pdfviewer.PdfViewerClassNames;
import ru.cynetro.vseinstrumenti.ui.postpay.PostpayContractViewModel;
import ru.cynetro.vseinstrumenti.ui.postpay.PostpayClassNames;
import ru.cynetro.vseinstrumenti.ui.balance.BalanceViewModel;
import ru.cynetro.vseinstrumenti.ui.balance.BalanceDestination;
import ru.cynetro.vseinstrumenti.ui.product.delivery.ProductDeliveryOptionViewModel;
import ru.cynetro.vseinstrumenti.ui.productcard.ProductCardClassNames;
import ru.cynetro.vseinstrumenti.ui.productcard.ProductCardViewModel;
import ru.cynetro.vseinstrumenti.ui.steponboarding.StepOnboardingViewModel;
import ru.cynetro.vseinstrumenti.ui.steponboarding.StepOnboardingViewModelNames;
import filter.FiltersActivityInjector;
import fullfilter.FullListFiltersActivityInjector;
import ru.cynetro.vseinstrumenti.ui.home.HomeActivity_MembersInjector;
import manufacturers.ManufacturersFiltersActivityInjector;
import media.MediaViewActivityInjector;
import recipient.OtherRecipientInjections;
import player.PlayerActivityInjector;
import report.ReportActivityInjector;
import reviewservice.ReviewServiceActivityInjector;
import ru.cynetro.vseinstrumenti.ui.checkout.otherrecipient.OtherRecipientActivity;
import ru.cynetro.vseinstrumenti.ui.filter.FiltersActivity;
import ru.cynetro.vseinstrumenti.ui.filter.full.FullListFiltersActivity;
import ru.cynetro.vseinstrumenti.ui.filter.redesign.main.RedesignFiltersActivity;
import ru.cynetro.vseinstrumenti.ui.filter.redesign.main.RedesignFiltersActivity_MembersInjector;
import ru.cynetro.vseinstrumenti.ui.home.HomeActivity;
import ru.cynetro.vseinstrumenti.ui.home.more.information.InformationActivity;
import ru.cynetro.vseinstrumenti.ui.info.page.InfoPageActivity;
import ru.cynetro.vseinstrumenti.ui.info.page.InfoPageActivityInjector;
import ru.cynetro.vseinstrumenti.ui.manufacturers.filters.ManufacturersFiltersActivity;
import ru.cynetro.vseinstrumenti.ui.onboarding.OnboardingActivity;
import ru.cynetro.vseinstrumenti.ui.onboarding.OnboardingActivityMembersInjector;
import ru.cynetro.vseinstrumenti.ui.organization.OrganizationActivity;
import ru.cynetro.vseinstrumenti.ui.player.PlayerActivity;
import ru.cynetro.vseinstrumenti.ui.product.media.MediaViewActivity;
import ru.cynetro.vseinstrumenti.ui.report.ReportActivity;
import ru.cynetro.vseinstrumenti.ui.reviewservice.ReviewServiceActivity;
import ru.cynetro.vseinstrumenti.ui.splash.SplashActivity;
import ru.cynetro.vseinstrumenti.ui.splash.SplashActivityMembersInjector;
import ru.cynetro.vseinstrumenti.ui.steponboarding.StepOnboardingActivity;
import ru.cynetro.vseinstrumenti.ui.steponboarding.StepOnboardingActivityMembersInjector;
import androidx.fragment.app.Fragment;
import performance.TraceFactory;
import comments.WriteCommentActivityInjector;
import ru.cynetro.vseinstrumenti.data.analytics.AnalyticsManager;
import ru.cynetro.vseinstrumenti.ui.authorregflow.smscode.SmsCodeFragment;
import ru.cynetro.vseinstrumenti.ui.authorregflow.smscode.SmsCodeFragmentMembersInjector;
import ru.cynetro.vseinstrumenti.ui.base.BaseFragment_MembersInjector;
import ru.cynetro.vseinstrumenti.ui.history.HistoryFragment;
import ru.cynetro.vseinstrumenti.ui.history.HistoryFragment_MembersInjector;
import ru.cynetro.vseinstrumenti.ui.holiday.HolidayFragment;
import ru.cynetro.vseinstrumenti.ui.holiday.HolidayFragment_MembersInjector;
import ru.cynetro.vseinstrumenti.ui.home.favorites.FavoritesFragment;
import ru.cynetro.vseinstrumenti.ui.home.favorites.FavoritesFragmentMembersInjector;
import ru.cynetro.vseinstrumenti.ui.home.favorites.makes.FavoriteMakesFragment;
import ru.cynetro.vseinstrumenti.ui.home.favorites.makes.FavoriteMakesFragmentMembersInjector;
import ru.cynetro.vseinstrumenti.ui.home.main.special.SpecialProductsFragment;
import ru.cynetro.vseinstrumenti.ui.home.main.special.SpecialProductsFragmentMembersInjector;
import ru.cynetro.vseinstrumenti.ui.home.main.special.SpecialProductsPageFragment;
import ru.cynetro.vseinstrumenti.ui.home.main.special.SpecialProductsPageFragmentMembersInjector;
import ru.cynetro.vseinstrumenti.ui.home.main.streams.StreamFragment;
import ru.cynetro.vseinstrumenti.ui.home.main.streams.StreamFragmentMembersInjector;
import ru.cynetro.vseinstrumenti.ui.info.InfoFragment;
import ru.cynetro.vseinstrumenti.ui.info.InfoFragmentMembersInjector;
import ru.cynetro.vseinstrumenti.ui.info.InfoPageFragment;
import ru.cynetro.vseinstrumenti.ui.info.InfoPageFragmentMembersInjector;
import ru.cynetro.vseinstrumenti.ui.landingb2b.LandingB2BFragment;
import ru.cynetro.vseinstrumenti.ui.landingb2b.LandingB2BFragmentMembersInjector;
import ru.cynetro.vseinstrumenti.ui.product.discussions.writediscussion.WriteCommentActivity;
import ru.cynetro.vseinstrumenti.ui.product.gift.GiftFragment;
import ru.cynetro.vseinstrumenti.ui.product.gift.GiftFragmentMembersInjector;
import ru.cynetro.vseinstrumenti.ui.product.specification.SpecificationFragment;
import ru.cynetro.vseinstrumenti.ui.product.specification.SpecificationFragment_MembersInjector;
import ru.cynetro.vseinstrumenti.ui.productcard.ProductCardKeys;
import ru.cynetro.vseinstrumenti.ui.streams.StreamsFragment;
import ru.cynetro.vseinstrumenti.ui.streams.StreamsFragmentMembersInjector;
import ru.cynetro.vseinstrumenti.ui.subscriptions.SubscriptionsFragment;
import ru.cynetro.vseinstrumenti.ui.subscriptions.SubscriptionsFragmentMembersInjector;
import ru.cynetro.vseinstrumenti.ui.support.SupportFragment;
import ru.cynetro.vseinstrumenti.ui.support.SupportFragmentMembersInjector;
import ru.cynetro.vseinstrumenti.ui.update.UpdateActivity;
import ru.cynetro.vseinstrumenti.ui.webview.WebViewActivity;
import update.ViewModelInjector;
import ru.cynetro.vseinstrumenti.di.AssistedViewModelFactories;
import web.WebViewActivityInjector;
import ru.cynetro.vseinstrumenti.ui.addmedia.AddMediaFragment;
import ru.cynetro.vseinstrumenti.ui.authorregflow.loginwithpassword.LoginWithPasswordFragment;
import ru.cynetro.vseinstrumenti.ui.authorregflow.twofactor.TwoFactorAuthFragment;
import ru.cynetro.vseinstrumenti.ui.base.BaseBottomSheetDialog_MembersInjector;
import ru.cynetro.vseinstrumenti.ui.base.BaseFragmentNew_MembersInjector;
import ru.cynetro.vseinstrumenti.ui.catalog.viewedproducts.ViewedProductsFragment;
import ru.cynetro.vseinstrumenti.ui.home.main._new.NewMainFragment_MembersInjector;
import ru.cynetro.vseinstrumenti.ui.home.main._new.NewMainFragment;
import ru.cynetro.vseinstrumenti.ui.home.main.actions.ActionsChildFragment;
import ru.cynetro.vseinstrumenti.ui.home.more.MoreFragment;
import ru.cynetro.vseinstrumenti.ui.home.more.MoreFragmentMembersInjector;
import ru.cynetro.vseinstrumenti.ui.manufacturers.ManufacturersFragment;
import ru.cynetro.vseinstrumenti.ui.myaddresses.MyAddressesFragment;
import ru.cynetro.vseinstrumenti.ui.news.NewsFragment;
import ru.cynetro.vseinstrumenti.ui.notifications.MyNotificationsFragment;
import ru.cynetro.vseinstrumenti.ui.offer.OfferConsumablesBottomSheetDialog;
import ru.cynetro.vseinstrumenti.ui.offer.OfferConsumablesBottomSheetDialogInjector;
import ru.cynetro.vseinstrumenti.ui.onboarding.OnboardingFirstPageFragment;
import ru.cynetro.vseinstrumenti.ui.onboarding.OnboardingPageFragment;
import ru.cynetro.vseinstrumenti.ui.order.OrderCancellationSurveyBottomDialog;
import ru.cynetro.vseinstrumenti.ui.order.OrderFragment;
import ru.cynetro.vseinstrumenti.ui.order.OrderFragmentMembersInjector;
import ru.cynetro.vseinstrumenti.ui.organization.details.OrganizationDetailsFragment;
import ru.cynetro.vseinstrumenti.ui.organization.list.ListOrganizationsFragment;
import ru.cynetro.vseinstrumenti.ui.payment.PaymentFragment;
import ru.cynetro.vseinstrumenti.ui.pdfviewer.PdfViewerFragment;
import ru.cynetro.vseinstrumenti.ui.postpay.PostpayContractFragment;
import ru.cynetro.vseinstrumenti.ui.product.ProductAbFragment;
import ru.cynetro.vseinstrumenti.ui.product.ProductAbFragment_MembersInjector;
import ru.cynetro.vseinstrumenti.ui.product.review.write.WriteReviewFragment;
import ru.cynetro.vseinstrumenti.ui.product.review.write.success.WriteReviewSuccessFragment;
import ru.cynetro.vseinstrumenti.ui.tags.TagsFragment;
import ru.cynetro.vseinstrumenti.ui.thankyou.ThankYouFragment;
import ru.cynetro.vseinstrumenti.ui.treatments.TreatmentsFragment;
import ru.cynetro.vseinstrumenti.ui.whatimprove.WhatImproveFragment;
import ru.cynetro.vseinstrumenti.ui.worktypecategories.WorkTypeCategoriesFragment;
import ru.cynetro.vseinstrumenti.ui.worktypecategories.WorkTypeChildCategoriesFragment;
import ru.cynetro.vseinstrumenti.ui.worktypecategories.WorkTypeChildCategoriesFragment_MembersInjector;
import ru.cynetro.vseinstrumenti.ui.authorregflow.authorreg.AuthOrRegFragment;
import ru.cynetro.vseinstrumenti.ui.authorregflow.authorreg.AuthOrRegFragmentMembersInjector;
import ru.cynetro.vseinstrumenti.ui.authorregflow.registration.RegistrationFragment;
import ru.cynetro.vseinstrumenti.ui.authorregflow.registration.RegistrationFragment_MembersInjector;
import ru.cynetro.vseinstrumenti.ui.balance.BalanceFragment;
import ru.cynetro.vseinstrumenti.ui.base.BaseFragmentNew;
import ru.cynetro.vseinstrumenti.ui.buyasjuridical.BuyAsJuridicalFragment;
import ru.cynetro.vseinstrumenti.ui.buyasjuridical.BuyAsJuridicalFragment_MembersInjector;
import ru.cynetro.vseinstrumenti.ui.cart._new.NewCartFragment;
import ru.cynetro.vseinstrumenti.ui.cart.CartFragment_MembersInjector;
import ru.cynetro.vseinstrumenti.ui.catalog.article.ArticleFragment;
import ru.cynetro.vseinstrumenti.ui.catalog.article.ArticleFragmentMembersInjector;
import ru.cynetro.vseinstrumenti.ui.changepassword.ChangePasswordFragment;
import ru.cynetro.vseinstrumenti.ui.changepassword.ChangePasswordMembersInjector;
import ru.cynetro.vseinstrumenti.ui.chat.ChatFragment;
import ru.cynetro.vseinstrumenti.ui.chat.ChatFragmentMembersInjector;
import ru.cynetro.vseinstrumenti.ui.checkout.CheckoutFragment;
import ru.cynetro.vseinstrumenti.ui.checkout.CheckoutFragmentMembersInjector;
import ru.cynetro.vseinstrumenti.ui.home.barcodescanner.BarcodeScannerFragment;
import ru.cynetro.vseinstrumenti.ui.home.barcodescanner.BarcodeScannerFragment_MembersInjector;
import ru.cynetro.vseinstrumenti.ui.home.barcodesearchhistory.BarcodeSearchHistoryFragment;
import ru.cynetro.vseinstrumenti.ui.home.barcodesearchhistory.BarcodeSearchHistoryFragment_MembersInjector;
import ru.cynetro.vseinstrumenti.ui.home.catalog.ChildCatalogFragment;
import ru.cynetro.vseinstrumenti.ui.home.catalog.CatalogFragmentMembersInjector;
import ru.cynetro.vseinstrumenti.ui.home.catalog.categoriesbottomsheet.CategoriesBottomSheetDialog;
import ru.cynetro.vseinstrumenti.ui.home.more.CheckOrderStatusFragment;
import ru.cynetro.vseinstrumenti.ui.home.more.CheckOrderStatusFragmentMembersInjector;
import ru.cynetro.vseinstrumenti.ui.home.promocodes.PromocodesFragment;
import ru.cynetro.vseinstrumenti.ui.home.promocodes.PromocodesFragment_MembersInjector;
import ru.cynetro.vseinstrumenti.ui.organization.add.AddOrganizationFragment;
import ru.cynetro.vseinstrumenti.ui.organization.add.AddOrganizationFragmentMembersInjector;
import ru.cynetro.vseinstrumenti.ui.product.delivery.ProductDeliveryOptionFragment;
import ru.cynetro.vseinstrumenti.ui.product.delivery.ProductDeliveryOptionFragmentInjector;
import ru.cynetro.vseinstrumenti.ui.product.relatedproducts.RelatedProductsFragment;
import ru.cynetro.vseinstrumenti.ui.product.relatedproducts.RelatedProductsFragmentInjector;
import ru.cynetro.vseinstrumenti.ui.product.review.ReviewsFragmentMembersInjector;
import ru.cynetro.vseinstrumenti.ui.product.review.ReviewsFragment;
import ru.cynetro.vseinstrumenti.ui.product.reviewsanddiscussions.ReviewBottomDialog;
import ru.cynetro.vseinstrumenti.ui.product.reviewsanddiscussions.ReviewBottomDialogMembersInjector;
import ru.cynetro.vseinstrumenti.ui.productcard.ProductCardFragment;
import ru.cynetro.vseinstrumenti.ui.productcard.ProductCardFragment_MembersInjector;
import ru.cynetro.vseinstrumenti.ui.productshistory.ProductsHistoryFragmentMembersInjector;
import ru.cynetro.vseinstrumenti.ui.productshistory.ProductsHistoryFragment;
import ru.cynetro.vseinstrumenti.ui.promo.PromoFragment;
import ru.cynetro.vseinstrumenti.ui.promo.PromoFragmentMembersInjector;
import ru.cynetro.vseinstrumenti.ui.promocode.PromocodeFragment;
import ru.cynetro.vseinstrumenti.ui.promocode.PromocodeFragmentMembersInjector;
import ru.cynetro.vseinstrumenti.ui.quickcheckout.QuickCheckoutFragment;
import ru.cynetro.vseinstrumenti.ui.quickcheckout.QuickCheckoutFragmentMembersInjector;
import ru.cynetro.vseinstrumenti.ui.rateus.RateUsFragment;
import ru.cynetro.vseinstrumenti.ui.rateus.RateUsFragmentMembersInjector;
import ru.cynetro.vseinstrumenti.ui.regions.RegionsFragment;
import ru.cynetro.vseinstrumenti.ui.regions.RegionsFragmentInjector;
import ru.cynetro.vseinstrumenti.ui.requests.RequestsFragment;
import ru.cynetro.vseinstrumenti.ui.requests.RequestsFragment_MembersInjector;
import ru.cynetro.vseinstrumenti.ui.reviewsanddiscussions.ReviewsAndDiscussionsFragment;
import ru.cynetro.vseinstrumenti.ui.reviewsanddiscussions.ReviewsAndDiscussionsFragmentInjector;
import ru.cynetro.vseinstrumenti.ui.cart.CartAuthPriceBottomDialog;
import ru.cynetro.vseinstrumenti.ui.cart.share.OnboardingCartShareDialog;
import ru.cynetro.vseinstrumenti.ui.cart.share.ShareCartBottomDialog;
import ru.cynetro.vseinstrumenti.ui.cart.share.ShareCartBottomDialogMembersInjector;
import ru.cynetro.vseinstrumenti.ui.catalog.article.content.ArticleContentBottomDialog;
import ru.cynetro.vseinstrumenti.ui.chat.FileMenuBottomDialog;
import ru.cynetro.vseinstrumenti.ui.compare.ComparisonFragment;
import ru.cynetro.vseinstrumenti.ui.compare.collections.ComparisonCollectionsFragment;
import ru.cynetro.vseinstrumenti.ui.compare.collections.ComparisonCollectionsFragmentInjector;
import ru.cynetro.vseinstrumenti.ui.compare.ComparisonFragmentInjector;
import ru.cynetro.vseinstrumenti.ui.editprofile.EditProfileFragment;
import ru.cynetro.vseinstrumenti.ui.editprofile.EditProfileFragment_MembersInjector;
import ru.cynetro.vseinstrumenti.ui.home.newcatalog.FastFiltersBottomDialog;
import ru.cynetro.vseinstrumenti.ui.home.newcatalog.FastFiltersBottomDialog_MembersInjector;
import ru.cynetro.vseinstrumenti.ui.home.rubricator.RubricatorFragment;
import ru.cynetro.vseinstrumenti.ui.home.rubricator.detailed.RubricatorDetailedFragmentMembersInjector;
import ru.cynetro.vseinstrumenti.ui.home.rubricator.detailed.RubricatorDetailedFragment;
import ru.cynetro.vseinstrumenti.ui.order.OrderReceiptUrlBottomDialog;
import ru.cynetro.vseinstrumenti.ui.organization.edit.EditOrganizationFragment;
import ru.cynetro.vseinstrumenti.ui.organization.edit.EditOrganizationFragmentMembersInjector;
import ru.cynetro.vseinstrumenti.ui.organization.list.bottomdialog.SelectOrganizationBottomDialog;
import ru.cynetro.vseinstrumenti.ui.organization.list.edmsform.EdmsRequestFormBottomDialog;
import ru.cynetro.vseinstrumenti.ui.organization.list.edmsform.EdmsRequestFormMembersInjector;
import ru.cynetro.vseinstrumenti.ui.organization.list.onboarding.OrganizationOnboardingDialog;
import ru.cynetro.vseinstrumenti.ui.organization.search.SearchOrganizationFragment;
import ru.cynetro.vseinstrumenti.ui.organization.search.SearchOrganizationFragmentMembersInjector;
import ru.cynetro.vseinstrumenti.ui.payment.selectpaymenttype.SelectPaymentTypeFragment;
import ru.cynetro.vseinstrumenti.ui.payment.selectpaymenttype.SelectPaymentTypeFragmentMembersInjector;
import ru.cynetro.vseinstrumenti.ui.product.OnOrderInformerBottomDialog;
import ru.cynetro.vseinstrumenti.ui.product.QualityInfoBottomDialog;
import ru.cynetro.vseinstrumenti.ui.product.bestpriceblock.BestPriceBottomDialog;
import ru.cynetro.vseinstrumenti.ui.product.description.DescriptionFragment;
import ru.cynetro.vseinstrumenti.ui.product.description.DescriptionFragmentInjector;
import ru.cynetro.vseinstrumenti.ui.product.discussions.DiscussionsFragment;
import ru.cynetro.vseinstrumenti.ui.product.discussions.DiscussionsFragmentInjector;
import ru.cynetro.vseinstrumenti.ui.product.documents.DocumentsFragment;
import ru.cynetro.vseinstrumenti.ui.product.documents.DocumentsFragmentMembersInjector;
import ru.cynetro.vseinstrumenti.ui.product.review.AddMediaBottomDialog;
import ru.cynetro.vseinstrumenti.ui.product.review.write.PromoForReviewBottomDialog;
import ru.cynetro.vseinstrumenti.ui.regions.DialogLocationRequestError;
import ru.cynetro.vseinstrumenti.ui.requests.ShowAnalogsFragment;
import ru.cynetro.vseinstrumenti.ui.requests.ShowAnalogsFragment_MembersInjector;
import ru.cynetro.vseinstrumenti.ui.search.SearchFragment;
import ru.cynetro.vseinstrumenti.ui.search.SearchFragmentMembersInjector;
import ru.cynetro.vseinstrumenti.ui.selfdelivery.EnableLocationBottomDialog;
import ru.cynetro.vseinstrumenti.ui.selfdelivery.map.SelfDeliveryMapFragment;
import ru.cynetro.vseinstrumenti.ui.selfdelivery.map.SelfDeliveryMapFragmentMembersInjector;
import ru.cynetro.vseinstrumenti.ui.shops.map.ShopsMapFragment;
import ru.cynetro.vseinstrumenti.ui.shops.map.ShopsMapFragmentMembersInjector;
import ru.cynetro.vseinstrumenti.ui.subscriptions.SubscriptionOptionsBottomDialog;
import ru.cynetro.vseinstrumenti.ui.base.CustomizableDialogFragment;
import ru.cynetro.vseinstrumenti.ui.base.OptionChooserBottomDialog;
import ru.cynetro.vseinstrumenti.ui.base.SimpleBottomDialog;
import ru.cynetro.vseinstrumenti.ui.cart.CartNavigatorImpl;
import ru.cynetro.vseinstrumenti.ui.catalog.OnboardingProductsModeDialog;
import ru.cynetro.vseinstrumenti.ui.chat.ChatMenuDialog;
import ru.cynetro.vseinstrumenti.ui.chat.ErrorFileDialog;
import ru.cynetro.vseinstrumenti.ui.checkout.DeliveryConditionBottomDialog;
import ru.cynetro.vseinstrumenti.ui.checkout.PickDatesBottomSheetDialog;
import ru.cynetro.vseinstrumenti.ui.compare.ComparisonNavigation;
import ru.cynetro.vseinstrumenti.ui.extendedaccess.ExtendedAccessBottomDialog;
import ru.cynetro.vseinstrumenti.ui.getorderbycode.GetOrderByCodeInfoBottomDialog;
import ru.cynetro.vseinstrumenti.ui.home.barcodescanner.OnboardingBarcodeSearchHistory;
import ru.cynetro.vseinstrumenti.ui.home.catalog.BuyPackBottomDialog;
import ru.cynetro.vseinstrumenti.ui.home.catalog.ProductNavigatorImpl;
import ru.cynetro.vseinstrumenti.ui.home.main.ConnectEdmsBottomDialog;
import ru.cynetro.vseinstrumenti.ui.home.main.MainPopupBottomDialog;
import ru.cynetro.vseinstrumenti.ui.home.main.MakesOnboardingBottomDialog;
import ru.cynetro.vseinstrumenti.ui.home.main.OnboardingBarcodeScannerDialog;
import ru.cynetro.vseinstrumenti.ui.home.main.QRCodeBottomDialog;
import ru.cynetro.vseinstrumenti.ui.home.main.ReviewProductBottomDialog;
import ru.cynetro.vseinstrumenti.ui.home.more.onboarding.CabinetExtendedAccessOnboardingDialog;
import ru.cynetro.vseinstrumenti.ui.home.more.onboarding.CabinetWholesaleDiscountOnboardingDialog;
import ru.cynetro.vseinstrumenti.ui.home.more.wholesalediscount.WholesaleDiscountBottomDialog;
import ru.cynetro.vseinstrumenti.ui.home.rubricator.OnboardingFavoriteMakesDialog;
import ru.cynetro.vseinstrumenti.ui.installment.InstallmentPlanBottomDialog;
import ru.cynetro.vseinstrumenti.ui.order.OrderNavigator;
import ru.cynetro.vseinstrumenti.ui.organization.edit.DialogEditOrganizationOnboarding;
import ru.cynetro.vseinstrumenti.ui.organization.list.OrganizationContextActionsBottomDialog;
import ru.cynetro.vseinstrumenti.ui.organization.list.OrganizationEdmsStatusBottomDialog;
import ru.cynetro.vseinstrumenti.ui.pricesforb2bb2cbottomdialog.PricesForB2BAndB2CBottomDialog;
import ru.cynetro.vseinstrumenti.ui.product.ProductNavigator;
import ru.cynetro.vseinstrumenti.ui.product.manufacturer.DealerInfoDialogFragment;
import ru.cynetro.vseinstrumenti.ui.product.manufacturer.RatingInfoDialogFragment;
import ru.cynetro.vseinstrumenti.ui.product.review.bottomdialogs.ChooseSortTypeBottomDialog;
import ru.cynetro.vseinstrumenti.ui.product.review.write.AuthRequiredForReviewBottomDialog;
import ru.cynetro.vseinstrumenti.ui.product.review.write.ExperienceUsageBottomDialog;
import ru.cynetro.vseinstrumenti.ui.product.review.write.SelectPhotoBottomDialog;
import ru.cynetro.vseinstrumenti.ui.product.reviewsanddiscussions.DiscussionBottomDialog;
import ru.cynetro.vseinstrumenti.ui.product.specification.SpecificationItemFragment;
import ru.cynetro.vseinstrumenti.ui.recyclingbestpricesbottomgialog.InformerBottomDialog;
import ru.cynetro.vseinstrumenti.ui.regions.ConfirmationBottomDialog;

/**
 * Holds only the static entry point; the object graph itself lives in the nested AppComponentImpl,
 * which is reached through Builder.build().
 *
 * The only content here is the private nested AppComponentImpl, which code outside AppComponent2
 * cannot refer to.
 *
 * Holder for the nested screen component. It is abstract and has no members of its own, so it is
 * never instantiated directly.
 *
 * Holds the component implementations and their builders. Parents follow the constructor
 * arguments. Service and activity-retained components hang off the singleton. Activity and
 * view-model components also take the activity-retained one. Fragment components take all three
 * ancestors, so a fragment component can reach every binding above it but never another
 * fragment's.
 */
public abstract class AppComponent2 {
  // from AppComponent2.java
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

    private dagger.hilt.android.internal.modules.ApplicationContextModule appComponentModule;

    private Builder() {
    }

    /**
     * Only appComponentModule can be supplied from outside. The argument goes through dagger.internal.Preconditions.checkNotNull
     * before it is stored. The builder is returned so calls can be chained.
     */
    public Builder setAppModule(dagger.hilt.android.internal.modules.ApplicationContextModule appComponentModule) {
      this.appComponentModule = dagger.internal.Preconditions.checkNotNull(appComponentModule);
      return this;
    }

    /**
     * appComponentModule has no default, unlike networkModule, and setAppModule is the only way it
     * gets a value. Call setAppModule before build().
     */
    public FragmentComponent build() {
      if (networkModule == null) {
        this.networkModule = new AppModule();
      }
      // Runs after the networkModule default is filled in, so the only module passed to dagger.internal.Preconditions.checkBuilderRequirement
      // here is the one that came from setAppModule.
      dagger.internal.Preconditions.checkBuilderRequirement(appComponentModule, dagger.hilt.android.internal.modules.ApplicationContextModule.class);
      return new AppComponentImpl(networkModule, appComponentModule);
    }
  }

  /**
   * Every provider field below starts null and is assigned once by initialize through initialize5.
   * Each field gets its own SwitchingProvider id, and ids 0 to 120 are each used exactly once. To
   * add a binding, add a field, assign it a new id in one of the initialize methods and, for a
   * view model, add its map entry.
   */
  private static final class AppComponentImpl extends FragmentComponent {
    // ---- members from AppComponent2.java
    dagger.internal.Provider listingViewModelProvider;
    dagger.internal.Provider cartViewModelProvider;
    dagger.internal.Provider historyViewModelProvider;
    dagger.internal.Provider reviewsAndDiscussionsViewModelProvider;
    dagger.internal.Provider infoViewModelProvider;
    dagger.internal.Provider reviewsTabViewModelProvider;
    dagger.internal.Provider rateUsViewModelProvider;
    dagger.internal.Provider discussionsTabViewModelProvider;
    dagger.internal.Provider descriptionViewModelProvider;
    dagger.internal.Provider subscriptionsViewModelProvider;
    dagger.internal.Provider specificationViewModelProvider;
    dagger.internal.Provider notificationsViewModelProvider;
    dagger.internal.Provider infoPageViewModelProvider;
    dagger.internal.Provider newsViewModelProvider;
    dagger.internal.Provider profileViewModelProvider;
    dagger.internal.Provider videoViewModelProvider;
    dagger.internal.Provider editProfileViewModelProvider;
    dagger.internal.Provider bonusViewModelProvider;
    dagger.internal.Provider changePasswordViewModelProvider;
    dagger.internal.Provider saleViewModelProvider;
    dagger.internal.Provider checkoutViewModelProvider;
    dagger.internal.Provider webViewViewModelProvider;
    dagger.internal.Provider quickCheckoutViewModelProvider;
    dagger.internal.Provider catalogFilterViewModelProvider;
    dagger.internal.Provider searchViewModelProvider;
    dagger.internal.Provider promocodeViewModelProvider;
    dagger.internal.Provider reviewsViewModelProvider;
    dagger.internal.Provider rubricatorViewModelProvider;
    dagger.internal.Provider writeReviewViewModelProvider;
    dagger.internal.Provider detailedRubricatorViewModelProvider;
    dagger.internal.Provider orderViewModelProvider;
    dagger.internal.Provider viewedProductsViewModelProvider;
    dagger.internal.Provider thankYouViewModelProvider;
    dagger.internal.Provider sharedViewModelProvider;
    dagger.internal.Provider settingsViewModelProvider;
    dagger.internal.Provider streamsViewModelProvider;
    dagger.internal.Provider brandsViewModelProvider;
    dagger.internal.Provider buyAsJuridicalViewModelProvider;
    dagger.internal.Provider requestsViewModelProvider;
    dagger.internal.Provider certificatesViewModelProvider;
    dagger.internal.Provider mainViewModelProvider;
    dagger.internal.Provider favoriteMakesViewModelProvider;
    dagger.internal.Provider promoViewModelProvider;
    dagger.internal.Provider storiesViewModelProvider;
    dagger.internal.Provider phoneVerificationViewModelProvider;
    dagger.internal.Provider authOrRegViewModelProvider;
    dagger.internal.Provider myAddressesViewModelProvider;
    dagger.internal.Provider smsCodeViewModelProvider;
    dagger.internal.Provider specialViewModelProvider;
    dagger.internal.Provider loginWithPasswordViewModelProvider;
    dagger.internal.Provider tagsViewModelProvider;
    dagger.internal.Provider favoritesViewModelProvider;
    dagger.internal.Provider relatedProductsViewModelProvider;
    dagger.internal.Provider registrationViewModelProvider;
    dagger.internal.Provider documentsViewModelProvider;
    dagger.internal.Provider articleViewModelProvider;
    dagger.internal.Provider paymentViewModelProvider;
    dagger.internal.Provider productDeliveryViewModelProvider;
    dagger.internal.Provider secureStorageProvider;
    dagger.internal.Provider manufacturersViewModelProvider;
    dagger.internal.Provider organizationSearchViewModelProvider;
    dagger.internal.Provider dataStoreProvider;
    dagger.internal.Provider organizationListViewModelProvider;
    dagger.internal.Provider twoFactorViewModelProvider;
    dagger.internal.Provider preferenceStorageProvider;
    dagger.internal.Provider organizationDetailsViewModelProvider;
    dagger.internal.Provider actionsViewModelProvider;
    dagger.internal.Provider localDataSourceProvider;
    dagger.internal.Provider addOrganizationViewModelProvider;
    dagger.internal.Provider offerConsumablesViewModelProvider;
    dagger.internal.Provider endpointProviderProvider;
    dagger.internal.Provider feedbackViewModelProvider;
    dagger.internal.Provider edmsFormViewModelProvider;
    dagger.internal.Provider remoteConfigManagerProvider;
    dagger.internal.Provider addMediaViewModelProvider;
    dagger.internal.Provider barcodeScannerViewModelProvider;
    dagger.internal.Provider eventChannelProvider;
    dagger.internal.Provider discussionsViewModelProvider;
    dagger.internal.Provider promocodesViewModelProvider;
    dagger.internal.Provider scopeProvider;
    dagger.internal.Provider whatImproveViewModelProvider;
    dagger.internal.Provider barcodeSearchHistoryViewModelProvider;
    dagger.internal.Provider okHttpClientProvider;
    dagger.internal.Provider onboardingViewModelProvider;
    dagger.internal.Provider consumablesViewModelProvider;
    dagger.internal.Provider apiServiceProvider;
    dagger.internal.Provider holidayViewModelProvider;
    dagger.internal.Provider editOrganizationViewModelProvider;
    dagger.internal.Provider getProductReviewWorkerFactoryProvider;
    dagger.internal.Provider supportViewModelProvider;
    dagger.internal.Provider pickMediaViewModelProvider;
    dagger.internal.Provider getReceiptCodeWorkerFactoryProvider;
    dagger.internal.Provider comparisonSharedViewModelProvider;
    dagger.internal.Provider rentViewModelProvider;
    dagger.internal.Provider initialPushTokenWorkerFactoryProvider;
    dagger.internal.Provider chatViewModelProvider;
    dagger.internal.Provider landingB2BViewModelProvider;
    dagger.internal.Provider linkFingerprintWorkerFactoryProvider;
    dagger.internal.Provider bfmSettingsUpdateWorkerFactoryProvider;
    dagger.internal.Provider treatmentsViewModelProvider;
    dagger.internal.Provider viewModelFactoryProvider;
    dagger.internal.Provider migrateMindboxSdkWorkerFactoryProvider;
    dagger.internal.Provider selectPaymentTypeViewModelProvider;
    dagger.internal.Provider productViewModelFactoryProvider;
    dagger.internal.Provider pushSubscriptionsWorkerFactoryProvider;
    dagger.internal.Provider workTypeCategoriesViewModelProvider;
    dagger.internal.Provider assistedViewModelFactoriesProvider;
    dagger.internal.Provider updateMindboxUuidWorkerFactoryProvider;
    dagger.internal.Provider shopsMapViewModelProvider;
    dagger.internal.Provider memoryStorageProvider;
    dagger.internal.Provider selfDeliveryViewModelProvider;
    dagger.internal.Provider appUpdateManagerProvider;
    dagger.internal.Provider servicesViewModelProvider;
    dagger.internal.Provider splashViewModelProvider;
    dagger.internal.Provider buyPackViewModelProvider;
    dagger.internal.Provider catalogViewModelProvider;
    dagger.internal.Provider productsHistoryViewModelProvider;
    dagger.internal.Provider moreViewModelProvider;
    dagger.internal.Provider commonViewModelProvider;
    dagger.internal.Provider regionSelectViewModelProvider;
    dagger.internal.Provider cartViewModel2Provider;
    dagger.internal.Provider newMainViewModelProvider;
    dagger.internal.Provider confirmPhoneViewModelProvider, numberConfirmViewModelProvider, restorePasswordViewModelProvider,
        workTypeChildCategoriesViewModelProvider, rubricatorDetailedManufacturerViewModelProvider, stepOnboardingViewModelProvider, signInViewModelProvider,
        comparisonViewModelProvider, addPhotoViewModelProvider, listOrganizationsViewModelProvider, selectOrganizationsViewModelProvider, myReviewsViewModelProvider, myDiscussionsViewModelProvider, writeReviewActivityViewModelProvider, regionsViewModelProvider,
        advertViewModelProvider, changePhoneViewModelProvider;
    dagger.internal.Provider debugViewModelProvider;

    /**
     * Field initializers run before the constructor body, so this reference is already set when
     * the initialize methods pass it to each SwitchingProvider.
     */
    private final AppComponentImpl appComponentImpl = this;

    private final dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModule;

    private final AppModule appModule;

    /**
     * The two module fields are assigned before any initialize call, so they are set by the time
     * any provider is created. All five initialize methods must run. A provider field missed by
     * all of them would stay null and fail on its first get().
     */
    AppComponentImpl(AppModule appModuleParam, dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      this.appModule = appModuleParam;
      initialize(appModuleParam, applicationContextModuleParam);
      initialize2(appModuleParam, applicationContextModuleParam);
      initialize3(appModuleParam, applicationContextModuleParam);
      initialize4(appModuleParam, applicationContextModuleParam);
      initialize5(appModuleParam, applicationContextModuleParam);
    }

    /**
     * Ids 26 to 50 (with 87 in place of 46), all unwrapped view model providers.
     */
    private void initialize2(final AppModule appModuleParam,
        final dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModuleParam) {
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
      this.phoneVerificationViewModelProvider = new SwitchingProvider(appComponentImpl, 87);
      this.myAddressesViewModelProvider = new SwitchingProvider(appComponentImpl, 47);
      this.specialViewModelProvider = new SwitchingProvider(appComponentImpl, 48);
      this.tagsViewModelProvider = new SwitchingProvider(appComponentImpl, 49);
      this.relatedProductsViewModelProvider = new SwitchingProvider(appComponentImpl, 50);
    }

    /**
     * Ids 51 to 75, all unwrapped view model providers.
     */
    private void initialize3(final AppModule appModuleParam,
        final dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModuleParam) {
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
     * Ids 76 to 100 (with 46 in place of 87), all unwrapped view model providers.
     */
    private void initialize4(final AppModule appModuleParam,
        final dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModuleParam) {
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
      this.catalogFilterViewModelProvider = new SwitchingProvider(appComponentImpl, 46);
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
    private void initialize5(final AppModule appModuleParam,
        final dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModuleParam) {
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
      this.newMainViewModelProvider = new SwitchingProvider(appComponentImpl, 120);
      this.confirmPhoneViewModelProvider = new SwitchingProvider(appComponentImpl, 121);
      this.numberConfirmViewModelProvider = new SwitchingProvider(appComponentImpl, 122);
      this.restorePasswordViewModelProvider = new SwitchingProvider(appComponentImpl, 123);
      this.workTypeChildCategoriesViewModelProvider = new SwitchingProvider(appComponentImpl, 124);
      this.rubricatorDetailedManufacturerViewModelProvider = new SwitchingProvider(appComponentImpl, 125);
      this.stepOnboardingViewModelProvider = new SwitchingProvider(appComponentImpl, 126);
      this.signInViewModelProvider = new SwitchingProvider(appComponentImpl, 127);
      this.comparisonViewModelProvider = new SwitchingProvider(appComponentImpl, 128);
      this.addPhotoViewModelProvider = new SwitchingProvider(appComponentImpl, 129);
      this.listOrganizationsViewModelProvider = new SwitchingProvider(appComponentImpl, 130);
      this.selectOrganizationsViewModelProvider = new SwitchingProvider(appComponentImpl, 131);
      this.myReviewsViewModelProvider = new SwitchingProvider(appComponentImpl, 132);
      this.myDiscussionsViewModelProvider = new SwitchingProvider(appComponentImpl, 133);
      this.writeReviewActivityViewModelProvider = new SwitchingProvider(appComponentImpl, 134);
      this.regionsViewModelProvider = new SwitchingProvider(appComponentImpl, 135);
      this.advertViewModelProvider = new SwitchingProvider(appComponentImpl, 137);
      this.changePhoneViewModelProvider = new SwitchingProvider(appComponentImpl, 138);
      this.debugViewModelProvider = new SwitchingProvider(appComponentImpl, 139);
      // Like the app-level bindings in initialize, this one is passed through dagger.internal.DoubleCheck.provider rather than
      // stored bare. Keep the same wrapping if the field is moved between initialize methods.
      this.viewModelFactoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 19));
      // Wrapped with dagger.internal.SingleCheck.provider, the same call used for the worker factory providers, and unlike the
      // plain view model providers.
      this.productViewModelFactoryProvider = dagger.internal.SingleCheck.provider(new SwitchingProvider(appComponentImpl, 119));
      this.assistedViewModelFactoriesProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 118));
    }

    /**
     * Sets four members on an App that already exists and returns that same instance. Each
     * provider is read at call time, so the fields must already be assigned.
     */
    private App injectApp(App instance) {
      app.di2.AppModule.injectPreferenceStorage(instance, (PreferenceStorage) preferenceStorageProvider.get());
      app.di2.AppModule.injectAppDependency(instance, factoryFromMap());
      app.di2.AppModule.injectMemoryStorage(instance, (MemoryStorage) memoryStorageProvider.get());
      app.di2.AppModule.injectRemoteConfigManager(instance, (RemoteConfigManager) remoteConfigManagerProvider.get());
      return instance;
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
    static AppModule appModule(AppComponentImpl impl) {
      return impl.appModule;
    }

    static dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModule(AppComponentImpl impl) {
      return impl.applicationContextModule;
    }

    static MainViewModel injectMainViewModel(AppComponentImpl impl, MainViewModel mainViewModel) {
      return impl.injectMainViewModel(mainViewModel);
    }

    /**
     * The app-level bindings (ids 0 to 19) go through dagger.internal.DoubleCheck.provider, and the seven worker factories
     * (ids 3 and 11 to 16) go through dagger.internal.SingleCheck.provider. The view model providers (20 onward) are stored
     * bare. Keep a binding's wrapper when changing it.
     */
    private void initialize(final AppModule appModuleParam,
        final dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModuleParam) {
      this.secureStorageProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 1));
      this.dataStoreProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 2));
      this.preferenceStorageProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 0));
      this.localDataSourceProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 7));
      this.endpointProviderProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 6));
      this.remoteConfigManagerProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 8));
      this.eventChannelProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 9));
      this.scopeProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 10));
      this.okHttpClientProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 5));
      this.apiServiceProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 4));
      // The seven worker factory fields here are the values of workerFactoryMap. Their ids are 3
      // and 11 to 16.
      this.getProductReviewWorkerFactoryProvider = dagger.internal.SingleCheck.provider(new SwitchingProvider(appComponentImpl, 3));
      this.getReceiptCodeWorkerFactoryProvider = dagger.internal.SingleCheck.provider(new SwitchingProvider(appComponentImpl, 11));
      this.initialPushTokenWorkerFactoryProvider = dagger.internal.SingleCheck.provider(new SwitchingProvider(appComponentImpl, 12));
      this.linkFingerprintWorkerFactoryProvider = dagger.internal.SingleCheck.provider(new SwitchingProvider(appComponentImpl, 13));
      this.bfmSettingsUpdateWorkerFactoryProvider = dagger.internal.SingleCheck.provider(new SwitchingProvider(appComponentImpl, 136));
      this.migrateMindboxSdkWorkerFactoryProvider = dagger.internal.SingleCheck.provider(new SwitchingProvider(appComponentImpl, 14));
      this.pushSubscriptionsWorkerFactoryProvider = dagger.internal.SingleCheck.provider(new SwitchingProvider(appComponentImpl, 15));
      this.updateMindboxUuidWorkerFactoryProvider = dagger.internal.SingleCheck.provider(new SwitchingProvider(appComponentImpl, 16));
      this.memoryStorageProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 17));
      this.appUpdateManagerProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 18));
      // View model providers start at id 20 and run through 117 with no gaps, plus id 120: 99 ids, matching the
      // 99 entries in viewModelProviderMap.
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
      return new LandingB2bRepository((ApiService) apiServiceProvider.get());
    }

    /**
     * Needs both the ApiService and the RemoteConfigManager provider fields.
     */
    MainPageRepository mainPageRepository() {
      return new MainPageRepository((ApiService) apiServiceProvider.get(),
          (RemoteConfigManager) remoteConfigManagerProvider.get());
    }

    ru.cynetro.vseinstrumenti.data.repo.RetailRocketRepository retailRocketRepository() {
      return new ru.cynetro.vseinstrumenti.data.repo.RetailRocketRepository((ApiService) apiServiceProvider.get(),
          (RemoteConfigManager) remoteConfigManagerProvider.get());
    }

    ManufacturerRepository manufacturerRepository() {
      return new ManufacturerRepository((ApiService) apiServiceProvider.get());
    }

    // Single entry keyed by the product view model class.
    Map productViewModelFactoryMap() {
      return ImmutableMap.of(ProductViewModel.class, productViewModelFactoryProvider);
    }

    // View model providers keyed by view model class.
    Map viewModelProviderMap() {
      // Keys are Class objects, so a lookup must use the exact view model class. A subclass or
      // superclass finds nothing.
      return ImmutableMap.builderWithExpectedSize(99).put(SplashViewModel.class, splashViewModelProvider)
          .put(CatalogViewModel.class, catalogViewModelProvider).put(MoreViewModel.class, moreViewModelProvider)
          .put(RegionSelectViewModel.class, regionSelectViewModelProvider)
          .put(PlayerViewModel.class, listingViewModelProvider)
          .put(HistoryViewModel.class, historyViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.info.InfoViewModel.class, infoViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.rateus.RateUsViewModel.class, rateUsViewModelProvider)
          .put(ProductDescriptionViewModel.class, descriptionViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.product.specification.SpecificationViewModel.class, specificationViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.info.page.InfoPageViewModel.class, infoPageViewModelProvider)
          .put(MediaViewModel.class, profileViewModelProvider)
          .put(EditProfileViewModel.class, editProfileViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.changepassword.ChangePasswordViewModel.class, changePasswordViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.checkout.CheckoutViewModel.class, checkoutViewModelProvider)
          .put(QuickCheckoutViewModel.class, quickCheckoutViewModelProvider)
          .put(SearchViewModel.class, searchViewModelProvider)
          .put(ReviewsViewModel.class, reviewsViewModelProvider)
          .put(WriteReviewViewModel.class, writeReviewViewModelProvider)
          .put(OrderViewModel.class, orderViewModelProvider).put(ThankYouViewModel.class, thankYouViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.checkout.customer.CustomerViewModel.class, settingsViewModelProvider)
          .put(AddressSearchViewModel.class, brandsViewModelProvider)
          .put(RequestViewModel.class, requestsViewModelProvider)
          .put(MainViewModel.class, mainViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.promo.PromoViewModel.class, promoViewModelProvider)
          .put(PhoneVerificationViewModel.class, phoneVerificationViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.myaddresses.MyAddressesViewModel.class, myAddressesViewModelProvider)
          .put(SpecialProductsViewModel.class, specialViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.tags.TagsViewModel.class, tagsViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.product.relatedproducts.RelatedProductsViewModel.class, relatedProductsViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.product.documents.DocumentsViewModel.class, documentsViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.payment.PaymentViewModel.class, paymentViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.manufacturers.ManufacturersViewModel.class, manufacturersViewModelProvider)
          .put(OrganizationListViewModel.class, organizationListViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.organization.details.OrganizationDetailsViewModel.class, organizationDetailsViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.organization.add.AddOrganizationViewModel.class, addOrganizationViewModelProvider)
          .put(WriteCommentViewModel.class, feedbackViewModelProvider)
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
          .put(EnableLocationViewModel.class, selfDeliveryViewModelProvider)
          .put(ServiceReviewViewModel.class, servicesViewModelProvider)
          .put(BuyPackViewModel.class, buyPackViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.productshistory.ProductsHistoryViewModel.class, productsHistoryViewModelProvider)
          .put(DismissReviewViewModel.class, commonViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.cart.CartLocalViewModel.class, cartViewModel2Provider).put(CartViewModel.class, cartViewModelProvider)
          .put(ReviewsAndDiscussionsViewModel.class, reviewsAndDiscussionsViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.reviewsanddiscussions.reviews.ReviewsViewModel.class, reviewsTabViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.reviewsanddiscussions.discussions.DiscussionsViewModel.class, discussionsTabViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.subscriptions.SubscriptionsViewModel.class, subscriptionsViewModelProvider)
          .put(MyNotificationsViewModel.class, notificationsViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.news.NewsViewModel.class, newsViewModelProvider)
          .put(UpdateViewModel.class, videoViewModelProvider)
          .put(OrderContactViewModel.class, bonusViewModelProvider)
          .put(ReportViewModel.class, saleViewModelProvider)
          .put(WebViewViewModel.class, webViewViewModelProvider)
          .put(CatalogFilterViewModel.class, catalogFilterViewModelProvider)
          .put(PromoCodeViewModel.class, promocodeViewModelProvider)
          .put(RubricatorViewModel.class, rubricatorViewModelProvider)
          .put(RubricatorDetailedViewModel.class, detailedRubricatorViewModelProvider)
          .put(ViewedProductsViewModel.class, viewedProductsViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.cart.CartSharedViewModel.class, sharedViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.streams.StreamsViewModel.class, streamsViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.buyasjuridical.BuyAsJuridicalViewModel.class, buyAsJuridicalViewModelProvider)
          .put(DefermentViewModel.class, certificatesViewModelProvider)
          .put(FavoriteMakesViewModel.class, favoriteMakesViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.product.gift.GiftViewModel.class, storiesViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.authorregflow.authorreg.AuthOrRegViewModel.class, authOrRegViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.authorregflow.smscode.SmsCodeViewModel.class, smsCodeViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.authorregflow.loginwithpassword.LoginWithPasswordViewModel.class, loginWithPasswordViewModelProvider)
          .put(FavoritesViewModel.class, favoritesViewModelProvider)
          .put(RegistrationViewModel.class, registrationViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.catalog.article.ArticleViewModel.class, articleViewModelProvider)
          .put(ProductDeliveryOptionViewModel.class, productDeliveryViewModelProvider)
          .put(SearchOrganizationViewModel.class, organizationSearchViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.authorregflow.twofactor.TwoFactorViewModel.class, twoFactorViewModelProvider)
          .put(ActionsViewModel.class, actionsViewModelProvider)
          .put(OfferConsumablesViewModel.class, offerConsumablesViewModelProvider)
          .put(EdmsRequestFormViewModel.class, edmsFormViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.home.barcodescanner.BarcodeScannerViewModel.class, barcodeScannerViewModelProvider)
          .put(PromocodesViewModel.class, promocodesViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.home.barcodesearchhistory.BarcodeSearchHistoryViewModel.class, barcodeSearchHistoryViewModelProvider)
          .put(ConsumablesViewModel.class, consumablesViewModelProvider)
          .put(EditOrganizationViewModel.class, editOrganizationViewModelProvider)
          .put(PickMediaViewModel.class, pickMediaViewModelProvider)
          .put(PaymentWebViewModel.class, rentViewModelProvider)
          .put(LandingB2BViewModel.class, landingB2BViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.home.main._new.NewMainViewModel.class, newMainViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.confirmphone.ConfirmPhoneViewModel.class, confirmPhoneViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.registration.enterandconfirmphone.NumberConfirmViewModel.class, numberConfirmViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.restorepassword.RestorePasswordViewModel.class, restorePasswordViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.worktypecategories.WorkTypeChildCategoriesViewModel.class, workTypeChildCategoriesViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.home.rubricator.detailed.RubricatorDetailedManufacturerViewModel.class, rubricatorDetailedManufacturerViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.steponboarding.StepOnboardingViewModel.class, stepOnboardingViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.signin.SignInViewModel.class, signInViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.compare.ComparisonViewModel.class, comparisonViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.photo.AddPhotoViewModel.class, addPhotoViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.organization.list.ListOrganizationsViewModel.class, listOrganizationsViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.organization.select.OrganizationsViewModel.class, selectOrganizationsViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.reviewsanddiscussions.reviews.MyReviewsViewModel.class, myReviewsViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.reviewsanddiscussions.discussions.MyDiscussionsViewModel.class, myDiscussionsViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.product.review.WriteReviewViewModel.class, writeReviewActivityViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.regions.RegionsViewModel.class, regionsViewModelProvider)
          // The screens' advert view model (advertViewModel in 19 fragments) and ChangePhoneActivity's.
          .put(ru.cynetro.vseinstrumenti.ui.base.SearchViewModel.class, advertViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.changephone.ChangePhoneViewModel.class, changePhoneViewModelProvider)
          .put(ru.cynetro.vseinstrumenti.ui.debug.DebugViewModel.class, debugViewModelProvider).build();
    }

    // Worker factories keyed by the worker's class name.
    Map workerFactoryMap() {
      return ImmutableMap.builderWithExpectedSize(7)
          .put("ru.cynetro.vseinstrumenti.data.productreview.GetProductReviewWorker", getProductReviewWorkerFactoryProvider)
          .put("ru.cynetro.vseinstrumenti.data.receiptcode.GetReceiptCodeWorker", getReceiptCodeWorkerFactoryProvider)
          .put("ru.cynetro.vseinstrumenti.data.push.InitialPushTokenWorker", initialPushTokenWorkerFactoryProvider)
          .put("ru.cynetro.vseinstrumenti.data.advertising.LinkFingerprintWorker", linkFingerprintWorkerFactoryProvider)
          .put("ru.cynetro.vseinstrumenti.data.bfm.BFMSettingsUpdateWorker", bfmSettingsUpdateWorkerFactoryProvider)
          .put("ru.cynetro.vseinstrumenti.data.mindbox.MigrateMindboxSdkWorker", migrateMindboxSdkWorkerFactoryProvider)
          .put("ru.cynetro.vseinstrumenti.data.push.PushSubscriptionsWorker", pushSubscriptionsWorkerFactoryProvider)
          .put("ru.cynetro.vseinstrumenti.data.mindbox.UpdateMindboxUuidWorker", updateMindboxUuidWorkerFactoryProvider).build();
    }

    MindboxRepository mindboxRepository() {
      return new MindboxRepository((ApiService) apiServiceProvider.get());
    }

    NewsRepository newsRepository() {
      return new NewsRepository((ApiService) apiServiceProvider.get());
    }

    /**
     * Takes three dependencies: the ApiService, RemoteConfigManager and PreferenceStorage provider
     * fields, in that constructor order.
     */
    OrdersRepository ordersRepository() {
      return new OrdersRepository((ApiService) apiServiceProvider.get(),
          (RemoteConfigManager) remoteConfigManagerProvider.get(),
          (PreferenceStorage) preferenceStorageProvider.get());
    }

    ProductRequestRepository productRequestRepository() {
      return new ProductRequestRepository((ApiService) apiServiceProvider.get());
    }

    PromoPageRepository promoPageRepository() {
      return new PromoPageRepository((ApiService) apiServiceProvider.get());
    }

    PromoPopupRepository promoPopupRepository() {
      return new PromoPopupRepository((ApiService) apiServiceProvider.get());
    }

    RecommendationRepository recommendationRepository() {
      return new RecommendationRepository((ApiService) apiServiceProvider.get());
    }

    RegionShopRepository regionShopRepository() {
      return new RegionShopRepository((ApiService) apiServiceProvider.get(),
          (PreferenceStorage) preferenceStorageProvider.get(),
          (ru.cynetro.vseinstrumenti.data.db.LocalDataSource) localDataSourceProvider.get());
    }

    ReportRepository reportRepository() {
      return new ReportRepository((ApiService) apiServiceProvider.get());
    }

    /**
     * Like MainPageRepository, this pairs the ApiService with the RemoteConfigManager provider
     * field.
     */
    ReviewsRepository reviewsRepository() {
      return new ReviewsRepository((ApiService) apiServiceProvider.get(),
          (RemoteConfigManager) remoteConfigManagerProvider.get());
    }

    RoutingRepository routingRepository() {
      return new RoutingRepository((ApiService) apiServiceProvider.get());
    }
  
    // ---- members from AppComponent2.2.java
		/**
		 * Self-reference passed to the feature builders below, so every builder they create reads
		 * its dependencies from this one component.
		 */
		private final AppComponentImpl component = this;

		/**
		 * Each factory method casts a provider's get() result to the exact type its constructor
		 * expects, so a provider holding another type throws ClassCastException at that call, not
		 * when the component is built.
		 */
		dagger.internal.Provider provider1;
		dagger.internal.Provider provider2;
		dagger.internal.Provider provider3;
		dagger.internal.Provider provider4;
		dagger.internal.Provider provider5;
		dagger.internal.Provider provider6;
		dagger.internal.Provider provider7;
		dagger.internal.Provider provider8;
		dagger.internal.Provider provider9;
		dagger.internal.Provider provider10;
		dagger.internal.Provider provider11;
		dagger.internal.Provider provider12;
		dagger.internal.Provider provider13;
		dagger.internal.Provider provider14;
		dagger.internal.Provider provider15;
		dagger.internal.Provider provider16;
		dagger.internal.Provider provider17;
		dagger.internal.Provider provider18;
		dagger.internal.Provider provider19;
		dagger.internal.Provider provider20;
		dagger.internal.Provider provider21;
		dagger.internal.Provider provider22;
		dagger.internal.Provider provider23;
		dagger.internal.Provider provider24;
		@Override
		public void inject(App app) {
			injectApp(app);
		}

		@Override
		public Set getDisableFragmentGetContextFix() {
			return ImmutableSet.of();
		}

		/**
		 * Each repository method below builds a new instance on every call. Only the values pulled
		 * through the provider fields can be shared, and only as far as those providers share
		 * them.
		 */
		RubricatorRepository rubricatorRepository() {
			return new RubricatorRepository(((ApiService)apiServiceProvider.get()),((RemoteConfigManager)remoteConfigManagerProvider.get()));
		}

		StreamsRepository streamsRepository() {
			return new StreamsRepository(((ApiService)apiServiceProvider.get()));
		}

		PushSubscribeRepository pushSubscribeRepository() {
			return new PushSubscribeRepository(((ApiService)apiServiceProvider.get()),((PreferenceStorage)preferenceStorageProvider.get()),((ru.cynetro.vseinstrumenti.data.db.LocalDataSource)localDataSourceProvider.get()));
		}

		UserRepository userRepository() {
			return new UserRepository(((ApiService)apiServiceProvider.get()),((ru.cynetro.vseinstrumenti.data.db.LocalDataSource)localDataSourceProvider.get()),((PreferenceStorage)preferenceStorageProvider.get()),((RemoteConfigManager)remoteConfigManagerProvider.get()));
		}

		SupportRepository supportRepository() {
			return new SupportRepository(((ApiService)apiServiceProvider.get()));
		}

		TreatmentsRepository treatmentsRepository() {
			return new TreatmentsRepository(((ApiService)apiServiceProvider.get()));
		}

		CabinetRepository cabinetRepository() {
			return new CabinetRepository(((ApiService)apiServiceProvider.get()));
		}

		ru.cynetro.vseinstrumenti.data.repo.FeedbackRepository2 feedbackRepository2() {
			return new ru.cynetro.vseinstrumenti.data.repo.FeedbackRepository2(((ApiService)apiServiceProvider.get()));
		}

		ru.cynetro.vseinstrumenti.data.repo.ArticleRepository articleRepository() {
			return new ru.cynetro.vseinstrumenti.data.repo.ArticleRepository(((ApiService)apiServiceProvider.get()));
		}

		ru.cynetro.vseinstrumenti.data.analytics.AnalyticsManager analyticsManager() {
			return new ru.cynetro.vseinstrumenti.data.analytics.AnalyticsManager(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule),((PreferenceStorage)preferenceStorageProvider.get()),((RemoteConfigManager)remoteConfigManagerProvider.get()));
		}

		ru.cynetro.vseinstrumenti.data.repo.HolidayRepository holidayRepository() {
			return new ru.cynetro.vseinstrumenti.data.repo.HolidayRepository(((ApiService)apiServiceProvider.get()));
		}

		ru.cynetro.vseinstrumenti.data.repo.InformationRepository informationRepository() {
			return new ru.cynetro.vseinstrumenti.data.repo.InformationRepository(((ApiService)apiServiceProvider.get()));
		}

		ru.cynetro.vseinstrumenti.data.repo.AuthRepository authRepository() {
			return new ru.cynetro.vseinstrumenti.data.repo.AuthRepository(((ApiService)apiServiceProvider.get()),((PreferenceStorage)preferenceStorageProvider.get()),((ru.cynetro.vseinstrumenti.data.db.LocalDataSource)localDataSourceProvider.get()));
		}

		CartRepository cartRepository() {
			return new CartRepository(((ApiService)apiServiceProvider.get()),((PreferenceStorage)preferenceStorageProvider.get()),((RemoteConfigManager)remoteConfigManagerProvider.get()));
		}

		CatalogRepository catalogRepository() {
			return new CatalogRepository(((ApiService)apiServiceProvider.get()),((RemoteConfigManager)remoteConfigManagerProvider.get()),((PreferenceStorage)preferenceStorageProvider.get()),dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule),((ru.cynetro.vseinstrumenti.data.db.LocalDataSource)localDataSourceProvider.get()));
		}

		ComparisonRepository comparisonRepository() {
			return new ComparisonRepository(((ApiService)apiServiceProvider.get()),((MemoryStorage)memoryStorageProvider.get()),((PreferenceStorage)preferenceStorageProvider.get()),dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule),((RemoteConfigManager)remoteConfigManagerProvider.get()));
		}

		DiscussionsRepository discussionsRepository() {
			return new DiscussionsRepository(((ApiService)apiServiceProvider.get()));
		}

		/**
		 * Gson and the mapper both come straight from appModule on each call, not through a
		 * provider field.
		 */
		ErrorMapper errorMapper() {
			AppModule module = appModule;
			return ApiProvider.provideApi(module, GsonProvider.provideGson(module));
		}

		FavoritesRepository favoritesRepository() {
			return new FavoritesRepository(((ApiService)apiServiceProvider.get()),((PreferenceStorage)preferenceStorageProvider.get()),((MemoryStorage)memoryStorageProvider.get()),((RemoteConfigManager)remoteConfigManagerProvider.get()));
		}

		ru.cynetro.vseinstrumenti.data.repo.FeedbackRepository feedbackRepository() {
			return new ru.cynetro.vseinstrumenti.data.repo.FeedbackRepository(((ApiService)apiServiceProvider.get()));
		}

		/**
		 * Builds the factory from workerFactoryMap() on every call rather than keeping one.
		 */
		androidx.hilt.work.HiltWorkerFactory factoryFromMap() {
			return androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory.provideFactory(workerFactoryMap());
		}

		ru.cynetro.vseinstrumenti.data.repo.AddressRepository addressRepository() {
			return new ru.cynetro.vseinstrumenti.data.repo.AddressRepository(((ApiService)apiServiceProvider.get()));
		}

		ru.cynetro.vseinstrumenti.data.repo.AdvertRepository advertRepository() {
			return new ru.cynetro.vseinstrumenti.data.repo.AdvertRepository(((ApiService)apiServiceProvider.get()));
		}

		@Override
		public RemoteConfigManager getRemoteConfigManager() {
			return (RemoteConfigManager)remoteConfigManagerProvider.get();
		}

		@Override
		public dagger.hilt.android.internal.builders.ServiceComponentBuilder serviceComponentBuilder() {
			// Returns a new builder on each call, bound to this component.
			return new ServiceBuilder(component);
		}

		@Override
		public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
			// Returns a new builder on each call, bound to this component.
			return new ActivityRetainedBuilder(component);
		}
	
    /**
     * Holds one provider field per binding plus the two modules that supply the context and module
     * arguments to the cases.
     */
    // ---- members from AppComponent2.3.java
        /**
         * These provider fields are not final and are read only inside provide(), when a
         * dependency is actually requested. That lets providers refer to each other whatever order
         * the fields are assigned in. Every field a case reads must be set before that case first
         * runs, or the get() call on it throws a NullPointerException.
         */
        dagger.internal.Provider drataDexViewModelProvider;
        dagger.internal.Provider productDescriptionViewModelProvider;
        dagger.internal.Provider accountViewModelProvider;
        dagger.internal.Provider addressSearchViewModelProvider;
        /**
         * Both modules are final and fixed for the life of the component. Every case reaches them
         * through the static accessors on AppComponentImpl.
         */


    
    /**
     * The application-wide component. Its provider fields are read by the service, retained,
     * view-model and activity components below, so they all share the bindings held here.
     */
    // ---- members from AppComponent2.4.java
        dagger.internal.Provider productRepository;
        dagger.internal.Provider catalogViewRepository;
        dagger.internal.Provider authRepositoryProvider;
        dagger.internal.Provider catalogProvider;
        dagger.internal.Provider comparisonProvider;
        dagger.internal.Provider analyticsProvider;
        dagger.internal.Provider rollbarProvider;
        dagger.internal.Provider myTrackerProvider;
        dagger.internal.Provider traceFactoryProvider;
        dagger.internal.Provider voteCallServiceProvider;
        dagger.internal.Provider ticketServiceProvider;
        /**
         * The component keeps a reference to itself so nested providers can be handed the same
         * instance they resolve dependencies from.
         */


    

    private static final class SwitchingProvider implements dagger.internal.Provider {
      // ---- members from AppComponent2.2.java
		// Provider bound to its component and a binding id.
			private final AppComponentImpl component;
			private final int id;

			SwitchingProvider(AppComponentImpl component, int id) {
				this.component = component;
				this.id = id;
			}

			/**
			 * Returns the component this provider was created with; the id is not consulted.
			 */
			static AppComponentImpl componentOf(SwitchingProvider p) {
				return p.component;
			}
		
      // ---- members from AppComponent2.3.java
        /**
         * One class serves every binding of the component, and the id fixed at creation decides
         * which case of provide() runs. An id with no case is not rejected when the provider is
         * made. It fails only on first use, when provide() throws an AssertionError carrying the
         * id; for example, id 100 gives AssertionError(100).
         */
            /**
             * Every case goes through this back reference to read the other provider fields and
             * the repository methods.
             */
            /**
             * Fixed at construction. It selects the case of provide() for the whole life of this
             * provider.
             */

            // Builds the dependency bound to this provider's id.
            private Object createInFirstHundred() {
                // The case numbers form a fixed contract with the ids the providers were created
                // with. Renumbering a case silently changes what a provider holding that id
                // returns, and the casts on get() results only catch a mismatch as a
                // ClassCastException at the point of use.
                switch (id) {
                    // Preference storage is the root that most other bindings read: the database,
                    // remote config, endpoint provider, HTTP client, every worker factory and many
                    // view models call preferenceStorageProvider.get(). This case must never come
                    // to depend, directly or through another field, on any of those, or the calls
                    // would loop back into each other without end.
                    case 0: {
                        // The data store is resolved with get() right here, so building preference
                        // storage also builds the data store. The secure storage provider is not
                        // called here; it is handed over through dagger.internal.DoubleCheck.lazy instead.
                        return PreferenceStorageProvider.providePreferenceStorage(
                                dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(AppComponentImpl.applicationContextModule(component)),
                                GsonProvider.provideGson(AppComponentImpl.appModule(component)),
                                dagger.internal.DoubleCheck.lazy(component.secureStorageProvider),
                                (DataStore) component.dataStoreProvider.get());
                    }
                    // Secure storage and the data store in case 2 need only the application
                    // context, taken through dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext from the context module at each use.
                    case 1: {
                        return SecureStorageProvider.provideSecureStorage(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(AppComponentImpl.applicationContextModule(component)));
                    }
                    case 2: {
                        return DataStoreProvider.provideDataStore(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(AppComponentImpl.applicationContextModule(component)));
                    }
                    case 3: {
                        // The factory object holds nothing itself. Each create call reaches back
                        // through componentOf for the repository and preference storage, so a
                        // worker gets what the component hands out at that moment, not what
                        // existed when the factory was built. Cases 11 to 16 follow the same
                        // pattern.
                        return new androidx.hilt.work.WorkerAssistedFactory() {
                            @Override
                            public GetProductReviewWorker create(Context appContext, WorkerParameters params) {
                                return new GetProductReviewWorker(appContext, params,
                                        SwitchingProvider.componentOf(SwitchingProvider.this).userRepository(),
                                        (PreferenceStorage) SwitchingProvider.componentOf(SwitchingProvider.this).preferenceStorageProvider.get());
                            }
                        };
                    }
                    // The API service needs the HTTP client and the endpoint provider, so the
                    // first request for it also pulls in everything case 5 reads.
                    case 4: {
                        // Gson is obtained by calling provideGson with the module at each use,
                        // here and in the other cases, rather than read from a provider field.
                        return ApiServiceProvider.provideApiService(AppComponentImpl.appModule(component),
                                GsonProvider.provideGson(AppComponentImpl.appModule(component)),
                                (OkHttpClient) component.okHttpClientProvider.get(),
                                (EndpointProvider) component.endpointProviderProvider.get());
                    }
                    // Requesting the HTTP client can build a chain of bindings on first use. It
                    // reads five provider fields, and the endpoint provider among them reads
                    // preference storage and the local data source in turn. The interceptor comes
                    // from networkInterceptor() on the component, not from a field.
                    case 5: {
                        return HttpClientProvider.provideHttpClient(AppComponentImpl.appModule(component),
                                (PreferenceStorage) component.preferenceStorageProvider.get(),
                                dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(AppComponentImpl.applicationContextModule(component)),
                                component.errorMapper(),
                                (EndpointProvider) component.endpointProviderProvider.get(),
                                (RemoteConfigManager) component.remoteConfigManagerProvider.get(),
                                GsonProvider.provideGson(AppComponentImpl.appModule(component)),
                                (EventChannel) component.eventChannelProvider.get(),
                                (CoroutineScope) component.scopeProvider.get());
                    }
                    // AppInfoRepository is constructed with new on every run of this case and is
                    // written with its full package because it is not imported.
                    case 6: {
                        return EndpointProviderProvider.provideEndpointProvider(AppComponentImpl.appModule(component),
                                (PreferenceStorage) component.preferenceStorageProvider.get(),
                                new ru.cynetro.vseinstrumenti.data.repo.AppInfoRepository(),
                                (LocalDataSource) component.localDataSourceProvider.get());
                    }
                    // The database needs preference storage, so it cannot be one of the things
                    // case 0 depends on.
                    case 7: {
                        return DatabaseProvider.provideDatabase(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(AppComponentImpl.applicationContextModule(component)),
                                GsonProvider.provideGson(AppComponentImpl.appModule(component)),
                                (PreferenceStorage) component.preferenceStorageProvider.get());
                    }
                    // Remote config also reads preference storage and must likewise stay out of
                    // what case 0 depends on.
                    case 8: {
                        return RemoteConfigProvider.provideRemoteConfig(AppComponentImpl.appModule(component),
                                dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(AppComponentImpl.applicationContextModule(component)),
                                (PreferenceStorage) component.preferenceStorageProvider.get());
                    }
                    // Config, scope, and memory storage in case 17 take nothing from other
                    // provider fields, so they can be built at any point without pulling in other
                    // bindings.
                    case 9: {
                        return ConfigProvider.provideConfig(AppComponentImpl.appModule(component));
                    }
                    case 10: {
                        return ScopeProvider.provideScope();
                    }
                    // Cases 3, 11 and 13 return an androidx.hilt.work.WorkerAssistedFactory, while 12 and 14 to 16 return the
                    // worker's own named factory type. Either way, create must keep taking the
                    // application Context and the WorkerParameters first, followed by the worker's
                    // own dependencies.
                    case 11: {
                        return new androidx.hilt.work.WorkerAssistedFactory() {
                            @Override
                            public GetReceiptCodeWorker create(Context appContext, WorkerParameters params) {
                                return new GetReceiptCodeWorker(appContext, params,
                                        (PreferenceStorage) SwitchingProvider.componentOf(SwitchingProvider.this).preferenceStorageProvider.get(),
                                        SwitchingProvider.componentOf(SwitchingProvider.this).ordersRepository());
                            }
                        };
                    }
                    case 12: {
                        return new InitialPushTokenWorker_AssistedFactory() {
                            @Override
                            public InitialPushTokenWorker create(Context appContext, WorkerParameters params) {
                                return new InitialPushTokenWorker(appContext, params,
                                        SwitchingProvider.componentOf(SwitchingProvider.this).authRepository(),
                                        (PreferenceStorage) SwitchingProvider.componentOf(SwitchingProvider.this).preferenceStorageProvider.get());
                            }
                        };
                    }
                    case 13: {
                        return new androidx.hilt.work.WorkerAssistedFactory() {
                            @Override
                            public LinkFingerprintWorker create(Context appContext, WorkerParameters params) {
                                return new LinkFingerprintWorker(appContext, params,
                                        (PreferenceStorage) SwitchingProvider.componentOf(SwitchingProvider.this).preferenceStorageProvider.get(),
                                        SwitchingProvider.componentOf(SwitchingProvider.this).feedbackRepository2());
                            }
                        };
                    }
                    case 14: {
                        return new MigrateMindboxSdkWorker_AssistedFactory() {
                            @Override
                            public MigrateMindboxSdkWorker create(Context appContext, WorkerParameters params) {
                                return new MigrateMindboxSdkWorker(appContext, params,
                                        SwitchingProvider.componentOf(SwitchingProvider.this).mindboxRepository(),
                                        (PreferenceStorage) SwitchingProvider.componentOf(SwitchingProvider.this).preferenceStorageProvider.get());
                            }
                        };
                    }
                    case 15: {
                        return new PushSubscriptionsWorker_AssistedFactory() {
                            @Override
                            public PushSubscriptionsWorker create(Context appContext, WorkerParameters params) {
                                return new PushSubscriptionsWorker(appContext, params,
                                        SwitchingProvider.componentOf(SwitchingProvider.this).pushSubscribeRepository(),
                                        (PreferenceStorage) SwitchingProvider.componentOf(SwitchingProvider.this).preferenceStorageProvider.get());
                            }
                        };
                    }
                    case 16: {
                        return new UpdateMindboxUuidWorker_AssistedFactory() {
                            @Override
                            public UpdateMindboxUuidWorker create(Context appContext, WorkerParameters params) {
                                return new UpdateMindboxUuidWorker(appContext, params,
                                        SwitchingProvider.componentOf(SwitchingProvider.this).mindboxRepository(),
                                        (PreferenceStorage) SwitchingProvider.componentOf(SwitchingProvider.this).preferenceStorageProvider.get());
                            }
                        };
                    }
                    case 17: {
                        return MemoryStorageProvider.provideMemoryStorage();
                    }
                    // The app update manager needs only the module and the application context.
                    case 18: {
                        return StorageProvider.provideStorage(AppComponentImpl.appModule(component),
                                dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(AppComponentImpl.applicationContextModule(component)));
                    }
                    // The factory receives whatever viewModelProviderMap() returns at the moment
                    // this case runs. Cases 20 to 99 are the view models built by this provider
                    // class.
                    case 19: {
                        return new ViewModelFactory(component.viewModelProviderMap());
                    }
                    // Each view-model case from here to 99 creates a fresh instance on every run
                    // of provide(); nothing in this method reuses one built earlier. The casts
                    // assume each field was given a provider of the matching type.
                    case 20: {
                        return new SplashViewModel(component.authRepository(), component.userRepository(),
                                (PreferenceStorage) component.preferenceStorageProvider.get(), component.comparisonRepository(),
                                (MemoryStorage) component.memoryStorageProvider.get(),
                                (LocalDataSource) component.localDataSourceProvider.get(),
                                (RemoteConfigManager) component.remoteConfigManagerProvider.get(), component.ordersRepository(),
                                component.routingRepository());
                    }
                    case 21: {
                        return new CatalogViewModel(component.catalogRepository(), component.rubricatorRepository(),
                                (RemoteConfigManager) component.remoteConfigManagerProvider.get());
                    }
                    case 22: {
                        return new MoreViewModel((LocalDataSource) component.localDataSourceProvider.get(),
                                component.ordersRepository(), component.authRepository(), component.cabinetRepository(),
                                (PreferenceStorage) component.preferenceStorageProvider.get());
                    }
                    case 23: {
                        return new RegionSelectViewModel(component.regionShopRepository(),
                                (PreferenceStorage) component.preferenceStorageProvider.get(),
                                (LocalDataSource) component.localDataSourceProvider.get());
                    }
                    // Cases 24, 28, 29, 49, 70 and 97 build view models with no dependencies.
                    // Giving one a dependency means adding the argument in its case here.
                    case 24: {
                        return new PlayerViewModel();
                    }
                    case 25: {
                        return new HistoryViewModel(component.ordersRepository(), component.userRepository(),
                                (LocalDataSource) component.localDataSourceProvider.get());
                    }
                    case 26: {
                        return new InfoViewModel(component.informationRepository());
                    }
                    case 27: {
                        return new RateUsViewModel((PreferenceStorage) component.preferenceStorageProvider.get(),
                                component.feedbackRepository2());
                    }
                    case 28: {
                        return new ProductDescriptionViewModel();
                    }
                    case 29: {
                        return new SpecificationViewModel();
                    }
                    case 30: {
                        return new InfoPageViewModel(component.informationRepository());
                    }
                    case 31: {
                        return new MediaViewModel((PreferenceStorage) component.preferenceStorageProvider.get());
                    }
                    case 32: {
                        return new EditProfileViewModel((LocalDataSource) component.localDataSourceProvider.get(),
                                component.userRepository(), (PreferenceStorage) component.preferenceStorageProvider.get());
                    }
                    case 33: {
                        return new ChangePasswordViewModel(component.userRepository());
                    }
                    case 34: {
                        return new CheckoutViewModel((LocalDataSource) component.localDataSourceProvider.get(),
                                component.ordersRepository(), (PreferenceStorage) component.preferenceStorageProvider.get(),
                                component.analyticsManager());
                    }
                    case 35: {
                        return new QuickCheckoutViewModel(component.ordersRepository(),
                                (LocalDataSource) component.localDataSourceProvider.get());
                    }
                    // The PagingViewModelDelegate is created with new inside the constructor call,
                    // so no two view models built here ever share a delegate instance. The same
                    // holds in every case below that passes one.
                    case 36: {
                        return new SearchViewModel(component.catalogRepository(),
                                (PreferenceStorage) component.preferenceStorageProvider.get(), component.recommendationRepository(),
                                (RemoteConfigManager) component.remoteConfigManagerProvider.get(),
                                new PagingViewModelDelegate());
                    }
                    case 37: {
                        return new ReviewsViewModel(component.reviewsRepository(), new PagingViewModelDelegate());
                    }
                    case 38: {
                        return new WriteReviewViewModel(component.analyticsManager(), component.reviewsRepository());
                    }
                    case 39: {
                        return new OrderViewModel(component.ordersRepository(),
                                (PreferenceStorage) component.preferenceStorageProvider.get());
                    }
                    case 40: {
                        return new ThankYouViewModel(component.ordersRepository(), component.recommendationRepository(),
                                component.catalogRepository(), (PreferenceStorage) component.preferenceStorageProvider.get(),
                                (LocalDataSource) component.localDataSourceProvider.get());
                    }
                    case 41: {
                        return new ru.cynetro.vseinstrumenti.ui.checkout.customer.CustomerViewModel(component.ordersRepository(),
                                (LocalDataSource) component.localDataSourceProvider.get(),
                                (PreferenceStorage) component.preferenceStorageProvider.get(), component.userRepository());
                    }
                    case 42: {
                        return new AddressSearchViewModel(component.addressRepository(),
                                (PreferenceStorage) component.preferenceStorageProvider.get());
                    }
                    case 43: {
                        return new RequestViewModel(component.catalogRepository(), component.productRequestRepository(),
                                (LocalDataSource) component.localDataSourceProvider.get(), new PagingViewModelDelegate());
                    }
                    // MainViewModel is the only view model made through a factory method and then
                    // passed to injectMainViewModel before it is returned. Returning the
                    // newInstance result directly would skip whatever injectMainViewModel does to
                    // it. The local appComponent is the same object as component.
                    case 44: {
                        AppComponentImpl appComponent = component;
                        return AppComponentImpl.injectMainViewModel(appComponent,
                                MainViewModel_Factory.newInstance(appComponent.mainPageRepository(), component.recommendationRepository(),
                                        component.catalogRepository(), (LocalDataSource) component.localDataSourceProvider.get(),
                                        (PreferenceStorage) component.preferenceStorageProvider.get()));
                    }
                    case 45: {
                        return new PromoViewModel(component.promoPageRepository());
                    }
                    case 46: {
                        return new CatalogFilterViewModel(component.catalogRepository(), component.ordersRepository(),
                                component.reviewsRepository(), component.favoritesRepository());
                    }
                    case 47: {
                        return new MyAddressesViewModel(component.addressRepository());
                    }
                    case 48: {
                        return new SpecialProductsViewModel(component.mainPageRepository());
                    }
                    case 49: {
                        return new TagsViewModel();
                    }
                    case 50: {
                        return new RelatedProductsViewModel(component.catalogRepository(), component.comparisonRepository(),
                                new PagingViewModelDelegate());
                    }
                    case 51: {
                        return new DocumentsViewModel(component.catalogRepository());
                    }
                    case 52: {
                        return new PaymentViewModel(component.ordersRepository(),
                                (PreferenceStorage) component.preferenceStorageProvider.get());
                    }
                    case 53: {
                        return new ManufacturersViewModel(component.manufacturerRepository(), new PagingViewModelDelegate());
                    }
                    // The organization list reads both the user and the orders repositories, while
                    // the details and add screens in cases 55 and 56 need only the user
                    // repository.
                    case 54: {
                        return new OrganizationListViewModel(component.userRepository(), component.ordersRepository(),
                                (LocalDataSource) component.localDataSourceProvider.get(),
                                (PreferenceStorage) component.preferenceStorageProvider.get());
                    }
                    case 55: {
                        return new OrganizationDetailsViewModel(component.userRepository());
                    }
                    case 56: {
                        return new AddOrganizationViewModel(component.userRepository());
                    }
                    case 57: {
                        return new WriteCommentViewModel(component.discussionsRepository(),
                                (LocalDataSource) component.localDataSourceProvider.get());
                    }
                    case 58: {
                        return new AddMediaViewModel(component.reviewsRepository());
                    }
                    case 59: {
                        return new DiscussionsViewModel(component.discussionsRepository(), new PagingViewModelDelegate());
                    }
                    case 60: {
                        return new WhatImproveViewModel((LocalDataSource) component.localDataSourceProvider.get(),
                                component.feedbackRepository(), (PreferenceStorage) component.preferenceStorageProvider.get());
                    }
                    case 61: {
                        return new OnboardingViewModel((PreferenceStorage) component.preferenceStorageProvider.get());
                    }
                    case 62: {
                        return new HolidayViewModel(component.holidayRepository());
                    }
                    case 63: {
                        return new SupportViewModel(component.supportRepository());
                    }
                    case 64: {
                        return new ComparisonSharedViewModel((MemoryStorage) component.memoryStorageProvider.get(),
                                component.comparisonRepository(), (PreferenceStorage) component.preferenceStorageProvider.get(),
                                new PagingViewModelDelegate());
                    }
                    case 65: {
                        return new ChatViewModel((PreferenceStorage) component.preferenceStorageProvider.get(),
                                (LocalDataSource) component.localDataSourceProvider.get());
                    }
                    case 66: {
                        return new TreatmentsViewModel(component.treatmentsRepository(), new PagingViewModelDelegate());
                    }
                    case 67: {
                        return new SelectPaymentTypeViewModel(component.ordersRepository(),
                                (PreferenceStorage) component.preferenceStorageProvider.get(),
                                (LocalDataSource) component.localDataSourceProvider.get());
                    }
                    case 68: {
                        return new WorkTypeCategoriesViewModel(component.catalogRepository());
                    }
                    case 69: {
                        return new ShopsMapViewModel((LocalDataSource) component.localDataSourceProvider.get(),
                                component.regionShopRepository(), component.catalogRepository(), component.cartRepository());
                    }
                    case 70: {
                        return new EnableLocationViewModel();
                    }
                    case 71: {
                        return new ServiceReviewViewModel(component.ordersRepository());
                    }
                    case 72: {
                        return new BuyPackViewModel(component.comparisonRepository(), component.favoritesRepository());
                    }
                    case 73: {
                        return new ProductsHistoryViewModel(component.ordersRepository(), new PagingViewModelDelegate());
                    }
                    case 74: {
                        return new DismissReviewViewModel(component.feedbackRepository2());
                    }
                    // CartLocalViewModel and CartViewModel in case 76 are separate bindings with
                    // different inputs. Only CartLocalViewModel also reads the search, catalog and
                    // orders repositories and the local data source.
                    case 75: {
                        return new ru.cynetro.vseinstrumenti.ui.cart.CartLocalViewModel(component.cartRepository(), component.recommendationRepository(),
                                component.catalogRepository(), (PreferenceStorage) component.preferenceStorageProvider.get(),
                                component.ordersRepository(), (LocalDataSource) component.localDataSourceProvider.get());
                    }
                    case 76: {
                        return new CartViewModel(component.cartRepository(),
                                (PreferenceStorage) component.preferenceStorageProvider.get());
                    }
                    case 77: {
                        return new ReviewsAndDiscussionsViewModel(component.reviewsRepository(), new PagingViewModelDelegate());
                    }
                    // Two classes are named ReviewsViewModel. The imported one, used in case 37,
                    // comes from the product review package, so this one is written with its full
                    // package. Mixing them up compiles only if both constructors happen to take
                    // the same arguments.
                    case 78: {
                        return new ru.cynetro.vseinstrumenti.ui.reviewsanddiscussions.reviews.ReviewsViewModel(
                                component.reviewsRepository(), new PagingViewModelDelegate());
                    }
                    // This DiscussionsViewModel is a different class from the imported one used in
                    // case 59, and is spelled out in full for the same reason as case 78.
                    case 79: {
                        return new ru.cynetro.vseinstrumenti.ui.reviewsanddiscussions.discussions.DiscussionsViewModel(
                                component.discussionsRepository(), new PagingViewModelDelegate());
                    }
                    case 80: {
                        return new SubscriptionsViewModel(component.userRepository(),
                                (PreferenceStorage) component.preferenceStorageProvider.get());
                    }
                    case 81: {
                        return new MyNotificationsViewModel((LocalDataSource) component.localDataSourceProvider.get(),
                                (PreferenceStorage) component.preferenceStorageProvider.get());
                    }
                    case 82: {
                        return new NewsViewModel(component.newsRepository(), new PagingViewModelDelegate());
                    }
                    case 83: {
                        return new UpdateViewModel((PreferenceStorage) component.preferenceStorageProvider.get());
                    }
                    case 84: {
                        return new OrderContactViewModel(component.ordersRepository());
                    }
                    case 85: {
                        return new ReportViewModel(component.reportRepository(),
                                (LocalDataSource) component.localDataSourceProvider.get(), component.analyticsManager());
                    }
                    // The web view model reads okHttpClientProvider, the same field the API
                    // service in case 4 reads, so both go through one provider.
                    case 86: {
                        return new WebViewViewModel((OkHttpClient) component.okHttpClientProvider.get(),
                                (PreferenceStorage) component.preferenceStorageProvider.get());
                    }
                    case 87: {
                        return new PhoneVerificationViewModel(component.userRepository(),
                                (LocalDataSource) component.localDataSourceProvider.get(),
                                (PreferenceStorage) component.preferenceStorageProvider.get());
                    }
                    case 88: {
                        return new PromoCodeViewModel(component.promoPopupRepository(),
                                (PreferenceStorage) component.preferenceStorageProvider.get());
                    }
                    case 89: {
                        return new RubricatorViewModel(component.rubricatorRepository(), component.recommendationRepository());
                    }
                    case 90: {
                        return new RubricatorDetailedViewModel(component.rubricatorRepository(), component.recommendationRepository());
                    }
                    case 91: {
                        return new ViewedProductsViewModel(component.catalogRepository(),
                                (PreferenceStorage) component.preferenceStorageProvider.get(), new PagingViewModelDelegate());
                    }
                    case 92: {
                        return new ru.cynetro.vseinstrumenti.ui.cart.CartSharedViewModel(component.cartRepository(),
                                (PreferenceStorage) component.preferenceStorageProvider.get());
                    }
                    case 93: {
                        return new StreamsViewModel(component.streamsRepository(), new PagingViewModelDelegate());
                    }
                    case 94: {
                        return new BuyAsJuridicalViewModel((PreferenceStorage) component.preferenceStorageProvider.get());
                    }
                    case 95: {
                        return new DefermentViewModel(component.userRepository());
                    }
                    case 96: {
                        return new FavoriteMakesViewModel(component.favoritesRepository(),
                                (MemoryStorage) component.memoryStorageProvider.get());
                    }
                    case 97: {
                        return new ru.cynetro.vseinstrumenti.ui.product.gift.GiftViewModel();
                    }
                    case 98: {
                        return new AuthOrRegViewModel((RemoteConfigManager) component.remoteConfigManagerProvider.get(),
                                (PreferenceStorage) component.preferenceStorageProvider.get(), component.authRepository(),
                                component.userRepository(), (LocalDataSource) component.localDataSourceProvider.get());
                    }
                    case 99: {
                        return new SmsCodeViewModel((PreferenceStorage) component.preferenceStorageProvider.get(),
                                component.authRepository(), component.userRepository(),
                                (LocalDataSource) component.localDataSourceProvider.get());
                    }
                    // Reached only for an id outside 0 to 99. The error carries the id so the
                    // unknown number shows in the failure.
                    default:
                        throw new AssertionError(id);
                }
            }
        
      // ---- members from AppComponent2.4.java
        /**
         * A single provider class dispatches on a numeric id instead of one class per binding. The
         * id is fixed at construction and decides what get() builds.
         */

            private Object createInSecondHundred() {
                switch (id) {
                    // Case ids in this switch must stay unique and inside 100 to 199. Otherwise
                    // the hundred check in get() will not route them here.
                    case 100:
                        // The results of get() are Objects and are cast to the constructor's
                        // parameter type. A binding of the wrong type fails with
                        // ClassCastException here, not at startup. LoginWithPassword, Registration
                        // and TwoFactor view models take the same four dependencies in the same
                        // order.
                        return new LoginWithPasswordViewModel((PreferenceStorage) component.preferenceStorageProvider.get(),
                                component.authRepository(), component.userRepository(),
                                (LocalDataSource) component.localDataSourceProvider.get());
                    case 101:
                        return new FavoritesViewModel(component.favoritesRepository(), component.recommendationRepository(),
                                component.catalogRepository(), (PreferenceStorage) component.preferenceStorageProvider.get(),
                                (LocalDataSource) component.localDataSourceProvider.get());
                    case 102:
                        return new RegistrationViewModel((PreferenceStorage) component.preferenceStorageProvider.get(),
                                component.authRepository(), component.userRepository(),
                                (LocalDataSource) component.localDataSourceProvider.get());
                    case 103:
                        return new ArticleViewModel(component.articleRepository());
                    case 104:
                        return new ProductDeliveryOptionViewModel();
                    case 105:
                        return new SearchOrganizationViewModel(component.userRepository());
                    case 106:
                        return new TwoFactorViewModel((PreferenceStorage) component.preferenceStorageProvider.get(),
                                component.authRepository(), component.userRepository(),
                                (LocalDataSource) component.localDataSourceProvider.get());
                    case 107:
                        return new ActionsViewModel(component.mainPageRepository(), component.recommendationRepository());
                    case 108:
                        return new OfferConsumablesViewModel(component.cartRepository());
                    case 109:
                        return new EdmsRequestFormViewModel(component.userRepository());
                    case 110:
                        return new BarcodeScannerViewModel(component.catalogRepository());
                    case 111:
                        return new PromocodesViewModel(component.userRepository(), component.recommendationRepository());
                    case 112:
                        return new BarcodeSearchHistoryViewModel(component.catalogRepository(),
                                (PreferenceStorage) component.preferenceStorageProvider.get());
                    case 113:
                        return new ConsumablesViewModel(component.favoritesRepository(), component.cartRepository());
                    case 114:
                        return new EditOrganizationViewModel(component.userRepository());
                    case 115:
                        return new PickMediaViewModel(component.reviewsRepository());
                    case 116:
                        // PaymentWebViewModel takes no dependencies, so every get() for id 116 only
                        // allocates a new instance.
                        return new PaymentWebViewModel();
                    case 117:
                        return new LandingB2BViewModel(component.landingB2bRepository(),
                                (PreferenceStorage) component.preferenceStorageProvider.get());
                    case 121:
                        return new ru.cynetro.vseinstrumenti.ui.confirmphone.ConfirmPhoneViewModel(component.userRepository(),
                                (PreferenceStorage) component.preferenceStorageProvider.get());
                    case 122:
                        return new ru.cynetro.vseinstrumenti.ui.registration.enterandconfirmphone.NumberConfirmViewModel(component.authRepository());
                    case 123:
                        return new ru.cynetro.vseinstrumenti.ui.restorepassword.RestorePasswordViewModel(component.authRepository());
                    case 124:
                        return new ru.cynetro.vseinstrumenti.ui.worktypecategories.WorkTypeChildCategoriesViewModel(component.catalogRepository());
                    case 125:
                        return new ru.cynetro.vseinstrumenti.ui.home.rubricator.detailed.RubricatorDetailedManufacturerViewModel(component.rubricatorRepository());
                    case 126:
                        return new ru.cynetro.vseinstrumenti.ui.steponboarding.StepOnboardingViewModel((PreferenceStorage) component.preferenceStorageProvider.get(),
                                component.analyticsManager());
                    case 128:
                        return new ru.cynetro.vseinstrumenti.ui.compare.ComparisonViewModel(component.catalogRepository());
                    case 129:
                        return new ru.cynetro.vseinstrumenti.ui.photo.AddPhotoViewModel(component.catalogRepository());
                    case 130:
                        return new ru.cynetro.vseinstrumenti.ui.organization.list.ListOrganizationsViewModel(component.userRepository(), (LocalDataSource) component.localDataSourceProvider.get(),
                                (PreferenceStorage) component.preferenceStorageProvider.get());
                    case 131:
                        return new ru.cynetro.vseinstrumenti.ui.organization.select.OrganizationsViewModel(component.userRepository(), (PreferenceStorage) component.preferenceStorageProvider.get(),
                                (LocalDataSource) component.localDataSourceProvider.get());
                    case 132:
                        return new ru.cynetro.vseinstrumenti.ui.reviewsanddiscussions.reviews.MyReviewsViewModel(component.reviewsRepository(), new PagingViewModelDelegate());
                    case 133:
                        return new ru.cynetro.vseinstrumenti.ui.reviewsanddiscussions.discussions.MyDiscussionsViewModel(component.discussionsRepository(), new PagingViewModelDelegate());
                    case 134:
                        return new ru.cynetro.vseinstrumenti.ui.product.review.WriteReviewViewModel(component.reviewsRepository(), (LocalDataSource) component.localDataSourceProvider.get());
                    case 137:
                        return new ru.cynetro.vseinstrumenti.ui.base.SearchViewModel(component.advertRepository());
                    case 138:
                        return new ru.cynetro.vseinstrumenti.ui.changephone.ChangePhoneViewModel(component.userRepository(),
                                (LocalDataSource) component.localDataSourceProvider.get(),
                                (PreferenceStorage) component.preferenceStorageProvider.get());
                    case 139:
                        return new ru.cynetro.vseinstrumenti.ui.debug.DebugViewModel(
                                new ru.cynetro.vseinstrumenti.data.repo.DebugRepository((ApiService) component.apiServiceProvider.get()),
                                (EndpointProvider) component.endpointProviderProvider.get(),
                                (PreferenceStorage) component.preferenceStorageProvider.get());
                    case 135:
                        return new ru.cynetro.vseinstrumenti.ui.regions.RegionsViewModel(component.regionShopRepository(), (PreferenceStorage) component.preferenceStorageProvider.get(),
                                (LocalDataSource) component.localDataSourceProvider.get());
                    case 136: {
                        return new androidx.hilt.work.WorkerAssistedFactory() {
                            @Override
                            public ru.cynetro.vseinstrumenti.data.bfm.BFMSettingsUpdateWorker create(Context appContext, WorkerParameters params) {
                                return new ru.cynetro.vseinstrumenti.data.bfm.BFMSettingsUpdateWorker(appContext, params,
                                        SwitchingProvider.componentOf(SwitchingProvider.this).userRepository(),
                                        (PreferenceStorage) SwitchingProvider.componentOf(SwitchingProvider.this).preferenceStorageProvider.get(),
                                        (MemoryStorage) SwitchingProvider.componentOf(SwitchingProvider.this).memoryStorageProvider.get(),
                                        (RemoteConfigManager) SwitchingProvider.componentOf(SwitchingProvider.this).remoteConfigManagerProvider.get());
                            }
                        };
                    }
                    case 127:
                        return new ru.cynetro.vseinstrumenti.ui.signin.SignInViewModel(component.authRepository());
                    case 120:
                        return new ru.cynetro.vseinstrumenti.ui.home.main._new.NewMainViewModel(component.mainPageRepository(),
                                component.cartRepository(), component.retailRocketRepository(), component.catalogRepository(),
                                (LocalDataSource) component.localDataSourceProvider.get(),
                                (PreferenceStorage) component.preferenceStorageProvider.get(),
                                (RemoteConfigManager) component.remoteConfigManagerProvider.get());
                    case 118:
                        // Each get() for id 118 builds a new AssistedViewModelFactories over the map
                        // returned by productViewModelFactoryMap() at that moment.
                        return new AssistedViewModelFactories(component.productViewModelFactoryMap());
                    case 119:
                        // ProductViewModel needs a SavedStateHandle that only exists when the
                        // caller asks for one, so it cannot be built directly in this switch. Each
                        // get() for id 119 returns a new factory object. Each create() call builds
                        // a new ProductViewModel and reads every dependency at that moment, not
                        // when the factory was made.
                        return new AssistedViewModelFactory() {
                            @Override
                            public ProductViewModel create(SavedStateHandle savedStateHandle) {
                                // The constructor arguments are positional, with savedStateHandle
                                // second to last and the remote config manager last. Reordering
                                // them must follow the ProductViewModel constructor exactly,
                                // because several arguments are only distinguished by their casts.
                                return new ProductViewModel(SwitchingProvider.componentOf(SwitchingProvider.this).analyticsManager(),
                                        SwitchingProvider.componentOf(SwitchingProvider.this).catalogRepository(),
                                        SwitchingProvider.componentOf(SwitchingProvider.this).comparisonRepository(),
                                        SwitchingProvider.componentOf(SwitchingProvider.this).favoritesRepository(),
                                        (PreferenceStorage) SwitchingProvider.componentOf(SwitchingProvider.this).preferenceStorageProvider.get(),
                                        SwitchingProvider.componentOf(SwitchingProvider.this).recommendationRepository(),
                                        SwitchingProvider.componentOf(SwitchingProvider.this).cartRepository(),
                                        (LocalDataSource) SwitchingProvider.componentOf(SwitchingProvider.this).localDataSourceProvider.get(),
                                        savedStateHandle,
                                        (RemoteConfigManager) SwitchingProvider.componentOf(SwitchingProvider.this).remoteConfigManagerProvider.get());
                            }
                        };
                    default:
                        // Only ids 100 to 136 are handled in this method. Any other id routed here
                        // by get() fails fast with the id in the AssertionError instead of
                        // returning null.
                        throw new AssertionError(id);
                }
            }

            @Override
            public Object get() {
                // Provider ids are grouped by hundreds, one factory method per group
                int hundred = id / 100;
                // Java integer division truncates toward zero. For example, 117 / 100 = 1 goes to
                // createInSecondHundred and 42 / 100 = 0 goes to createInFirstHundred. 250 / 100 =
                // 2 throws. A negative id such as -5 also gives 0 and falls through to
                // createInFirstHundred, so only ids of 200 and up are rejected here.
                if (hundred != 0) {
                    if (hundred != 1) {
                        throw new AssertionError(id);
                    }
                    return createInSecondHundred();
                }
                return createInFirstHundred();
            }
        
    }
  }

    /**
     * Injects members into services. The dependencies come only from the application component
     * passed in.
     */
  private static final class ServiceComponentImpl extends ServiceComponent {
    // ---- members from AppComponent2.4.java
        private final AppComponentImpl appComponent;
        private final ServiceComponentImpl selfComponent = this;

        ServiceComponentImpl(AppComponentImpl appComponent, Service serviceParam) {

            this.appComponent = appComponent;


        }

        /**
         * The repository and both storage fields are resolved from the application component when
         * injection runs, not when this component is built. The instance is returned so the call
         * can be chained.
         */
        private FirebasePushServiceImpl injectFirebasePushServiceImplMembers(FirebasePushServiceImpl instance) {
            FirebasePushServiceImpl_MembersInjector.injectAuthRepository(instance, appComponent.authRepository());
            FirebasePushServiceImpl_MembersInjector.injectPreferenceStorage(instance, (PreferenceStorage) appComponent.preferenceStorageProvider.get());
            FirebasePushServiceImpl_MembersInjector.injectDatabaseStorage(instance, (LocalDataSource) appComponent.localDataSourceProvider.get());
            return instance;
        }

        private HuaweiPushServiceImpl injectHuaweiPushServiceImplMembers(HuaweiPushServiceImpl instance) {
            HuaweiPushServiceImpl_MembersInjector.injectAuthRepository(instance, appComponent.authRepository());
            HuaweiPushServiceImpl_MembersInjector.injectPreferenceStorage(instance, (PreferenceStorage) appComponent.preferenceStorageProvider.get());
            HuaweiPushServiceImpl_MembersInjector.injectDatabaseStorage(instance, (LocalDataSource) appComponent.localDataSourceProvider.get());
            return instance;
        }

        @Override
        public void injectChatConnectivityService(ChatConnectivityService instance) {
        }

        @Override
        public void injectHuaweiPushServiceImpl(HuaweiPushServiceImpl instance) {
            injectHuaweiPushServiceImplMembers(instance);
        }

        @Override
        public void injectFirebasePushServiceImpl(FirebasePushServiceImpl instance) {
            // The returned instance is not needed because the members are set on the object passed
            // in.
            injectFirebasePushServiceImplMembers(instance);
        }

    
  }

    /**
     * Component that outlives a single activity instance. It hands out activity components through
     * a() and the object from lifecycleProvider through b().
     */
  private static final class ActivityRetainedComponentImpl extends AppBindings {
    // ---- members from AppComponent2.4.java
        private final AppComponentImpl appComponent;
        private final ActivityRetainedComponentImpl selfComponent = this;
        dagger.internal.Provider lifecycleProvider;

        ActivityRetainedComponentImpl(AppComponentImpl appComponent, dagger.hilt.android.internal.managers.SavedStateHandleHolder activityRetainedModuleParam) {

            this.appComponent = appComponent;

            initialize(activityRetainedModuleParam);

        }

        private void initialize(final dagger.hilt.android.internal.managers.SavedStateHandleHolder activityRetainedModuleParam) {
            // Id 0 is the only id the nested SwitchingProvider accepts. Any other id throws
            // AssertionError on get().
            this.lifecycleProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appComponent, selfComponent, 0));
        }

        @Override
        public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
            // Every call creates a new builder bound to this application component and this
            // retained component.
            return new ActivityBuilder(appComponent, selfComponent);
        }

        @Override
        public dagger.hilt.android.ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            // The object returned by get() must be a dagger.hilt.android.ActivityRetainedLifecycle, or this cast throws
            // ClassCastException.
            return (dagger.hilt.android.ActivityRetainedLifecycle) lifecycleProvider.get();
        }


    

    private static final class SwitchingProvider implements dagger.internal.Provider {
      // ---- members from AppComponent2.4.java
            private final AppComponentImpl appComponent;
            private final ActivityRetainedComponentImpl activityRetainedComponent;
            private final int id;

            SwitchingProvider(AppComponentImpl appComponent,
                              ActivityRetainedComponentImpl activityRetainedComponent,
                              int id) {
                this.appComponent = appComponent;
                this.activityRetainedComponent = activityRetainedComponent;
                this.id = id;
            }

            @Override
            public Object get() {
                // This provider serves a single binding, so any id other than 0 is rejected.
                if (id != 0) {
                    throw new AssertionError(id);
                }
                return dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
            }
        
    }
  }

    /**
     * Builds view models tied to one SavedStateHandle. They are looked up by the keys in a() and
     * created on demand by the nested SwitchingProvider.
     */
  private static final class ViewModelCImpl extends ViewComponent {
    // ---- members from AppComponent2.4.java
        private final AppComponentImpl appComponent;
        private final ActivityRetainedComponentImpl activityRetainedComponent;
        dagger.internal.Provider balanceViewModelProvider;
        private final ViewModelCImpl selfComponent = this;
        private final SavedStateHandle savedStateHandle;
        dagger.internal.Provider pdfViewModelProvider;
        dagger.internal.Provider postpayViewModelProvider;
        dagger.internal.Provider productCardViewModelProvider;
        dagger.internal.Provider juridicalListViewModelProvider;
        dagger.internal.Provider stepOnboardingViewModelProvider;


        ViewModelCImpl(AppComponentImpl appComponent,
                       ActivityRetainedComponentImpl activityRetainedComponent, final SavedStateHandle savedStateHandleParam,
                       final dagger.hilt.android.ViewModelLifecycle lifecycleParam) {
            this.appComponent = appComponent;
            this.activityRetainedComponent = activityRetainedComponent;
            this.savedStateHandle = savedStateHandleParam;
            initialize(savedStateHandleParam, lifecycleParam);


        }

        /**
         * Static accessor so the nested SwitchingProvider can read the handle passed to this
         * component's constructor.
         */
        static SavedStateHandle getSavedStateHandle(ViewModelCImpl viewModelCImpl) {
            return viewModelCImpl.savedStateHandle;
        }

        private void initialize(final SavedStateHandle savedStateHandleParam,
                                final dagger.hilt.android.ViewModelLifecycle lifecycleParam) {
            // The ids 0 to 5 must match the cases in SwitchingProvider.get() below. A mismatched
            // id throws AssertionError only when the provider is first used. These providers are
            // used directly, and each case returns a new object, so every get() yields a fresh
            // view model.
            this.balanceViewModelProvider = new SwitchingProvider(appComponent, activityRetainedComponent, selfComponent, 0);
            this.pdfViewModelProvider = new SwitchingProvider(appComponent, activityRetainedComponent, selfComponent, 1);
            this.postpayViewModelProvider = new SwitchingProvider(appComponent, activityRetainedComponent, selfComponent, 2);
            this.productCardViewModelProvider = new SwitchingProvider(appComponent, activityRetainedComponent, selfComponent, 3);
            this.juridicalListViewModelProvider = new SwitchingProvider(appComponent, activityRetainedComponent, selfComponent, 4);
            this.stepOnboardingViewModelProvider = new SwitchingProvider(appComponent, activityRetainedComponent, selfComponent, 5);
        }


        @Override
        public Map getHiltViewModelMap() {
            // The values put in the map are the providers, not view models, so nothing is
            // constructed until a provider's get() is called. The size hint of 6 matches the six
            // put calls and should be raised when an entry is added. Each key must be distinct.
            return dagger.internal.LazyClassKeyMap.of(ImmutableMap.<String, Object>builderWithExpectedSize(6).put(BalanceDestination.kClassName, balanceViewModelProvider).put(PdfViewerClassNames.className, pdfViewModelProvider).put(PostpayClassNames.className, postpayViewModelProvider).put(ProductCardClassNames.viewModelClassName, productCardViewModelProvider).put(FragmentTagNames.KEY, juridicalListViewModelProvider).put(StepOnboardingViewModelNames.viewModelClassName, stepOnboardingViewModelProvider).build());
        }

        @Override
        public Map getHiltViewModelAssistedMap() {
            // No entries are supplied for this map, so callers always receive an empty immutable
            // map.
            return ImmutableMap.of();
        }


    

    private static final class SwitchingProvider implements dagger.internal.Provider {
      // ---- members from AppComponent2.4.java
            private final AppComponentImpl appComponent;
            private final ActivityRetainedComponentImpl activityRetainedComponent;
            private final ViewModelCImpl viewModelCImpl;
            private final int id;

            SwitchingProvider(AppComponentImpl appComponent,
                              ActivityRetainedComponentImpl activityRetainedComponent,
                              ViewModelCImpl viewModelCImpl, int id) {
                this.appComponent = appComponent;
                this.activityRetainedComponent = activityRetainedComponent;
                this.viewModelCImpl = viewModelCImpl;
                this.id = id;
            }

            @Override
            public Object get() {
                switch (id) {
                    case 0:

                        return new BalanceViewModel((PreferenceStorage) appComponent.preferenceStorageProvider.get(),
                                appComponent.cabinetRepository());

                    case 1:

                        return new PdfViewModel();

                    case 2:

                        return new PostpayContractViewModel(appComponent.cabinetRepository());

                    case 3:

                        return new ProductCardViewModel(appComponent.catalogRepository(),
                                appComponent.favoritesRepository(),
                                appComponent.comparisonRepository(),
                                appComponent.cartRepository(),
                                (LocalDataSource) appComponent.localDataSourceProvider.get(),
                                ViewModelCImpl.getSavedStateHandle(viewModelCImpl), appComponent.analyticsManager());

                    case 4:

                        return new JuridicalListViewModel(appComponent.userRepository());

                    case 5:

                        return new StepOnboardingViewModel((PreferenceStorage) appComponent.preferenceStorageProvider.get(),
                                appComponent.analyticsManager());

                    default:
                        // Only ids 0 to 5 are assigned in initialize(). Any other id is rejected
                        // with the id in the error.
                        throw new AssertionError(id);
                }
            }
        
    }
  }

    /**
     * Injects activities. Every method sets the BaseActivity members first, in the same order,
     * then the activity's own view model factory.
     */
  private static final class ActivityCImpl extends app.di2.AppComponent {
    // ---- members from AppComponent2.4.java
            /**
         * Holds the activity-retained component this activity component was created from.
         */
        private final ActivityRetainedComponentImpl activityComponentHolder;
        private final ActivityCImpl selfComponent = this;



        ActivityCImpl(AppComponentImpl applicationComponent,
                      ActivityRetainedComponentImpl activityComponentHolder, final Activity activityParam) {
            this.applicationComponent = applicationComponent;
            this.activityComponentHolder = activityComponentHolder;


        }

        /**
         * The base-class block is repeated verbatim in every inject method below. When a
         * BaseActivity member is added, every method must be updated together, or some activities
         * will be left with that member unset.
         */
        private AddressesActivity injectAddressesActivity2(AddressesActivity instance) {
            BaseActivity_MembersInjector.injectAnalytics(instance, createAnalyticsTracker2());
            BaseActivity_MembersInjector.injectRemoteConfigManager(instance, (RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get());
            BaseActivity_MembersInjector.injectPreferenceStorage(instance, (PreferenceStorage) applicationComponent.preferenceStorageProvider.get());
            BaseActivity_MembersInjector.injectPerformanceManager(instance, createNetworkBridge());
            BaseActivity_MembersInjector.injectAuthRepository(instance, applicationComponent.authRepository());
            BaseActivity_MembersInjector.injectAppRepository(instance, applicationComponent.userRepository());
            BaseActivity_MembersInjector.injectErrorParser(instance, applicationComponent.errorMapper());
            BaseActivity_MembersInjector.injectAppUpdateManager(instance, (com.google.android.play.core.appupdate.AppUpdateManager) applicationComponent.appUpdateManagerProvider.get());
            BaseActivity_MembersInjector.injectDatabaseStorage(instance, (LocalDataSource) applicationComponent.localDataSourceProvider.get());
            BaseActivity_MembersInjector.injectMemoryStorage(instance, (MemoryStorage) applicationComponent.memoryStorageProvider.get());
            BaseActivity_MembersInjector.injectAppEventBus(instance, (EventChannel) applicationComponent.eventChannelProvider.get());
            // The activity-specific factory is set after all BaseActivity members, from the same
            // application-wide view model factory provider.
            AddressesActivity_MembersInjector.injectViewModelFactory(instance, (ViewModelFactory) applicationComponent.viewModelFactoryProvider.get());
            return instance;
        }

        private AddressesMapActivity injectAddressesMapActivity2(AddressesMapActivity instance) {
            BaseActivity_MembersInjector.injectAnalytics(instance, createAnalyticsTracker2());
            BaseActivity_MembersInjector.injectRemoteConfigManager(instance, (RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get());
            BaseActivity_MembersInjector.injectPreferenceStorage(instance, (PreferenceStorage) applicationComponent.preferenceStorageProvider.get());
            BaseActivity_MembersInjector.injectPerformanceManager(instance, createNetworkBridge());
            BaseActivity_MembersInjector.injectAuthRepository(instance, applicationComponent.authRepository());
            BaseActivity_MembersInjector.injectAppRepository(instance, applicationComponent.userRepository());
            BaseActivity_MembersInjector.injectErrorParser(instance, applicationComponent.errorMapper());
            BaseActivity_MembersInjector.injectAppUpdateManager(instance, (com.google.android.play.core.appupdate.AppUpdateManager) applicationComponent.appUpdateManagerProvider.get());
            BaseActivity_MembersInjector.injectDatabaseStorage(instance, (LocalDataSource) applicationComponent.localDataSourceProvider.get());
            BaseActivity_MembersInjector.injectMemoryStorage(instance, (MemoryStorage) applicationComponent.memoryStorageProvider.get());
            BaseActivity_MembersInjector.injectAppEventBus(instance, (EventChannel) applicationComponent.eventChannelProvider.get());
            AddressesMapActivity_MembersInjector.injectViewModelFactory(instance, (ViewModelFactory) applicationComponent.viewModelFactoryProvider.get());
            return instance;
        }

        private AuthOrRegFlowActivity injectAuthOrRegFlowActivity2(AuthOrRegFlowActivity instance) {
            BaseActivity_MembersInjector.injectAnalytics(instance, createAnalyticsTracker2());
            BaseActivity_MembersInjector.injectRemoteConfigManager(instance, (RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get());
            BaseActivity_MembersInjector.injectPreferenceStorage(instance, (PreferenceStorage) applicationComponent.preferenceStorageProvider.get());
            BaseActivity_MembersInjector.injectPerformanceManager(instance, createNetworkBridge());
            BaseActivity_MembersInjector.injectAuthRepository(instance, applicationComponent.authRepository());
            BaseActivity_MembersInjector.injectAppRepository(instance, applicationComponent.userRepository());
            BaseActivity_MembersInjector.injectErrorParser(instance, applicationComponent.errorMapper());
            BaseActivity_MembersInjector.injectAppUpdateManager(instance, (com.google.android.play.core.appupdate.AppUpdateManager) applicationComponent.appUpdateManagerProvider.get());
            BaseActivity_MembersInjector.injectDatabaseStorage(instance, (LocalDataSource) applicationComponent.localDataSourceProvider.get());
            BaseActivity_MembersInjector.injectMemoryStorage(instance, (MemoryStorage) applicationComponent.memoryStorageProvider.get());
            BaseActivity_MembersInjector.injectAppEventBus(instance, (EventChannel) applicationComponent.eventChannelProvider.get());
            AuthOrRegFlowActivity_MembersInjector.injectViewModelFactory(instance, (ViewModelFactory) applicationComponent.viewModelFactoryProvider.get());
            return instance;
        }

        /**
         * The same base-class list as the other methods, but with no view model factory, for
         * activities that need only the BaseActivity members.
         */
        private BaseActivity injectBaseActivity2(BaseActivity instance) {
            BaseActivity_MembersInjector.injectAnalytics(instance, createAnalyticsTracker2());
            BaseActivity_MembersInjector.injectRemoteConfigManager(instance, (RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get());
            BaseActivity_MembersInjector.injectPreferenceStorage(instance, (PreferenceStorage) applicationComponent.preferenceStorageProvider.get());
            BaseActivity_MembersInjector.injectPerformanceManager(instance, createNetworkBridge());
            BaseActivity_MembersInjector.injectAuthRepository(instance, applicationComponent.authRepository());
            BaseActivity_MembersInjector.injectAppRepository(instance, applicationComponent.userRepository());
            BaseActivity_MembersInjector.injectErrorParser(instance, applicationComponent.errorMapper());
            BaseActivity_MembersInjector.injectAppUpdateManager(instance, (com.google.android.play.core.appupdate.AppUpdateManager) applicationComponent.appUpdateManagerProvider.get());
            BaseActivity_MembersInjector.injectDatabaseStorage(instance, (LocalDataSource) applicationComponent.localDataSourceProvider.get());
            BaseActivity_MembersInjector.injectMemoryStorage(instance, (MemoryStorage) applicationComponent.memoryStorageProvider.get());
            BaseActivity_MembersInjector.injectAppEventBus(instance, (EventChannel) applicationComponent.eventChannelProvider.get());
            return instance;
        }

        private ChangePhoneActivity injectChangePhoneActivity2(ChangePhoneActivity instance) {
            BaseActivity_MembersInjector.injectAnalytics(instance, createAnalyticsTracker2());
            BaseActivity_MembersInjector.injectRemoteConfigManager(instance, (RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get());
            BaseActivity_MembersInjector.injectPreferenceStorage(instance, (PreferenceStorage) applicationComponent.preferenceStorageProvider.get());
            BaseActivity_MembersInjector.injectPerformanceManager(instance, createNetworkBridge());
            BaseActivity_MembersInjector.injectAuthRepository(instance, applicationComponent.authRepository());
            BaseActivity_MembersInjector.injectAppRepository(instance, applicationComponent.userRepository());
            BaseActivity_MembersInjector.injectErrorParser(instance, applicationComponent.errorMapper());
            BaseActivity_MembersInjector.injectAppUpdateManager(instance, (com.google.android.play.core.appupdate.AppUpdateManager) applicationComponent.appUpdateManagerProvider.get());
            BaseActivity_MembersInjector.injectDatabaseStorage(instance, (LocalDataSource) applicationComponent.localDataSourceProvider.get());
            BaseActivity_MembersInjector.injectMemoryStorage(instance, (MemoryStorage) applicationComponent.memoryStorageProvider.get());
            BaseActivity_MembersInjector.injectAppEventBus(instance, (EventChannel) applicationComponent.eventChannelProvider.get());
            ChangePhoneActivity_MembersInjector.injectViewModelFactory(instance, (ViewModelFactory) applicationComponent.viewModelFactoryProvider.get());
            return instance;
        }

        private CustomerActivity injectCustomerActivity2(CustomerActivity instance) {
            BaseActivity_MembersInjector.injectAnalytics(instance, createAnalyticsTracker2());
            BaseActivity_MembersInjector.injectRemoteConfigManager(instance, (RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get());
            BaseActivity_MembersInjector.injectPreferenceStorage(instance, (PreferenceStorage) applicationComponent.preferenceStorageProvider.get());
            BaseActivity_MembersInjector.injectPerformanceManager(instance, createNetworkBridge());
            BaseActivity_MembersInjector.injectAuthRepository(instance, applicationComponent.authRepository());
            BaseActivity_MembersInjector.injectAppRepository(instance, applicationComponent.userRepository());
            BaseActivity_MembersInjector.injectErrorParser(instance, applicationComponent.errorMapper());
            BaseActivity_MembersInjector.injectAppUpdateManager(instance, (com.google.android.play.core.appupdate.AppUpdateManager) applicationComponent.appUpdateManagerProvider.get());
            BaseActivity_MembersInjector.injectDatabaseStorage(instance, (LocalDataSource) applicationComponent.localDataSourceProvider.get());
            BaseActivity_MembersInjector.injectMemoryStorage(instance, (MemoryStorage) applicationComponent.memoryStorageProvider.get());
            BaseActivity_MembersInjector.injectAppEventBus(instance, (EventChannel) applicationComponent.eventChannelProvider.get());
            CustomerActivity_MembersInjector.injectViewModelFactory(instance, (ViewModelFactory) applicationComponent.viewModelFactoryProvider.get());
            return instance;
        }

        private DefermentPayActivity injectDefermentPayActivity2(DefermentPayActivity instance) {
            BaseActivity_MembersInjector.injectAnalytics(instance, createAnalyticsTracker2());
            BaseActivity_MembersInjector.injectRemoteConfigManager(instance, (RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get());
            BaseActivity_MembersInjector.injectPreferenceStorage(instance, (PreferenceStorage) applicationComponent.preferenceStorageProvider.get());
            BaseActivity_MembersInjector.injectPerformanceManager(instance, createNetworkBridge());
            BaseActivity_MembersInjector.injectAuthRepository(instance, applicationComponent.authRepository());
            BaseActivity_MembersInjector.injectAppRepository(instance, applicationComponent.userRepository());
            BaseActivity_MembersInjector.injectErrorParser(instance, applicationComponent.errorMapper());
            BaseActivity_MembersInjector.injectAppUpdateManager(instance, (com.google.android.play.core.appupdate.AppUpdateManager) applicationComponent.appUpdateManagerProvider.get());
            BaseActivity_MembersInjector.injectDatabaseStorage(instance, (LocalDataSource) applicationComponent.localDataSourceProvider.get());
            BaseActivity_MembersInjector.injectMemoryStorage(instance, (MemoryStorage) applicationComponent.memoryStorageProvider.get());
            BaseActivity_MembersInjector.injectAppEventBus(instance, (EventChannel) applicationComponent.eventChannelProvider.get());
            DefermentPayActivity_MembersInjector.injectViewModelFactory(instance, (ViewModelFactory) applicationComponent.viewModelFactoryProvider.get());
            return instance;
        }

        private DetailedFilterActivity injectDetailedFilterActivity2(DetailedFilterActivity instance) {
            BaseActivity_MembersInjector.injectAnalytics(instance, createAnalyticsTracker2());
            BaseActivity_MembersInjector.injectRemoteConfigManager(instance, (RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get());
            BaseActivity_MembersInjector.injectPreferenceStorage(instance, (PreferenceStorage) applicationComponent.preferenceStorageProvider.get());
            BaseActivity_MembersInjector.injectPerformanceManager(instance, createNetworkBridge());
            BaseActivity_MembersInjector.injectAuthRepository(instance, applicationComponent.authRepository());
            BaseActivity_MembersInjector.injectAppRepository(instance, applicationComponent.userRepository());
            BaseActivity_MembersInjector.injectErrorParser(instance, applicationComponent.errorMapper());
            BaseActivity_MembersInjector.injectAppUpdateManager(instance, (com.google.android.play.core.appupdate.AppUpdateManager) applicationComponent.appUpdateManagerProvider.get());
            BaseActivity_MembersInjector.injectDatabaseStorage(instance, (LocalDataSource) applicationComponent.localDataSourceProvider.get());
            BaseActivity_MembersInjector.injectMemoryStorage(instance, (MemoryStorage) applicationComponent.memoryStorageProvider.get());
            BaseActivity_MembersInjector.injectAppEventBus(instance, (EventChannel) applicationComponent.eventChannelProvider.get());
            DetailedFilterActivity_MembersInjector.injectViewModelFactory(instance, (ViewModelFactory) applicationComponent.viewModelFactoryProvider.get());
            return instance;
        }

    
  /**
   * Fills the injectable members of each activity listed below, drawing every shared dependency
   * from applicationComponent. Each inject method sets the same eleven base-class members in the
   * same order and then, for most activities, one view model factory. A member added to the base
   * activity has to be added to every method here, or that activity keeps the field unset.
   */
    // ---- members from AppComponent2.5.java
    /**
     * Every dependency below is read through this field, either from a provider field with get()
     * or from a method such as dataRepository(). Each dependency uses the same form in every
     * method, so a change to how one is obtained has to be repeated in all of them.
     */
    private final AppComponentImpl applicationComponent;

    /**
     * Base members go in first and the activity's own factory last, the order every method in this
     * class keeps. The method returns the same instance it was given, so a caller can use the
     * result inline.
     */
    private FiltersActivity injectFiltersActivity2(FiltersActivity instance) {
      // Analytics and the FbServices member are the only two built through local methods,
      // createAnalyticsTracker2() and createNetworkBridge(). These are called once per inject call
      // rather than read from a provider field.
      BaseActivity_MembersInjector.injectAnalytics(instance, createAnalyticsTracker2());
      BaseActivity_MembersInjector.injectRemoteConfigManager(instance,
          (RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get());
      BaseActivity_MembersInjector.injectPreferenceStorage(instance,
          (PreferenceStorage) applicationComponent.preferenceStorageProvider.get());
      // The FbServices member receives the result of createNetworkBridge(). The two names differ,
      // so trace this dependency by the inject call rather than by the name.
      BaseActivity_MembersInjector.injectPerformanceManager(instance, createNetworkBridge());
      BaseActivity_MembersInjector.injectAuthRepository(instance,
          applicationComponent.authRepository());
      BaseActivity_MembersInjector.injectAppRepository(instance, applicationComponent.userRepository());
      BaseActivity_MembersInjector.injectErrorParser(instance, applicationComponent.errorMapper());
      BaseActivity_MembersInjector.injectAppUpdateManager(instance, (com.google.android.play.core.appupdate.AppUpdateManager) applicationComponent.appUpdateManagerProvider.get());
      // The database member is filled from localDataSourceProvider. As with FbServices, the member
      // name and the provider name differ.
      BaseActivity_MembersInjector.injectDatabaseStorage(instance, (LocalDataSource) applicationComponent.localDataSourceProvider.get());
      BaseActivity_MembersInjector.injectMemoryStorage(instance, (MemoryStorage) applicationComponent.memoryStorageProvider.get());
      BaseActivity_MembersInjector.injectAppEventBus(instance, (EventChannel) applicationComponent.eventChannelProvider.get());
      // The factory comes from the same viewModelFactoryProvider used for every activity in this
      // class; only the static injector class changes per activity.
      FiltersActivityInjector.injectViewModelFactory(instance,
          (ViewModelFactory) applicationComponent.viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Same sequence as injectFiltersActivity. Only the last step differs, going through
     * FullListFiltersActivityInjector.
     */
    private FullListFiltersActivity injectFullListFiltersActivity2(FullListFiltersActivity instance) {
      BaseActivity_MembersInjector.injectAnalytics(instance, createAnalyticsTracker2());
      BaseActivity_MembersInjector.injectRemoteConfigManager(instance,
          (RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get());
      BaseActivity_MembersInjector.injectPreferenceStorage(instance,
          (PreferenceStorage) applicationComponent.preferenceStorageProvider.get());
      BaseActivity_MembersInjector.injectPerformanceManager(instance, createNetworkBridge());
      BaseActivity_MembersInjector.injectAuthRepository(instance,
          applicationComponent.authRepository());
      BaseActivity_MembersInjector.injectAppRepository(instance, applicationComponent.userRepository());
      BaseActivity_MembersInjector.injectErrorParser(instance, applicationComponent.errorMapper());
      BaseActivity_MembersInjector.injectAppUpdateManager(instance, (com.google.android.play.core.appupdate.AppUpdateManager) applicationComponent.appUpdateManagerProvider.get());
      BaseActivity_MembersInjector.injectDatabaseStorage(instance, (LocalDataSource) applicationComponent.localDataSourceProvider.get());
      BaseActivity_MembersInjector.injectMemoryStorage(instance, (MemoryStorage) applicationComponent.memoryStorageProvider.get());
      BaseActivity_MembersInjector.injectAppEventBus(instance, (EventChannel) applicationComponent.eventChannelProvider.get());
      FullListFiltersActivityInjector.injectViewModelFactory(instance,
          (ViewModelFactory) applicationComponent.viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Same base sequence as the other methods, followed by the factory through
     * HomeActivity_MembersInjector.
     */
    private HomeActivity injectHomeActivity2(HomeActivity instance) {
      BaseActivity_MembersInjector.injectAnalytics(instance, createAnalyticsTracker2());
      BaseActivity_MembersInjector.injectRemoteConfigManager(instance,
          (RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get());
      BaseActivity_MembersInjector.injectPreferenceStorage(instance,
          (PreferenceStorage) applicationComponent.preferenceStorageProvider.get());
      BaseActivity_MembersInjector.injectPerformanceManager(instance, createNetworkBridge());
      BaseActivity_MembersInjector.injectAuthRepository(instance,
          applicationComponent.authRepository());
      BaseActivity_MembersInjector.injectAppRepository(instance, applicationComponent.userRepository());
      BaseActivity_MembersInjector.injectErrorParser(instance, applicationComponent.errorMapper());
      BaseActivity_MembersInjector.injectAppUpdateManager(instance, (com.google.android.play.core.appupdate.AppUpdateManager) applicationComponent.appUpdateManagerProvider.get());
      BaseActivity_MembersInjector.injectDatabaseStorage(instance, (LocalDataSource) applicationComponent.localDataSourceProvider.get());
      BaseActivity_MembersInjector.injectMemoryStorage(instance, (MemoryStorage) applicationComponent.memoryStorageProvider.get());
      BaseActivity_MembersInjector.injectAppEventBus(instance, (EventChannel) applicationComponent.eventChannelProvider.get());
      HomeActivity_MembersInjector.injectViewModelFactory(instance,
          (ViewModelFactory) applicationComponent.viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Same base sequence, then the factory through InfoPageActivityInjector.
     */
    private InfoPageActivity injectInfoPageActivity2(InfoPageActivity instance) {
      BaseActivity_MembersInjector.injectAnalytics(instance, createAnalyticsTracker2());
      BaseActivity_MembersInjector.injectRemoteConfigManager(instance,
          (RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get());
      BaseActivity_MembersInjector.injectPreferenceStorage(instance,
          (PreferenceStorage) applicationComponent.preferenceStorageProvider.get());
      BaseActivity_MembersInjector.injectPerformanceManager(instance, createNetworkBridge());
      BaseActivity_MembersInjector.injectAuthRepository(instance,
          applicationComponent.authRepository());
      BaseActivity_MembersInjector.injectAppRepository(instance, applicationComponent.userRepository());
      BaseActivity_MembersInjector.injectErrorParser(instance, applicationComponent.errorMapper());
      BaseActivity_MembersInjector.injectAppUpdateManager(instance, (com.google.android.play.core.appupdate.AppUpdateManager) applicationComponent.appUpdateManagerProvider.get());
      BaseActivity_MembersInjector.injectDatabaseStorage(instance, (LocalDataSource) applicationComponent.localDataSourceProvider.get());
      BaseActivity_MembersInjector.injectMemoryStorage(instance, (MemoryStorage) applicationComponent.memoryStorageProvider.get());
      BaseActivity_MembersInjector.injectAppEventBus(instance, (EventChannel) applicationComponent.eventChannelProvider.get());
      // The member receives the same viewModelFactoryProvider value as the other activities.
      InfoPageActivityInjector.injectViewModelFactory(instance, (ViewModelFactory) applicationComponent.viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Only the base-class members are set. No view model factory is injected for
     * InformationActivity, so this method ends after the navigator.
     */
    private InformationActivity injectInformationActivity2(InformationActivity instance) {
      BaseActivity_MembersInjector.injectAnalytics(instance, createAnalyticsTracker2());
      BaseActivity_MembersInjector.injectRemoteConfigManager(instance,
          (RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get());
      BaseActivity_MembersInjector.injectPreferenceStorage(instance,
          (PreferenceStorage) applicationComponent.preferenceStorageProvider.get());
      BaseActivity_MembersInjector.injectPerformanceManager(instance, createNetworkBridge());
      BaseActivity_MembersInjector.injectAuthRepository(instance,
          applicationComponent.authRepository());
      BaseActivity_MembersInjector.injectAppRepository(instance, applicationComponent.userRepository());
      BaseActivity_MembersInjector.injectErrorParser(instance, applicationComponent.errorMapper());
      BaseActivity_MembersInjector.injectAppUpdateManager(instance, (com.google.android.play.core.appupdate.AppUpdateManager) applicationComponent.appUpdateManagerProvider.get());
      BaseActivity_MembersInjector.injectDatabaseStorage(instance, (LocalDataSource) applicationComponent.localDataSourceProvider.get());
      BaseActivity_MembersInjector.injectMemoryStorage(instance, (MemoryStorage) applicationComponent.memoryStorageProvider.get());
      BaseActivity_MembersInjector.injectAppEventBus(instance, (EventChannel) applicationComponent.eventChannelProvider.get());
      return instance;
    }

    /**
     * Same base sequence, then the factory through ManufacturersFiltersActivityInjector.
     */
    private ManufacturersFiltersActivity injectManufacturersFiltersActivity2(
        ManufacturersFiltersActivity instance) {
      BaseActivity_MembersInjector.injectAnalytics(instance, createAnalyticsTracker2());
      BaseActivity_MembersInjector.injectRemoteConfigManager(instance,
          (RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get());
      BaseActivity_MembersInjector.injectPreferenceStorage(instance,
          (PreferenceStorage) applicationComponent.preferenceStorageProvider.get());
      BaseActivity_MembersInjector.injectPerformanceManager(instance, createNetworkBridge());
      BaseActivity_MembersInjector.injectAuthRepository(instance,
          applicationComponent.authRepository());
      BaseActivity_MembersInjector.injectAppRepository(instance, applicationComponent.userRepository());
      BaseActivity_MembersInjector.injectErrorParser(instance, applicationComponent.errorMapper());
      BaseActivity_MembersInjector.injectAppUpdateManager(instance, (com.google.android.play.core.appupdate.AppUpdateManager) applicationComponent.appUpdateManagerProvider.get());
      BaseActivity_MembersInjector.injectDatabaseStorage(instance, (LocalDataSource) applicationComponent.localDataSourceProvider.get());
      BaseActivity_MembersInjector.injectMemoryStorage(instance, (MemoryStorage) applicationComponent.memoryStorageProvider.get());
      BaseActivity_MembersInjector.injectAppEventBus(instance, (EventChannel) applicationComponent.eventChannelProvider.get());
      ManufacturersFiltersActivityInjector.injectViewModelFactory(instance,
          (ViewModelFactory) applicationComponent.viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Same base sequence, then the factory through MediaViewActivityInjector.
     */
    private MediaViewActivity injectMediaViewActivity2(MediaViewActivity instance) {
      BaseActivity_MembersInjector.injectAnalytics(instance, createAnalyticsTracker2());
      BaseActivity_MembersInjector.injectRemoteConfigManager(instance,
          (RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get());
      BaseActivity_MembersInjector.injectPreferenceStorage(instance,
          (PreferenceStorage) applicationComponent.preferenceStorageProvider.get());
      BaseActivity_MembersInjector.injectPerformanceManager(instance, createNetworkBridge());
      BaseActivity_MembersInjector.injectAuthRepository(instance,
          applicationComponent.authRepository());
      BaseActivity_MembersInjector.injectAppRepository(instance, applicationComponent.userRepository());
      BaseActivity_MembersInjector.injectErrorParser(instance, applicationComponent.errorMapper());
      BaseActivity_MembersInjector.injectAppUpdateManager(instance, (com.google.android.play.core.appupdate.AppUpdateManager) applicationComponent.appUpdateManagerProvider.get());
      BaseActivity_MembersInjector.injectDatabaseStorage(instance, (LocalDataSource) applicationComponent.localDataSourceProvider.get());
      BaseActivity_MembersInjector.injectMemoryStorage(instance, (MemoryStorage) applicationComponent.memoryStorageProvider.get());
      BaseActivity_MembersInjector.injectAppEventBus(instance, (EventChannel) applicationComponent.eventChannelProvider.get());
      MediaViewActivityInjector.injectViewModelFactory(instance,
          (ViewModelFactory) applicationComponent.viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Same base sequence, then the factory through OnboardingActivityMembersInjector, whose name
     * follows a different pattern from the other injector classes.
     */
    private OnboardingActivity injectOnboardingActivity2(OnboardingActivity instance) {
      BaseActivity_MembersInjector.injectAnalytics(instance, createAnalyticsTracker2());
      BaseActivity_MembersInjector.injectRemoteConfigManager(instance,
          (RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get());
      BaseActivity_MembersInjector.injectPreferenceStorage(instance,
          (PreferenceStorage) applicationComponent.preferenceStorageProvider.get());
      BaseActivity_MembersInjector.injectPerformanceManager(instance, createNetworkBridge());
      BaseActivity_MembersInjector.injectAuthRepository(instance,
          applicationComponent.authRepository());
      BaseActivity_MembersInjector.injectAppRepository(instance, applicationComponent.userRepository());
      BaseActivity_MembersInjector.injectErrorParser(instance, applicationComponent.errorMapper());
      BaseActivity_MembersInjector.injectAppUpdateManager(instance, (com.google.android.play.core.appupdate.AppUpdateManager) applicationComponent.appUpdateManagerProvider.get());
      BaseActivity_MembersInjector.injectDatabaseStorage(instance, (LocalDataSource) applicationComponent.localDataSourceProvider.get());
      BaseActivity_MembersInjector.injectMemoryStorage(instance, (MemoryStorage) applicationComponent.memoryStorageProvider.get());
      BaseActivity_MembersInjector.injectAppEventBus(instance, (EventChannel) applicationComponent.eventChannelProvider.get());
      OnboardingActivityMembersInjector.injectViewModelFactory(instance,
          (ViewModelFactory) applicationComponent.viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Like injectInformationActivity, this sets only the base-class members and injects no view
     * model factory.
     */
    private OrganizationActivity injectOrganizationActivity2(OrganizationActivity instance) {
      BaseActivity_MembersInjector.injectAnalytics(instance, createAnalyticsTracker2());
      BaseActivity_MembersInjector.injectRemoteConfigManager(instance,
          (RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get());
      BaseActivity_MembersInjector.injectPreferenceStorage(instance,
          (PreferenceStorage) applicationComponent.preferenceStorageProvider.get());
      BaseActivity_MembersInjector.injectPerformanceManager(instance, createNetworkBridge());
      BaseActivity_MembersInjector.injectAuthRepository(instance,
          applicationComponent.authRepository());
      BaseActivity_MembersInjector.injectAppRepository(instance, applicationComponent.userRepository());
      BaseActivity_MembersInjector.injectErrorParser(instance, applicationComponent.errorMapper());
      BaseActivity_MembersInjector.injectAppUpdateManager(instance, (com.google.android.play.core.appupdate.AppUpdateManager) applicationComponent.appUpdateManagerProvider.get());
      BaseActivity_MembersInjector.injectDatabaseStorage(instance, (LocalDataSource) applicationComponent.localDataSourceProvider.get());
      BaseActivity_MembersInjector.injectMemoryStorage(instance, (MemoryStorage) applicationComponent.memoryStorageProvider.get());
      BaseActivity_MembersInjector.injectAppEventBus(instance, (EventChannel) applicationComponent.eventChannelProvider.get());
      return instance;
    }

    /**
     * Same base sequence. The factory goes through OtherRecipientInjections, which sits in the
     * recipient package rather than next to the activity.
     */
    private OtherRecipientActivity injectOtherRecipientActivity2(OtherRecipientActivity instance) {
      BaseActivity_MembersInjector.injectAnalytics(instance, createAnalyticsTracker2());
      BaseActivity_MembersInjector.injectRemoteConfigManager(instance,
          (RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get());
      BaseActivity_MembersInjector.injectPreferenceStorage(instance,
          (PreferenceStorage) applicationComponent.preferenceStorageProvider.get());
      BaseActivity_MembersInjector.injectPerformanceManager(instance, createNetworkBridge());
      BaseActivity_MembersInjector.injectAuthRepository(instance,
          applicationComponent.authRepository());
      BaseActivity_MembersInjector.injectAppRepository(instance, applicationComponent.userRepository());
      BaseActivity_MembersInjector.injectErrorParser(instance, applicationComponent.errorMapper());
      BaseActivity_MembersInjector.injectAppUpdateManager(instance, (com.google.android.play.core.appupdate.AppUpdateManager) applicationComponent.appUpdateManagerProvider.get());
      BaseActivity_MembersInjector.injectDatabaseStorage(instance, (LocalDataSource) applicationComponent.localDataSourceProvider.get());
      BaseActivity_MembersInjector.injectMemoryStorage(instance, (MemoryStorage) applicationComponent.memoryStorageProvider.get());
      BaseActivity_MembersInjector.injectAppEventBus(instance, (EventChannel) applicationComponent.eventChannelProvider.get());
      OtherRecipientInjections.injectViewModelFactory(instance,
          (ViewModelFactory) applicationComponent.viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Same base sequence, then the factory through PlayerActivityInjector.
     */
    private PlayerActivity injectPlayerActivity2(PlayerActivity instance) {
      BaseActivity_MembersInjector.injectAnalytics(instance, createAnalyticsTracker2());
      BaseActivity_MembersInjector.injectRemoteConfigManager(instance,
          (RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get());
      BaseActivity_MembersInjector.injectPreferenceStorage(instance,
          (PreferenceStorage) applicationComponent.preferenceStorageProvider.get());
      BaseActivity_MembersInjector.injectPerformanceManager(instance, createNetworkBridge());
      BaseActivity_MembersInjector.injectAuthRepository(instance,
          applicationComponent.authRepository());
      BaseActivity_MembersInjector.injectAppRepository(instance, applicationComponent.userRepository());
      BaseActivity_MembersInjector.injectErrorParser(instance, applicationComponent.errorMapper());
      BaseActivity_MembersInjector.injectAppUpdateManager(instance, (com.google.android.play.core.appupdate.AppUpdateManager) applicationComponent.appUpdateManagerProvider.get());
      BaseActivity_MembersInjector.injectDatabaseStorage(instance, (LocalDataSource) applicationComponent.localDataSourceProvider.get());
      BaseActivity_MembersInjector.injectMemoryStorage(instance, (MemoryStorage) applicationComponent.memoryStorageProvider.get());
      BaseActivity_MembersInjector.injectAppEventBus(instance, (EventChannel) applicationComponent.eventChannelProvider.get());
      PlayerActivityInjector.injectViewModelFactory(instance,
          (ViewModelFactory) applicationComponent.viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Same base sequence. The factory injector here, RedesignFiltersActivity_MembersInjector, is
     * imported from the activity's own package, unlike the injectors for most other activities.
     */
    private RedesignFiltersActivity injectRedesignFiltersActivity2(RedesignFiltersActivity instance) {
      BaseActivity_MembersInjector.injectAnalytics(instance, createAnalyticsTracker2());
      BaseActivity_MembersInjector.injectRemoteConfigManager(instance,
          (RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get());
      BaseActivity_MembersInjector.injectPreferenceStorage(instance,
          (PreferenceStorage) applicationComponent.preferenceStorageProvider.get());
      BaseActivity_MembersInjector.injectPerformanceManager(instance, createNetworkBridge());
      BaseActivity_MembersInjector.injectAuthRepository(instance,
          applicationComponent.authRepository());
      BaseActivity_MembersInjector.injectAppRepository(instance, applicationComponent.userRepository());
      BaseActivity_MembersInjector.injectErrorParser(instance, applicationComponent.errorMapper());
      BaseActivity_MembersInjector.injectAppUpdateManager(instance, (com.google.android.play.core.appupdate.AppUpdateManager) applicationComponent.appUpdateManagerProvider.get());
      BaseActivity_MembersInjector.injectDatabaseStorage(instance, (LocalDataSource) applicationComponent.localDataSourceProvider.get());
      BaseActivity_MembersInjector.injectMemoryStorage(instance, (MemoryStorage) applicationComponent.memoryStorageProvider.get());
      BaseActivity_MembersInjector.injectAppEventBus(instance, (EventChannel) applicationComponent.eventChannelProvider.get());
      RedesignFiltersActivity_MembersInjector.injectViewModelFactory(instance,
          (ViewModelFactory) applicationComponent.viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Same base sequence, then the factory through ReportActivityInjector.
     */
    private ReportActivity injectReportActivity2(ReportActivity instance) {
      BaseActivity_MembersInjector.injectAnalytics(instance, createAnalyticsTracker2());
      BaseActivity_MembersInjector.injectRemoteConfigManager(instance,
          (RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get());
      BaseActivity_MembersInjector.injectPreferenceStorage(instance,
          (PreferenceStorage) applicationComponent.preferenceStorageProvider.get());
      BaseActivity_MembersInjector.injectPerformanceManager(instance, createNetworkBridge());
      BaseActivity_MembersInjector.injectAuthRepository(instance,
          applicationComponent.authRepository());
      BaseActivity_MembersInjector.injectAppRepository(instance, applicationComponent.userRepository());
      BaseActivity_MembersInjector.injectErrorParser(instance, applicationComponent.errorMapper());
      BaseActivity_MembersInjector.injectAppUpdateManager(instance, (com.google.android.play.core.appupdate.AppUpdateManager) applicationComponent.appUpdateManagerProvider.get());
      BaseActivity_MembersInjector.injectDatabaseStorage(instance, (LocalDataSource) applicationComponent.localDataSourceProvider.get());
      BaseActivity_MembersInjector.injectMemoryStorage(instance, (MemoryStorage) applicationComponent.memoryStorageProvider.get());
      BaseActivity_MembersInjector.injectAppEventBus(instance, (EventChannel) applicationComponent.eventChannelProvider.get());
      ReportActivityInjector.injectViewModelFactory(instance,
          (ViewModelFactory) applicationComponent.viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Same base sequence, then the factory through ReviewServiceActivityInjector.
     */
    private ReviewServiceActivity injectReviewServiceActivity2(ReviewServiceActivity instance) {
      BaseActivity_MembersInjector.injectAnalytics(instance, createAnalyticsTracker2());
      BaseActivity_MembersInjector.injectRemoteConfigManager(instance,
          (RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get());
      BaseActivity_MembersInjector.injectPreferenceStorage(instance,
          (PreferenceStorage) applicationComponent.preferenceStorageProvider.get());
      BaseActivity_MembersInjector.injectPerformanceManager(instance, createNetworkBridge());
      BaseActivity_MembersInjector.injectAuthRepository(instance,
          applicationComponent.authRepository());
      BaseActivity_MembersInjector.injectAppRepository(instance, applicationComponent.userRepository());
      BaseActivity_MembersInjector.injectErrorParser(instance, applicationComponent.errorMapper());
      BaseActivity_MembersInjector.injectAppUpdateManager(instance, (com.google.android.play.core.appupdate.AppUpdateManager) applicationComponent.appUpdateManagerProvider.get());
      BaseActivity_MembersInjector.injectDatabaseStorage(instance, (LocalDataSource) applicationComponent.localDataSourceProvider.get());
      BaseActivity_MembersInjector.injectMemoryStorage(instance, (MemoryStorage) applicationComponent.memoryStorageProvider.get());
      BaseActivity_MembersInjector.injectAppEventBus(instance, (EventChannel) applicationComponent.eventChannelProvider.get());
      ReviewServiceActivityInjector.injectViewModelFactory(instance,
          (ViewModelFactory) applicationComponent.viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Same base sequence, then the factory through SplashActivityMembersInjector. The method name
     * carries a trailing 2 that the activity type does not.
     */
    private SplashActivity injectSplashActivity2(SplashActivity instance) {
      BaseActivity_MembersInjector.injectAnalytics(instance, createAnalyticsTracker2());
      BaseActivity_MembersInjector.injectRemoteConfigManager(instance,
          (RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get());
      BaseActivity_MembersInjector.injectPreferenceStorage(instance,
          (PreferenceStorage) applicationComponent.preferenceStorageProvider.get());
      BaseActivity_MembersInjector.injectPerformanceManager(instance, createNetworkBridge());
      BaseActivity_MembersInjector.injectAuthRepository(instance,
          applicationComponent.authRepository());
      BaseActivity_MembersInjector.injectAppRepository(instance, applicationComponent.userRepository());
      BaseActivity_MembersInjector.injectErrorParser(instance, applicationComponent.errorMapper());
      BaseActivity_MembersInjector.injectAppUpdateManager(instance, (com.google.android.play.core.appupdate.AppUpdateManager) applicationComponent.appUpdateManagerProvider.get());
      BaseActivity_MembersInjector.injectDatabaseStorage(instance, (LocalDataSource) applicationComponent.localDataSourceProvider.get());
      BaseActivity_MembersInjector.injectMemoryStorage(instance, (MemoryStorage) applicationComponent.memoryStorageProvider.get());
      BaseActivity_MembersInjector.injectAppEventBus(instance, (EventChannel) applicationComponent.eventChannelProvider.get());
      SplashActivityMembersInjector.injectViewModelFactory(instance,
          (ViewModelFactory) applicationComponent.viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Same base sequence, then the factory through StepOnboardingActivityMembersInjector. As with
     * the splash method, the name ends in 2 while the activity type does not.
     */
    private StepOnboardingActivity injectStepOnboardingActivity2(StepOnboardingActivity instance) {
      BaseActivity_MembersInjector.injectAnalytics(instance, createAnalyticsTracker2());
      BaseActivity_MembersInjector.injectRemoteConfigManager(instance,
          (RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get());
      BaseActivity_MembersInjector.injectPreferenceStorage(instance,
          (PreferenceStorage) applicationComponent.preferenceStorageProvider.get());
      BaseActivity_MembersInjector.injectPerformanceManager(instance, createNetworkBridge());
      BaseActivity_MembersInjector.injectAuthRepository(instance,
          applicationComponent.authRepository());
      BaseActivity_MembersInjector.injectAppRepository(instance, applicationComponent.userRepository());
      BaseActivity_MembersInjector.injectErrorParser(instance, applicationComponent.errorMapper());
      BaseActivity_MembersInjector.injectAppUpdateManager(instance, (com.google.android.play.core.appupdate.AppUpdateManager) applicationComponent.appUpdateManagerProvider.get());
      BaseActivity_MembersInjector.injectDatabaseStorage(instance, (LocalDataSource) applicationComponent.localDataSourceProvider.get());
      BaseActivity_MembersInjector.injectMemoryStorage(instance, (MemoryStorage) applicationComponent.memoryStorageProvider.get());
      BaseActivity_MembersInjector.injectAppEventBus(instance, (EventChannel) applicationComponent.eventChannelProvider.get());
      StepOnboardingActivityMembersInjector.injectViewModelFactory(instance,
          (ViewModelFactory) applicationComponent.viewModelFactoryProvider.get());
      return instance;
    }

  
    /**
     * Per-activity injection component. It keeps the singleton and activity-retained components it
     * was created with and fills the fields of each supported activity through the static member
     * injectors. Objects built with new here, AnalyticsManager and NetworkBridge, are never
     * cached, so every injected activity and fragment receives its own instance.
     */
    // ---- members from AppComponent2.6.java
        /**
         * Self-reference handed to child builders, so view components created below point back at
         * this exact activity component.
         */
        private final ActivityCImpl activityCImpl = this;

        /**
         * Fills the fields UpdateActivity inherits from BaseActivity before its own view-model
         * factory. The base block is the same eleven calls in every activity injector, so a new
         * BaseActivity field has to be added to each of them. Returns the same instance it was
         * given.
         */
        private UpdateActivity injectUpdateActivity2(UpdateActivity instance) {
            // A fresh AnalyticsManager for this activity. Fragments of the same activity receive
            // their own, not this one.
            BaseActivity_MembersInjector.injectAnalytics(instance, createAnalyticsTracker2());
            // The providers hand back untyped values. The cast makes a binding of the wrong type
            // fail with a ClassCastException here, at injection time, rather than later at first
            // use.
            BaseActivity_MembersInjector.injectRemoteConfigManager(instance, (RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get());
            BaseActivity_MembersInjector.injectPreferenceStorage(instance, (PreferenceStorage) applicationComponent.preferenceStorageProvider.get());
            // Also a new NetworkBridge on each call, built only from the application context.
            BaseActivity_MembersInjector.injectPerformanceManager(instance, createNetworkBridge());
            BaseActivity_MembersInjector.injectAuthRepository(instance, applicationComponent.authRepository());
            BaseActivity_MembersInjector.injectAppRepository(instance, applicationComponent.userRepository());
            BaseActivity_MembersInjector.injectErrorParser(instance, applicationComponent.errorMapper());
            BaseActivity_MembersInjector.injectAppUpdateManager(instance, (com.google.android.play.core.appupdate.AppUpdateManager) applicationComponent.appUpdateManagerProvider.get());
            BaseActivity_MembersInjector.injectDatabaseStorage(instance, (LocalDataSource) applicationComponent.localDataSourceProvider.get());
            BaseActivity_MembersInjector.injectMemoryStorage(instance, (MemoryStorage) applicationComponent.memoryStorageProvider.get());
            BaseActivity_MembersInjector.injectAppEventBus(instance, (EventChannel) applicationComponent.eventChannelProvider.get());
            // Set after every base field, so it is the only step specific to this activity.
            ViewModelInjector.injectViewModelFactory(instance, (ViewModelFactory) applicationComponent.viewModelFactoryProvider.get());
            return instance;
        }

        /**
         * Same base-activity block as above, followed by the two fields WebViewActivityInjector
         * sets: the HTTP client and the view-model factory.
         */
        private WebViewActivity injectWebViewActivity2(WebViewActivity instance) {
            BaseActivity_MembersInjector.injectAnalytics(instance, createAnalyticsTracker2());
            BaseActivity_MembersInjector.injectRemoteConfigManager(instance, (RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get());
            BaseActivity_MembersInjector.injectPreferenceStorage(instance, (PreferenceStorage) applicationComponent.preferenceStorageProvider.get());
            BaseActivity_MembersInjector.injectPerformanceManager(instance, createNetworkBridge());
            BaseActivity_MembersInjector.injectAuthRepository(instance, applicationComponent.authRepository());
            BaseActivity_MembersInjector.injectAppRepository(instance, applicationComponent.userRepository());
            BaseActivity_MembersInjector.injectErrorParser(instance, applicationComponent.errorMapper());
            BaseActivity_MembersInjector.injectAppUpdateManager(instance, (com.google.android.play.core.appupdate.AppUpdateManager) applicationComponent.appUpdateManagerProvider.get());
            BaseActivity_MembersInjector.injectDatabaseStorage(instance, (LocalDataSource) applicationComponent.localDataSourceProvider.get());
            BaseActivity_MembersInjector.injectMemoryStorage(instance, (MemoryStorage) applicationComponent.memoryStorageProvider.get());
            BaseActivity_MembersInjector.injectAppEventBus(instance, (EventChannel) applicationComponent.eventChannelProvider.get());
            WebViewActivityInjector.injectHttpClient(instance, (OkHttpClient) applicationComponent.okHttpClientProvider.get());
            WebViewActivityInjector.injectViewModelFactory(instance, (ViewModelFactory) applicationComponent.viewModelFactoryProvider.get());
            return instance;
        }

        /**
         * Same base block. The only subclass step is the view-model factory, set through
         * WriteCommentActivityInjector.
         */
        private WriteCommentActivity injectWriteCommentActivity2(WriteCommentActivity instance) {
            BaseActivity_MembersInjector.injectAnalytics(instance, createAnalyticsTracker2());
            BaseActivity_MembersInjector.injectRemoteConfigManager(instance, (RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get());
            BaseActivity_MembersInjector.injectPreferenceStorage(instance, (PreferenceStorage) applicationComponent.preferenceStorageProvider.get());
            BaseActivity_MembersInjector.injectPerformanceManager(instance, createNetworkBridge());
            BaseActivity_MembersInjector.injectAuthRepository(instance, applicationComponent.authRepository());
            BaseActivity_MembersInjector.injectAppRepository(instance, applicationComponent.userRepository());
            BaseActivity_MembersInjector.injectErrorParser(instance, applicationComponent.errorMapper());
            BaseActivity_MembersInjector.injectAppUpdateManager(instance, (com.google.android.play.core.appupdate.AppUpdateManager) applicationComponent.appUpdateManagerProvider.get());
            BaseActivity_MembersInjector.injectDatabaseStorage(instance, (LocalDataSource) applicationComponent.localDataSourceProvider.get());
            BaseActivity_MembersInjector.injectMemoryStorage(instance, (MemoryStorage) applicationComponent.memoryStorageProvider.get());
            BaseActivity_MembersInjector.injectAppEventBus(instance, (EventChannel) applicationComponent.eventChannelProvider.get());
            WriteCommentActivityInjector.injectViewModelFactory(instance, (ViewModelFactory) applicationComponent.viewModelFactoryProvider.get());
            return instance;
        }

        /**
         * The public entry points only delegate. The private helpers return the instance, and that
         * return value is dropped here.
         */
        @Override
        public void injectUpdateActivity(UpdateActivity activity) {
            injectUpdateActivity2(activity);
        }

        public void injectAddressesActivity(AddressesActivity activity) {
            injectAddressesActivity2(activity);
        }

        @Override
        public void injectActivity(AddressesActivity activity) {
            injectAddressesActivity2(activity);
        }

        /**
         * A new builder on each call. It carries all three parent components, so a view component
         * can reach singleton, retained and activity-level objects.
         */
        @Override
        public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
            return new FragmentBuilder(applicationComponent, activityComponentHolder, activityCImpl);
        }

        /**
         * Builds a new AnalyticsManager on every call from the application context, preference
         * storage and remote config. Fragments call this through their activity component, so an
         * activity and each of its fragments hold separate AnalyticsManager objects, all built
         * from whatever the same providers return.
         */
        AnalyticsManager createAnalyticsTracker2() {
            return new AnalyticsManager(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(AppComponentImpl.applicationContextModule(applicationComponent)),
                    (PreferenceStorage) applicationComponent.preferenceStorageProvider.get(),
                    (RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get());
        }

        /**
         * Maps six view-model key names to feature-flag booleans. The isEnabled() calls run each
         * time this method runs, so the map shows the flags as they are at call time, not as they
         * were when the component was created. The expected size of 6 is only a sizing hint for
         * the builder, so keep it equal to the number of put calls when entries are added or
         * removed. A map keeps one value per key, so two entries with the same key name cannot
         * both take effect.
         */
        public Map getViewModelKeys() {
            return dagger.internal.LazyClassKeyMap.of(ImmutableMap.<String, Boolean>builderWithExpectedSize(6)
                    .put(ru.cynetro.vseinstrumenti.ui.balance.BalanceRouteConstants.BalanceRouteConstants,
                    ru.cynetro.vseinstrumenti.ui.balance.BalanceFeatureFlags.isEnabled())
                    .put(ru.cynetro.vseinstrumenti.ui.pdfviewer.PdfViewerAltClassNames.className,
                    ru.cynetro.vseinstrumenti.ui.pdfviewer.PdfViewerFeatureFlags.isEnabled())
                    .put(ru.cynetro.vseinstrumenti.ui.postpay.PostpayAltClassNames.className,
                    ru.cynetro.vseinstrumenti.ui.postpay.PostpayFeatureFlags.isEnabled())
                    .put(ProductCardKeys.viewModelKey,
                    ru.cynetro.vseinstrumenti.ui.productcard.ProductCardFeatures.isEnabled())
                    .put(ru.cynetro.vseinstrumenti.ui.organization.list.bottomdialog.BottomDialogKeys.lazyClassKeyName,
                    ru.cynetro.vseinstrumenti.ui.organization.list.bottomdialog.DefaultFeatureToggle.isEnabled())
                    .put(ru.cynetro.vseinstrumenti.ui.steponboarding.StepOnboardingViewModelKeys.viewModelClassName,
                    ru.cynetro.vseinstrumenti.ui.steponboarding.FeatureToggles.isEnabled()).build());
        }

        /**
         * Rebuilds the key map on every call, so each request sees the current flag values. The
         * entry-point provider receives only the singleton and retained components. This activity
         * component is not passed to it.
         */
        @Override
        public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelBuilder(applicationComponent, activityComponentHolder));
        }

        @Override
        public void injectMediaViewActivity(MediaViewActivity activity) {
            injectMediaViewActivity2(activity);
        }

        /** The notifications screen: the BaseActivity members, then the view model factory. */
        @Override
        public void injectNotificationsActivity(ru.cynetro.vseinstrumenti.ui.notifications.NotificationsActivity activity) {
            injectBaseActivity2(activity);
            activity.setViewModelFactory((ViewModelFactory) applicationComponent.viewModelFactoryProvider.get());
        }

        @Override
        public void injectActivity(AddressesMapActivity activity) {
            injectAddressesMapActivity2(activity);
        }

        @Override
        public void inject(FiltersActivity activity) {
            injectFiltersActivity2(activity);
        }

        @Override
        public void injectRequestsActivity(ru.cynetro.vseinstrumenti.ui.requests.RequestsActivity activity) {
            ru.cynetro.vseinstrumenti.ui.requests.RequestsActivity instance = activity;
            BaseActivity_MembersInjector.injectAnalytics(instance, createAnalyticsTracker2());
            BaseActivity_MembersInjector.injectRemoteConfigManager(instance, (RemoteConfigManager) applicationComponent.remoteConfigManagerProvider.get());
            BaseActivity_MembersInjector.injectPreferenceStorage(instance, (PreferenceStorage) applicationComponent.preferenceStorageProvider.get());
            BaseActivity_MembersInjector.injectPerformanceManager(instance, createNetworkBridge());
            BaseActivity_MembersInjector.injectAuthRepository(instance, applicationComponent.authRepository());
            BaseActivity_MembersInjector.injectAppRepository(instance, applicationComponent.userRepository());
            BaseActivity_MembersInjector.injectErrorParser(instance, applicationComponent.errorMapper());
            BaseActivity_MembersInjector.injectAppUpdateManager(instance, (com.google.android.play.core.appupdate.AppUpdateManager) applicationComponent.appUpdateManagerProvider.get());
            BaseActivity_MembersInjector.injectDatabaseStorage(instance, (LocalDataSource) applicationComponent.localDataSourceProvider.get());
            BaseActivity_MembersInjector.injectMemoryStorage(instance, (MemoryStorage) applicationComponent.memoryStorageProvider.get());
            BaseActivity_MembersInjector.injectAppEventBus(instance, (EventChannel) applicationComponent.eventChannelProvider.get());
            ru.cynetro.vseinstrumenti.ui.requests.RequestsActivity_MembersInjector.injectViewModelFactory(instance, (ViewModelFactory) applicationComponent.viewModelFactoryProvider.get());
        }

        @Override
        public void injectPlayerActivity(PlayerActivity activity) {
            injectPlayerActivity2(activity);
        }

        @Override
        public void injectReviewServiceActivity(ReviewServiceActivity activity) {
            injectReviewServiceActivity2(activity);
        }

        @Override
        public void injectStepOnboardingActivity(StepOnboardingActivity activity) {
            injectStepOnboardingActivity2(activity);
        }

        /**
         * New instance on each call, built from the application context alone. Fragment injectors
         * reach it through their activity component, so each fragment gets its own bridge.
         */
        TraceFactory createNetworkBridge() {
            return new TraceFactory(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(AppComponentImpl.applicationContextModule(applicationComponent)));
        }

        @Override
        public void injectInformationActivity(InformationActivity activity) {
            injectInformationActivity2(activity);
        }

        @Override
        public void inject(WebViewActivity activity) {
            injectWebViewActivity2(activity);
        }

        @Override
        public void injectActivity(AuthOrRegFlowActivity activity) {
            injectAuthOrRegFlowActivity2(activity);
        }

        @Override
        public void inject(OrganizationActivity activity) {
            injectOrganizationActivity2(activity);
        }

        @Override
        public void injectReportActivity(ReportActivity activity) {
            injectReportActivity2(activity);
        }

        @Override
        public void injectSplashActivity(SplashActivity activity) {
            injectSplashActivity2(activity);
        }

        /** The debug menu and its server choice: the BaseActivity members, then the view model factory. */
        @Override
        public void injectDebugActivity(ru.cynetro.vseinstrumenti.ui.debug.DebugActivity activity) {
            injectBaseActivity2(activity);
            activity.setViewModelFactory((ViewModelFactory) applicationComponent.viewModelFactoryProvider.get());
        }

        @Override
        public void injectDebugChangeServerActivity(ru.cynetro.vseinstrumenti.ui.debug.changeserver.DebugChangeServerActivity activity) {
            injectBaseActivity2(activity);
            activity.setViewModelFactory((ViewModelFactory) applicationComponent.viewModelFactoryProvider.get());
        }

        @Override
        public void inject(BaseActivity activity) {
            injectBaseActivity2(activity);
        }

        @Override
        public void inject(FullListFiltersActivity activity) {
            injectFullListFiltersActivity2(activity);
        }

        @Override
        public void injectOtherRecipientActivity(OtherRecipientActivity activity) {
            injectOtherRecipientActivity2(activity);
        }

        @Override
        public void inject(RedesignFiltersActivity activity) {
            injectRedesignFiltersActivity2(activity);
        }

        @Override
        public void injectActivity(OnboardingActivity activity) {
            injectOnboardingActivity2(activity);
        }

        @Override
        public void injectCustomerActivity(CustomerActivity activity) {
            injectCustomerActivity2(activity);
        }

        public void injectWriteCommentActivity(WriteCommentActivity activity) {
            injectWriteCommentActivity2(activity);
        }

        @Override
        public void injectActivity(WriteCommentActivity activity) {
            injectWriteCommentActivity2(activity);
        }

        public void injectChangePhoneActivity(ChangePhoneActivity activity) {
            injectChangePhoneActivity2(activity);
        }

        @Override
        public void injectManufacturersFiltersActivity(ManufacturersFiltersActivity activity) {
            injectManufacturersFiltersActivity2(activity);
        }

        @Override
        public void injectHomeActivity(HomeActivity activity) {
            injectHomeActivity2(activity);
        }

        @Override
        public void inject(InfoPageActivity activity) {
            injectInfoPageActivity2(activity);
        }

        @Override
        public void inject(DefermentPayActivity activity) {
            injectDefermentPayActivity2(activity);
        }

        @Override
        public void inject(DetailedFilterActivity activity) {
            injectDetailedFilterActivity2(activity);
        }
    
  }

    /**
     * Per-fragment injection component. Objects held by providers come from the application
     * component. AnalyticsManager and NetworkBridge come from the owning activity component's
     * factory methods, which create a new one on every call.
     */
  private static final class FragmentComponentImpl extends ScreenComponent {
    // ---- members from AppComponent2.6.java
        private final FragmentComponentImpl fragmentComponentImpl = this;
        private final AppComponentImpl appComponent;
        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;
        /**
         * Used only to build per-fragment AnalyticsManager and NetworkBridge instances. No state
         * is read from it.
         */
        private final ActivityCImpl activityComponent2;

        FragmentComponentImpl(AppComponentImpl appComponent,
                ActivityRetainedComponentImpl activityRetainedComponentImpl,
                ActivityCImpl activityComponent2, Fragment fragment) {
            this.appComponent = appComponent;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
            this.activityComponent2 = activityComponent2;
        }

        /**
         * Every fragment injector starts with the same six BaseFragment calls and then sets the
         * subclass fields. A new BaseFragment field has to be added to each of them.
         */
        private FavoriteMakesFragment injectFavoriteMakesFragment2(FavoriteMakesFragment instance) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(instance, (AssistedViewModelFactories) appComponent.assistedViewModelFactoriesProvider.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(instance, (PreferenceStorage) appComponent.preferenceStorageProvider.get());
            BaseFragment_MembersInjector.injectErrorParser(instance, appComponent.errorMapper());
            BaseFragment_MembersInjector.injectMemoryStorage(instance, (MemoryStorage) appComponent.memoryStorageProvider.get());
            // New AnalyticsManager for this fragment, separate from the one its activity holds.
            BaseFragment_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(instance, (RemoteConfigManager) appComponent.remoteConfigManagerProvider.get());
            FavoriteMakesFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelFactory) appComponent.viewModelFactoryProvider.get());
            return instance;
        }

        private SmsCodeFragment injectSmsCodeFragment2(SmsCodeFragment instance) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(instance, (AssistedViewModelFactories) appComponent.assistedViewModelFactoriesProvider.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(instance, (PreferenceStorage) appComponent.preferenceStorageProvider.get());
            BaseFragment_MembersInjector.injectErrorParser(instance, appComponent.errorMapper());
            BaseFragment_MembersInjector.injectMemoryStorage(instance, (MemoryStorage) appComponent.memoryStorageProvider.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(instance, (RemoteConfigManager) appComponent.remoteConfigManagerProvider.get());
            SmsCodeFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelFactory) appComponent.viewModelFactoryProvider.get());
            return instance;
        }

        /**
         * Besides the view-model factory, FavoritesFragment gets a NetworkBridge as its
         * performance manager, created fresh for this fragment.
         */
        private FavoritesFragment injectFavoritesFragment2(FavoritesFragment instance) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(instance, (AssistedViewModelFactories) appComponent.assistedViewModelFactoriesProvider.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(instance, (PreferenceStorage) appComponent.preferenceStorageProvider.get());
            BaseFragment_MembersInjector.injectErrorParser(instance, appComponent.errorMapper());
            BaseFragment_MembersInjector.injectMemoryStorage(instance, (MemoryStorage) appComponent.memoryStorageProvider.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(instance, (RemoteConfigManager) appComponent.remoteConfigManagerProvider.get());
            FavoritesFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelFactory) appComponent.viewModelFactoryProvider.get());
            FavoritesFragmentMembersInjector.injectPerformanceManager(instance, activityComponent2.createNetworkBridge());
            return instance;
        }

        private SpecialProductsFragment injectSpecialProductsFragment2(
                SpecialProductsFragment instance) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(instance, (AssistedViewModelFactories) appComponent.assistedViewModelFactoriesProvider.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(instance, (PreferenceStorage) appComponent.preferenceStorageProvider.get());
            BaseFragment_MembersInjector.injectErrorParser(instance, appComponent.errorMapper());
            BaseFragment_MembersInjector.injectMemoryStorage(instance, (MemoryStorage) appComponent.memoryStorageProvider.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(instance, (RemoteConfigManager) appComponent.remoteConfigManagerProvider.get());
            SpecialProductsFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelFactory) appComponent.viewModelFactoryProvider.get());
            return instance;
        }

        /**
         * GiftFragment gets no view-model factory here. After the base fields it only receives its
         * navigation helper.
         */
        private GiftFragment injectGiftFragment2(GiftFragment instance) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(instance, (AssistedViewModelFactories) appComponent.assistedViewModelFactoriesProvider.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(instance, (PreferenceStorage) appComponent.preferenceStorageProvider.get());
            BaseFragment_MembersInjector.injectErrorParser(instance, appComponent.errorMapper());
            BaseFragment_MembersInjector.injectMemoryStorage(instance, (MemoryStorage) appComponent.memoryStorageProvider.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(instance, (RemoteConfigManager) appComponent.remoteConfigManagerProvider.get());
            GiftFragmentMembersInjector.injectFragmentNavigation(instance, giftNavigator());
            return instance;
        }

        private SpecialProductsPageFragment injectSpecialProductsPageFragment2(
                SpecialProductsPageFragment instance) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(instance, (AssistedViewModelFactories) appComponent.assistedViewModelFactoriesProvider.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(instance, (PreferenceStorage) appComponent.preferenceStorageProvider.get());
            BaseFragment_MembersInjector.injectErrorParser(instance, appComponent.errorMapper());
            BaseFragment_MembersInjector.injectMemoryStorage(instance, (MemoryStorage) appComponent.memoryStorageProvider.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(instance, (RemoteConfigManager) appComponent.remoteConfigManagerProvider.get());
            SpecialProductsPageFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelFactory) appComponent.viewModelFactoryProvider.get());
            return instance;
        }

        /**
         * HistoryFragment needs three subclass fields: the view-model factory, a new NetworkBridge
         * as performance manager, and its navigation helper.
         */
        private HistoryFragment injectHistoryFragment2(HistoryFragment instance) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(instance, (AssistedViewModelFactories) appComponent.assistedViewModelFactoriesProvider.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(instance, (PreferenceStorage) appComponent.preferenceStorageProvider.get());
            BaseFragment_MembersInjector.injectErrorParser(instance, appComponent.errorMapper());
            BaseFragment_MembersInjector.injectMemoryStorage(instance, (MemoryStorage) appComponent.memoryStorageProvider.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(instance, (RemoteConfigManager) appComponent.remoteConfigManagerProvider.get());
            HistoryFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelFactory) appComponent.viewModelFactoryProvider.get());
            HistoryFragment_MembersInjector.injectPerformanceManager(instance, activityComponent2.createNetworkBridge());
            HistoryFragment_MembersInjector.injectFragmentNavigation(instance, historyNavigator());
            return instance;
        }

        private SpecificationFragment injectSpecificationFragment2(SpecificationFragment instance) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(instance, (AssistedViewModelFactories) appComponent.assistedViewModelFactoriesProvider.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(instance, (PreferenceStorage) appComponent.preferenceStorageProvider.get());
            BaseFragment_MembersInjector.injectErrorParser(instance, appComponent.errorMapper());
            BaseFragment_MembersInjector.injectMemoryStorage(instance, (MemoryStorage) appComponent.memoryStorageProvider.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(instance, (RemoteConfigManager) appComponent.remoteConfigManagerProvider.get());
            SpecificationFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelFactory) appComponent.viewModelFactoryProvider.get());
            return instance;
        }

        /**
         * Same three subclass fields as HistoryFragment, with its own navigation helper.
         */
        private HolidayFragment injectHolidayFragment2(HolidayFragment instance) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(instance, (AssistedViewModelFactories) appComponent.assistedViewModelFactoriesProvider.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(instance, (PreferenceStorage) appComponent.preferenceStorageProvider.get());
            BaseFragment_MembersInjector.injectErrorParser(instance, appComponent.errorMapper());
            BaseFragment_MembersInjector.injectMemoryStorage(instance, (MemoryStorage) appComponent.memoryStorageProvider.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(instance, (RemoteConfigManager) appComponent.remoteConfigManagerProvider.get());
            HolidayFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelFactory) appComponent.viewModelFactoryProvider.get());
            HolidayFragment_MembersInjector.injectPerformanceManager(instance, activityComponent2.createNetworkBridge());
            HolidayFragment_MembersInjector.injectFragmentNavigation(instance, holidayNavigator());
            return instance;
        }

        private StreamFragment injectStreamFragment2(StreamFragment instance) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(instance, (AssistedViewModelFactories) appComponent.assistedViewModelFactoriesProvider.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(instance, (PreferenceStorage) appComponent.preferenceStorageProvider.get());
            BaseFragment_MembersInjector.injectErrorParser(instance, appComponent.errorMapper());
            BaseFragment_MembersInjector.injectMemoryStorage(instance, (MemoryStorage) appComponent.memoryStorageProvider.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(instance, (RemoteConfigManager) appComponent.remoteConfigManagerProvider.get());
            StreamFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelFactory) appComponent.viewModelFactoryProvider.get());
            return instance;
        }

        private InfoFragment injectInfoFragment2(InfoFragment instance) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(instance, (AssistedViewModelFactories) appComponent.assistedViewModelFactoriesProvider.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(instance, (PreferenceStorage) appComponent.preferenceStorageProvider.get());
            BaseFragment_MembersInjector.injectErrorParser(instance, appComponent.errorMapper());
            BaseFragment_MembersInjector.injectMemoryStorage(instance, (MemoryStorage) appComponent.memoryStorageProvider.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(instance, (RemoteConfigManager) appComponent.remoteConfigManagerProvider.get());
            InfoFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelFactory) appComponent.viewModelFactoryProvider.get());
            return instance;
        }

        private StreamsFragment injectStreamsFragment2(StreamsFragment instance) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(instance, (AssistedViewModelFactories) appComponent.assistedViewModelFactoriesProvider.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(instance, (PreferenceStorage) appComponent.preferenceStorageProvider.get());
            BaseFragment_MembersInjector.injectErrorParser(instance, appComponent.errorMapper());
            BaseFragment_MembersInjector.injectMemoryStorage(instance, (MemoryStorage) appComponent.memoryStorageProvider.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(instance, (RemoteConfigManager) appComponent.remoteConfigManagerProvider.get());
            StreamsFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelFactory) appComponent.viewModelFactoryProvider.get());
            return instance;
        }

        private InfoPageFragment injectInfoPageFragment2(InfoPageFragment instance) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(instance, (AssistedViewModelFactories) appComponent.assistedViewModelFactoriesProvider.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(instance, (PreferenceStorage) appComponent.preferenceStorageProvider.get());
            BaseFragment_MembersInjector.injectErrorParser(instance, appComponent.errorMapper());
            BaseFragment_MembersInjector.injectMemoryStorage(instance, (MemoryStorage) appComponent.memoryStorageProvider.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(instance, (RemoteConfigManager) appComponent.remoteConfigManagerProvider.get());
            InfoPageFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelFactory) appComponent.viewModelFactoryProvider.get());
            return instance;
        }

        /**
         * The view-model factory is set through a setter named for this screen, but the value
         * comes from the same provider the other fragments use.
         */
        private SubscriptionsFragment injectSubscriptionsFragment2(SubscriptionsFragment instance) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(instance, (AssistedViewModelFactories) appComponent.assistedViewModelFactoriesProvider.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(instance, (PreferenceStorage) appComponent.preferenceStorageProvider.get());
            BaseFragment_MembersInjector.injectErrorParser(instance, appComponent.errorMapper());
            BaseFragment_MembersInjector.injectMemoryStorage(instance, (MemoryStorage) appComponent.memoryStorageProvider.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(instance, (RemoteConfigManager) appComponent.remoteConfigManagerProvider.get());
            SubscriptionsFragmentMembersInjector.injectSubscriptionsViewModelFactory(instance, (ViewModelFactory) appComponent.viewModelFactoryProvider.get());
            return instance;
        }

        /**
         * Fully qualified because this InfoPageFragment is the one in ui.info.page, while the
         * imported name refers to the one in ui.info. Without the package the two types would be
         * indistinguishable here.
         */
        private ru.cynetro.vseinstrumenti.ui.info.page.InfoPageFragment injectPageInfoPageFragment2(ru.cynetro.vseinstrumenti.ui.info.page.InfoPageFragment instance) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(instance, (AssistedViewModelFactories) appComponent.assistedViewModelFactoriesProvider.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(instance, (PreferenceStorage) appComponent.preferenceStorageProvider.get());
            BaseFragment_MembersInjector.injectErrorParser(instance, appComponent.errorMapper());
            BaseFragment_MembersInjector.injectMemoryStorage(instance, (MemoryStorage) appComponent.memoryStorageProvider.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(instance, (RemoteConfigManager) appComponent.remoteConfigManagerProvider.get());
            ru.cynetro.vseinstrumenti.ui.info.page.InfoPageFragmentInjector.injectViewModelFactory(instance, (ViewModelFactory) appComponent.viewModelFactoryProvider.get());
            return instance;
        }

        /**
         * Like the subscriptions screen, the support screen uses its own named setter for the
         * shared view-model factory.
         */
        private SupportFragment injectSupportFragment2(SupportFragment instance) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(instance, (AssistedViewModelFactories) appComponent.assistedViewModelFactoriesProvider.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(instance, (PreferenceStorage) appComponent.preferenceStorageProvider.get());
            BaseFragment_MembersInjector.injectErrorParser(instance, appComponent.errorMapper());
            BaseFragment_MembersInjector.injectMemoryStorage(instance, (MemoryStorage) appComponent.memoryStorageProvider.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(instance, (RemoteConfigManager) appComponent.remoteConfigManagerProvider.get());
            SupportFragmentMembersInjector.injectSupportViewModelFactory(instance, (ViewModelFactory) appComponent.viewModelFactoryProvider.get());
            return instance;
        }

        private LandingB2BFragment injectLandingB2BFragment2(LandingB2BFragment instance) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(instance, (AssistedViewModelFactories) appComponent.assistedViewModelFactoriesProvider.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(instance, (PreferenceStorage) appComponent.preferenceStorageProvider.get());
            BaseFragment_MembersInjector.injectErrorParser(instance, appComponent.errorMapper());
            BaseFragment_MembersInjector.injectMemoryStorage(instance, (MemoryStorage) appComponent.memoryStorageProvider.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(instance, (RemoteConfigManager) appComponent.remoteConfigManagerProvider.get());
            LandingB2BFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelFactory) appComponent.viewModelFactoryProvider.get());
            return instance;
        }
    
    // Fragment-scoped component: injects dependencies into fragments and dialogs.
    // ---- members from AppComponent2.7.java
        /**
         * This is the application-level source of the shared providers (view model factories,
         * preference storage, memory storage, remote config) and of the error parser handed to
         * every screen.
         */


        /**
         * This is the activity-level source. Every injection here calls createAnalyticsTracker2 on
         * it, and screens with a performance manager also call createNetworkBridge.
         */

        /**
         * Every BaseFragment screen here gets the same six base members in the same order, and
         * those come before the screen's own members. The method only assigns into the instance it
         * is given and returns that same object, so a caller may use either the argument or the
         * result.
         */
        private TagsFragment injectTagsFragment2(TagsFragment instance) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(instance, (AssistedViewModelFactories) appComponent.assistedViewModelFactoriesProvider.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(instance, (PreferenceStorage) appComponent.preferenceStorageProvider.get());
            // The error-parser member is filled from appComponent.errorMapper(), and
            // every method in this class does the same. A change to what screens receive here has
            // to be made in each method separately.
            BaseFragment_MembersInjector.injectErrorParser(instance, appComponent.errorMapper());
            BaseFragment_MembersInjector.injectMemoryStorage(instance, (MemoryStorage) appComponent.memoryStorageProvider.get());
            // createAnalyticsTracker2 is called once for every screen being injected, and this
            // component keeps no reference to the result.
            BaseFragment_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(instance, (RemoteConfigManager) appComponent.remoteConfigManagerProvider.get());
            // Both the assisted view model factory factory, set by the base injector, and the
            // plain view model factory are needed. They come from different providers on
            // appComponent.
            ru.cynetro.vseinstrumenti.ui.tags.TagsFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelFactory) appComponent.viewModelFactoryProvider.get());
            // A new TagsNavigation is built on every call, so each fragment instance owns its
            // navigation object and none is shared between instances.
            ru.cynetro.vseinstrumenti.ui.tags.TagsFragmentMembersInjector.injectFragmentNavigation(instance, new ru.cynetro.vseinstrumenti.ui.tags.TagsNavigation());
            return instance;
        }

        /**
         * This is the standard BaseFragment set plus a view model factory, with no navigation or
         * performance manager.
         */
        private ListOrganizationsFragment injectListOrganizationsFragment2(ListOrganizationsFragment instance) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(instance, (AssistedViewModelFactories) appComponent.assistedViewModelFactoriesProvider.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(instance, (PreferenceStorage) appComponent.preferenceStorageProvider.get());
            BaseFragment_MembersInjector.injectErrorParser(instance, appComponent.errorMapper());
            BaseFragment_MembersInjector.injectMemoryStorage(instance, (MemoryStorage) appComponent.memoryStorageProvider.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(instance, (RemoteConfigManager) appComponent.remoteConfigManagerProvider.get());
            ru.cynetro.vseinstrumenti.ui.organization.list.ListOrganizationsFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelFactory) appComponent.viewModelFactoryProvider.get());
            return instance;
        }

        /**
         * This is the standard BaseFragment set plus a view model factory.
         */
        private ThankYouFragment injectThankYouFragment2(ThankYouFragment instance) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(instance, (AssistedViewModelFactories) appComponent.assistedViewModelFactoriesProvider.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(instance, (PreferenceStorage) appComponent.preferenceStorageProvider.get());
            BaseFragment_MembersInjector.injectErrorParser(instance, appComponent.errorMapper());
            BaseFragment_MembersInjector.injectMemoryStorage(instance, (MemoryStorage) appComponent.memoryStorageProvider.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(instance, (RemoteConfigManager) appComponent.remoteConfigManagerProvider.get());
            ru.cynetro.vseinstrumenti.ui.thankyou.ThankYouFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelFactory) appComponent.viewModelFactoryProvider.get());
            return instance;
        }

        /**
         * This is the standard BaseFragment set plus the login screen's view model factory.
         */
        private LoginWithPasswordFragment injectLoginWithPasswordFragment2(LoginWithPasswordFragment instance) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(instance, (AssistedViewModelFactories) appComponent.assistedViewModelFactoriesProvider.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(instance, (PreferenceStorage) appComponent.preferenceStorageProvider.get());
            BaseFragment_MembersInjector.injectErrorParser(instance, appComponent.errorMapper());
            BaseFragment_MembersInjector.injectMemoryStorage(instance, (MemoryStorage) appComponent.memoryStorageProvider.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(instance, (RemoteConfigManager) appComponent.remoteConfigManagerProvider.get());
            ru.cynetro.vseinstrumenti.ui.authorregflow.loginwithpassword.LoginWithPasswordFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelFactory) appComponent.viewModelFactoryProvider.get());
            return instance;
        }

        /**
         * This is the standard BaseFragment set plus a view model factory.
         */
        private TreatmentsFragment injectTreatmentsFragment2(TreatmentsFragment instance) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(instance, (AssistedViewModelFactories) appComponent.assistedViewModelFactoriesProvider.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(instance, (PreferenceStorage) appComponent.preferenceStorageProvider.get());
            BaseFragment_MembersInjector.injectErrorParser(instance, appComponent.errorMapper());
            BaseFragment_MembersInjector.injectMemoryStorage(instance, (MemoryStorage) appComponent.memoryStorageProvider.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(instance, (RemoteConfigManager) appComponent.remoteConfigManagerProvider.get());
            ru.cynetro.vseinstrumenti.ui.treatments.TreatmentsFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelFactory) appComponent.viewModelFactoryProvider.get());
            return instance;
        }

        /**
         * MainFragment goes through BaseFragmentNew, which sets no memory storage. Its own
         * injector fills that gap in the last step, so dropping that step would leave the screen
         * without memory storage.
         */
        private NewMainFragment injectMainFragment2(NewMainFragment instance) {
            BaseFragmentNew_MembersInjector.injectAssistedViewModelFactoryFactory(instance, (AssistedViewModelFactories) appComponent.assistedViewModelFactoriesProvider.get());
            BaseFragmentNew_MembersInjector.injectPreferenceStorage(instance, (PreferenceStorage) appComponent.preferenceStorageProvider.get());
            BaseFragmentNew_MembersInjector.injectErrorParser(instance, appComponent.errorMapper());
            BaseFragmentNew_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
            BaseFragmentNew_MembersInjector.injectRemoteConfigManager(instance, (RemoteConfigManager) appComponent.remoteConfigManagerProvider.get());
            NewMainFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelFactory) appComponent.viewModelFactoryProvider.get());
            // The performance-manager slot is filled from the activity's createNetworkBridge, as
            // it is for the order, actions and product screens.
            NewMainFragment_MembersInjector.injectPerformanceManager(instance, activityComponent2.createNetworkBridge());
            NewMainFragment_MembersInjector.injectMemoryStorage(instance, (MemoryStorage) appComponent.memoryStorageProvider.get());
            return instance;
        }

        /**
         * This is the standard BaseFragment set plus the two-factor screen's view model factory.
         */
        private TwoFactorAuthFragment injectTwoFactorAuthFragment2(TwoFactorAuthFragment instance) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(instance, (AssistedViewModelFactories) appComponent.assistedViewModelFactoriesProvider.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(instance, (PreferenceStorage) appComponent.preferenceStorageProvider.get());
            BaseFragment_MembersInjector.injectErrorParser(instance, appComponent.errorMapper());
            BaseFragment_MembersInjector.injectMemoryStorage(instance, (MemoryStorage) appComponent.memoryStorageProvider.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(instance, (RemoteConfigManager) appComponent.remoteConfigManagerProvider.get());
            ru.cynetro.vseinstrumenti.ui.authorregflow.twofactor.TwoFactorAuthFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelFactory) appComponent.viewModelFactoryProvider.get());
            return instance;
        }

        /**
         * This is the standard BaseFragment set plus a view model factory.
         */
        private ManufacturersFragment injectManufacturersFragment2(ManufacturersFragment instance) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(instance, (AssistedViewModelFactories) appComponent.assistedViewModelFactoriesProvider.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(instance, (PreferenceStorage) appComponent.preferenceStorageProvider.get());
            BaseFragment_MembersInjector.injectErrorParser(instance, appComponent.errorMapper());
            BaseFragment_MembersInjector.injectMemoryStorage(instance, (MemoryStorage) appComponent.memoryStorageProvider.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(instance, (RemoteConfigManager) appComponent.remoteConfigManagerProvider.get());
            ru.cynetro.vseinstrumenti.ui.manufacturers.ManufacturersFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelFactory) appComponent.viewModelFactoryProvider.get());
            return instance;
        }

        /**
         * This is the standard BaseFragment set. The view model factory goes through
         * ViewedProductsMembersInjector, whose name omits "Fragment".
         */
        private ViewedProductsFragment injectViewedProductsFragment2(ViewedProductsFragment instance) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(instance, (AssistedViewModelFactories) appComponent.assistedViewModelFactoriesProvider.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(instance, (PreferenceStorage) appComponent.preferenceStorageProvider.get());
            BaseFragment_MembersInjector.injectErrorParser(instance, appComponent.errorMapper());
            BaseFragment_MembersInjector.injectMemoryStorage(instance, (MemoryStorage) appComponent.memoryStorageProvider.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(instance, (RemoteConfigManager) appComponent.remoteConfigManagerProvider.get());
            ru.cynetro.vseinstrumenti.ui.catalog.viewedproducts.ViewedProductsMembersInjector.injectViewModelFactory(instance, (ViewModelFactory) appComponent.viewModelFactoryProvider.get());
            return instance;
        }

        /**
         * The More tab gets the standard BaseFragment set plus a view model factory.
         */
        private MoreFragment injectMoreFragment2(MoreFragment instance) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(instance, (AssistedViewModelFactories) appComponent.assistedViewModelFactoriesProvider.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(instance, (PreferenceStorage) appComponent.preferenceStorageProvider.get());
            BaseFragment_MembersInjector.injectErrorParser(instance, appComponent.errorMapper());
            BaseFragment_MembersInjector.injectMemoryStorage(instance, (MemoryStorage) appComponent.memoryStorageProvider.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(instance, (RemoteConfigManager) appComponent.remoteConfigManagerProvider.get());
            MoreFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelFactory) appComponent.viewModelFactoryProvider.get());
            return instance;
        }

        /**
         * This is the standard BaseFragment set plus a view model factory.
         */
        private WhatImproveFragment injectWhatImproveFragment2(WhatImproveFragment instance) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(instance, (AssistedViewModelFactories) appComponent.assistedViewModelFactoriesProvider.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(instance, (PreferenceStorage) appComponent.preferenceStorageProvider.get());
            BaseFragment_MembersInjector.injectErrorParser(instance, appComponent.errorMapper());
            BaseFragment_MembersInjector.injectMemoryStorage(instance, (MemoryStorage) appComponent.memoryStorageProvider.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(instance, (RemoteConfigManager) appComponent.remoteConfigManagerProvider.get());
            ru.cynetro.vseinstrumenti.ui.whatimprove.WhatImproveFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelFactory) appComponent.viewModelFactoryProvider.get());
            return instance;
        }

        /**
         * This is the standard BaseFragment set plus a view model factory.
         */
        private MyAddressesFragment injectMyAddressesFragment2(MyAddressesFragment instance) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(instance, (AssistedViewModelFactories) appComponent.assistedViewModelFactoriesProvider.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(instance, (PreferenceStorage) appComponent.preferenceStorageProvider.get());
            BaseFragment_MembersInjector.injectErrorParser(instance, appComponent.errorMapper());
            BaseFragment_MembersInjector.injectMemoryStorage(instance, (MemoryStorage) appComponent.memoryStorageProvider.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(instance, (RemoteConfigManager) appComponent.remoteConfigManagerProvider.get());
            ru.cynetro.vseinstrumenti.ui.myaddresses.MyAddressesFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelFactory) appComponent.viewModelFactoryProvider.get());
            return instance;
        }

        /**
         * This is the standard BaseFragment set plus a view model factory and its own navigation
         * object.
         */
        private WorkTypeCategoriesFragment injectWorkTypeCategoriesFragment2(WorkTypeCategoriesFragment instance) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(instance, (AssistedViewModelFactories) appComponent.assistedViewModelFactoriesProvider.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(instance, (PreferenceStorage) appComponent.preferenceStorageProvider.get());
            BaseFragment_MembersInjector.injectErrorParser(instance, appComponent.errorMapper());
            BaseFragment_MembersInjector.injectMemoryStorage(instance, (MemoryStorage) appComponent.memoryStorageProvider.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(instance, (RemoteConfigManager) appComponent.remoteConfigManagerProvider.get());
            ru.cynetro.vseinstrumenti.ui.worktypecategories.WorkTypeCategoriesFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelFactory) appComponent.viewModelFactoryProvider.get());
            // A new navigation object is built per injection, so each fragment instance owns its
            // own navigation object.
            ru.cynetro.vseinstrumenti.ui.worktypecategories.WorkTypeCategoriesFragment_MembersInjector.injectFragmentNavigation(instance,
                    new ru.cynetro.vseinstrumenti.ui.worktypecategories.WorkTypeCategoriesNavigation());
            return instance;
        }

        /**
         * This is the standard BaseFragment set. The view model factory goes through
         * MyNotificationsFragmentInjector.
         */
        private MyNotificationsFragment injectMyNotificationsFragment2(MyNotificationsFragment instance) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(instance, (AssistedViewModelFactories) appComponent.assistedViewModelFactoriesProvider.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(instance, (PreferenceStorage) appComponent.preferenceStorageProvider.get());
            BaseFragment_MembersInjector.injectErrorParser(instance, appComponent.errorMapper());
            BaseFragment_MembersInjector.injectMemoryStorage(instance, (MemoryStorage) appComponent.memoryStorageProvider.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(instance, (RemoteConfigManager) appComponent.remoteConfigManagerProvider.get());
            ru.cynetro.vseinstrumenti.ui.notifications.MyNotificationsFragmentInjector.injectViewModelFactory(instance, (ViewModelFactory) appComponent.viewModelFactoryProvider.get());
            return instance;
        }

        /**
         * This is the standard BaseFragment set plus a view model factory and its own navigation
         * object.
         */
        private WorkTypeChildCategoriesFragment injectWorkTypeChildCategoriesFragment2(WorkTypeChildCategoriesFragment instance) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(instance, (AssistedViewModelFactories) appComponent.assistedViewModelFactoriesProvider.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(instance, (PreferenceStorage) appComponent.preferenceStorageProvider.get());
            BaseFragment_MembersInjector.injectErrorParser(instance, appComponent.errorMapper());
            BaseFragment_MembersInjector.injectMemoryStorage(instance, (MemoryStorage) appComponent.memoryStorageProvider.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(instance, (RemoteConfigManager) appComponent.remoteConfigManagerProvider.get());
            WorkTypeChildCategoriesFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelFactory) appComponent.viewModelFactoryProvider.get());
            // A new child-categories navigation object is built per injection, so no two fragment
            // instances share one.
            WorkTypeChildCategoriesFragment_MembersInjector.injectFragmentNavigation(instance,
                    new ru.cynetro.vseinstrumenti.ui.worktypecategories.WorkTypeChildCategoriesNavigation());
            return instance;
        }

        /**
         * This is the standard BaseFragment set. The view model factory goes through
         * NewsFragmentInjector.
         */
        private NewsFragment injectNewsFragment2(NewsFragment instance) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(instance, (AssistedViewModelFactories) appComponent.assistedViewModelFactoriesProvider.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(instance, (PreferenceStorage) appComponent.preferenceStorageProvider.get());
            BaseFragment_MembersInjector.injectErrorParser(instance, appComponent.errorMapper());
            BaseFragment_MembersInjector.injectMemoryStorage(instance, (MemoryStorage) appComponent.memoryStorageProvider.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(instance, (RemoteConfigManager) appComponent.remoteConfigManagerProvider.get());
            ru.cynetro.vseinstrumenti.ui.news.NewsFragmentInjector.injectViewModelFactory(instance, (ViewModelFactory) appComponent.viewModelFactoryProvider.get());
            return instance;
        }

        /**
         * This is the standard BaseFragment set plus a view model factory.
         */
        private WriteReviewFragment injectWriteReviewFragment2(WriteReviewFragment instance) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(instance, (AssistedViewModelFactories) appComponent.assistedViewModelFactoriesProvider.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(instance, (PreferenceStorage) appComponent.preferenceStorageProvider.get());
            BaseFragment_MembersInjector.injectErrorParser(instance, appComponent.errorMapper());
            BaseFragment_MembersInjector.injectMemoryStorage(instance, (MemoryStorage) appComponent.memoryStorageProvider.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(instance, (RemoteConfigManager) appComponent.remoteConfigManagerProvider.get());
            ru.cynetro.vseinstrumenti.ui.product.review.write.WriteReviewFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelFactory) appComponent.viewModelFactoryProvider.get());
            return instance;
        }

        /**
         * The bottom-sheet base injector sets only the assisted view model factory factory and the
         * error parser. Analytics and remote config arrive through the dialog's own injector
         * instead. Preference storage and memory storage are never set for this dialog.
         */
        private OfferConsumablesBottomSheetDialog injectOfferConsumablesBottomSheetDialog2(
                OfferConsumablesBottomSheetDialog instance) {
            BaseBottomSheetDialog_MembersInjector.injectAssistedViewModelFactoryFactory(instance, (AssistedViewModelFactories) appComponent.assistedViewModelFactoriesProvider.get());
            BaseBottomSheetDialog_MembersInjector.injectErrorParser(instance, appComponent.errorMapper());
            OfferConsumablesBottomSheetDialogInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
            OfferConsumablesBottomSheetDialogInjector.injectRemoteConfigManager(instance, (RemoteConfigManager) appComponent.remoteConfigManagerProvider.get());
            OfferConsumablesBottomSheetDialogInjector.injectViewModelFactory(instance, (ViewModelFactory) appComponent.viewModelFactoryProvider.get());
            return instance;
        }

        /**
         * This screen gets only the six BaseFragment members, with no view model factory from this
         * component.
         */
        private WriteReviewSuccessFragment injectWriteReviewSuccessFragment2(WriteReviewSuccessFragment instance) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(instance, (AssistedViewModelFactories) appComponent.assistedViewModelFactoriesProvider.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(instance, (PreferenceStorage) appComponent.preferenceStorageProvider.get());
            BaseFragment_MembersInjector.injectErrorParser(instance, appComponent.errorMapper());
            BaseFragment_MembersInjector.injectMemoryStorage(instance, (MemoryStorage) appComponent.memoryStorageProvider.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(instance, (RemoteConfigManager) appComponent.remoteConfigManagerProvider.get());
            return instance;
        }

        /**
         * The first onboarding page gets only the six BaseFragment members, with no view model
         * factory set here.
         */
        private OnboardingFirstPageFragment injectOnboardingFirstPageFragment2(OnboardingFirstPageFragment instance) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(instance, (AssistedViewModelFactories) appComponent.assistedViewModelFactoriesProvider.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(instance, (PreferenceStorage) appComponent.preferenceStorageProvider.get());
            BaseFragment_MembersInjector.injectErrorParser(instance, appComponent.errorMapper());
            BaseFragment_MembersInjector.injectMemoryStorage(instance, (MemoryStorage) appComponent.memoryStorageProvider.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(instance, (RemoteConfigManager) appComponent.remoteConfigManagerProvider.get());
            return instance;
        }

        /**
         * The onboarding pages get only the six BaseFragment members, with no view model factory
         * set here.
         */
        private OnboardingPageFragment injectOnboardingPageFragment2(OnboardingPageFragment instance) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(instance, (AssistedViewModelFactories) appComponent.assistedViewModelFactoriesProvider.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(instance, (PreferenceStorage) appComponent.preferenceStorageProvider.get());
            BaseFragment_MembersInjector.injectErrorParser(instance, appComponent.errorMapper());
            BaseFragment_MembersInjector.injectMemoryStorage(instance, (MemoryStorage) appComponent.memoryStorageProvider.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(instance, (RemoteConfigManager) appComponent.remoteConfigManagerProvider.get());
            return instance;
        }

        /**
         * Unlike every other screen in this component, this dialog gets no base-class injection at
         * all. Only a view model factory and an error parser are set, so it receives no analytics
         * manager, remote config manager, preference storage or memory storage from here.
         */
        private OrderCancellationSurveyBottomDialog injectOrderCancellationSurveyBottomDialog2(
                OrderCancellationSurveyBottomDialog instance) {
            ru.cynetro.vseinstrumenti.ui.order.OrderCancellationSurveyBottomDialogMembersInjector.injectViewModelFactory(instance, (ViewModelFactory) appComponent.viewModelFactoryProvider.get());
            ru.cynetro.vseinstrumenti.ui.order.OrderCancellationSurveyBottomDialogMembersInjector.injectErrorParser(instance, appComponent.errorMapper());
            return instance;
        }

        /**
         * OrderFragment gets the BaseFragment set plus a view model factory, the network bridge as
         * its performance manager, and a navigation helper.
         */
        private OrderFragment injectOrderFragment2(OrderFragment instance) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(instance, (AssistedViewModelFactories) appComponent.assistedViewModelFactoriesProvider.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(instance, (PreferenceStorage) appComponent.preferenceStorageProvider.get());
            BaseFragment_MembersInjector.injectErrorParser(instance, appComponent.errorMapper());
            BaseFragment_MembersInjector.injectMemoryStorage(instance, (MemoryStorage) appComponent.memoryStorageProvider.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(instance, (RemoteConfigManager) appComponent.remoteConfigManagerProvider.get());
            OrderFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelFactory) appComponent.viewModelFactoryProvider.get());
            OrderFragmentMembersInjector.injectPerformanceManager(instance, activityComponent2.createNetworkBridge());
            // Navigation here comes from provideOrderHelper rather than from a fresh object built
            // inline, as the tags and work-type screens do.
            OrderFragmentMembersInjector.injectFragmentNavigation(instance, orderNavigator());
            return instance;
        }

        /**
         * This is the standard BaseFragment set plus a view model factory.
         */
        private OrganizationDetailsFragment injectOrganizationDetailsFragment2(OrganizationDetailsFragment instance) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(instance, (AssistedViewModelFactories) appComponent.assistedViewModelFactoriesProvider.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(instance, (PreferenceStorage) appComponent.preferenceStorageProvider.get());
            BaseFragment_MembersInjector.injectErrorParser(instance, appComponent.errorMapper());
            BaseFragment_MembersInjector.injectMemoryStorage(instance, (MemoryStorage) appComponent.memoryStorageProvider.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(instance, (RemoteConfigManager) appComponent.remoteConfigManagerProvider.get());
            ru.cynetro.vseinstrumenti.ui.organization.details.OrganizationDetailsFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelFactory) appComponent.viewModelFactoryProvider.get());
            return instance;
        }

        /**
         * This is the standard BaseFragment set plus a view model factory.
         */
        private PaymentFragment injectPaymentFragment2(PaymentFragment instance) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(instance, (AssistedViewModelFactories) appComponent.assistedViewModelFactoriesProvider.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(instance, (PreferenceStorage) appComponent.preferenceStorageProvider.get());
            BaseFragment_MembersInjector.injectErrorParser(instance, appComponent.errorMapper());
            BaseFragment_MembersInjector.injectMemoryStorage(instance, (MemoryStorage) appComponent.memoryStorageProvider.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(instance, (RemoteConfigManager) appComponent.remoteConfigManagerProvider.get());
            ru.cynetro.vseinstrumenti.ui.payment.PaymentFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelFactory) appComponent.viewModelFactoryProvider.get());
            return instance;
        }

        /**
         * This is the standard BaseFragment set plus a view model factory.
         */
        private PdfViewerFragment injectPdfViewerFragment2(PdfViewerFragment instance) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(instance, (AssistedViewModelFactories) appComponent.assistedViewModelFactoriesProvider.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(instance, (PreferenceStorage) appComponent.preferenceStorageProvider.get());
            BaseFragment_MembersInjector.injectErrorParser(instance, appComponent.errorMapper());
            BaseFragment_MembersInjector.injectMemoryStorage(instance, (MemoryStorage) appComponent.memoryStorageProvider.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(instance, (RemoteConfigManager) appComponent.remoteConfigManagerProvider.get());
            ru.cynetro.vseinstrumenti.ui.pdfviewer.PdfViewerFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelFactory) appComponent.viewModelFactoryProvider.get());
            return instance;
        }

        /**
         * The BaseFragmentNew path sets no memory storage, and this screen's own injector is never
         * called. It therefore ends up with only the five BaseFragmentNew members: no memory
         * storage and no view model factory.
         */
        private PostpayContractFragment injectPostpayContractFragment2(PostpayContractFragment instance) {
            BaseFragmentNew_MembersInjector.injectAssistedViewModelFactoryFactory(instance, (AssistedViewModelFactories) appComponent.assistedViewModelFactoriesProvider.get());
            BaseFragmentNew_MembersInjector.injectPreferenceStorage(instance, (PreferenceStorage) appComponent.preferenceStorageProvider.get());
            BaseFragmentNew_MembersInjector.injectErrorParser(instance, appComponent.errorMapper());
            BaseFragmentNew_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
            BaseFragmentNew_MembersInjector.injectRemoteConfigManager(instance, (RemoteConfigManager) appComponent.remoteConfigManagerProvider.get());
            return instance;
        }

        /**
         * Besides the view model factory, this child screen also takes the activity's network
         * bridge as its performance manager.
         */
        private ActionsChildFragment injectActionsChildFragment2(ActionsChildFragment instance) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(instance, (AssistedViewModelFactories) appComponent.assistedViewModelFactoriesProvider.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(instance, (PreferenceStorage) appComponent.preferenceStorageProvider.get());
            BaseFragment_MembersInjector.injectErrorParser(instance, appComponent.errorMapper());
            BaseFragment_MembersInjector.injectMemoryStorage(instance, (MemoryStorage) appComponent.memoryStorageProvider.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(instance, (RemoteConfigManager) appComponent.remoteConfigManagerProvider.get());
            ru.cynetro.vseinstrumenti.ui.home.main.actions.ActionsChildFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelFactory) appComponent.viewModelFactoryProvider.get());
            ru.cynetro.vseinstrumenti.ui.home.main.actions.ActionsChildFragmentMembersInjector.injectPerformanceManager(instance,
                    activityComponent2.createNetworkBridge());
            return instance;
        }

        /**
         * This follows the same BaseFragmentNew split as MainFragment: memory storage comes
         * through ProductAbFragment's own injector, not the base one. Its navigation is not built
         * inline. It comes from provideProductHelper on this component.
         */
        private ProductAbFragment injectProductAbFragment2(ProductAbFragment instance) {
            BaseFragmentNew_MembersInjector.injectAssistedViewModelFactoryFactory(instance, (AssistedViewModelFactories) appComponent.assistedViewModelFactoriesProvider.get());
            BaseFragmentNew_MembersInjector.injectPreferenceStorage(instance, (PreferenceStorage) appComponent.preferenceStorageProvider.get());
            BaseFragmentNew_MembersInjector.injectErrorParser(instance, appComponent.errorMapper());
            BaseFragmentNew_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
            BaseFragmentNew_MembersInjector.injectRemoteConfigManager(instance, (RemoteConfigManager) appComponent.remoteConfigManagerProvider.get());
            ProductAbFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelFactory) appComponent.viewModelFactoryProvider.get());
            ProductAbFragment_MembersInjector.injectMemoryStorage(instance, (MemoryStorage) appComponent.memoryStorageProvider.get());
            ProductAbFragment_MembersInjector.injectPerformanceManager(instance, activityComponent2.createNetworkBridge());
            ProductAbFragment_MembersInjector.injectFragmentNavigation(instance, productNavigator());
            return instance;
        }

        /**
         * This is the standard BaseFragment set plus a view model factory.
         */
        private AddMediaFragment injectAddMediaFragment2(AddMediaFragment instance) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(instance, (AssistedViewModelFactories) appComponent.assistedViewModelFactoriesProvider.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(instance, (PreferenceStorage) appComponent.preferenceStorageProvider.get());
            BaseFragment_MembersInjector.injectErrorParser(instance, appComponent.errorMapper());
            BaseFragment_MembersInjector.injectMemoryStorage(instance, (MemoryStorage) appComponent.memoryStorageProvider.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(instance, (RemoteConfigManager) appComponent.remoteConfigManagerProvider.get());
            ru.cynetro.vseinstrumenti.ui.addmedia.AddMediaFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelFactory) appComponent.viewModelFactoryProvider.get());
            return instance;
        }
    
    /**
     * Per-screen component. Each inject method takes an already-constructed screen, assigns its
     * dependency fields through the matching static injector helpers, and returns that same
     * instance so a caller can inject and use it in one expression. Nothing here creates the
     * screen itself.
     */
    // ---- members from AppComponent2.8.java
        /**
         * Source of every app-wide dependency used below: both view-model factories, preference
         * storage, memory storage, remote config, and the value passed as the error parser. Each
         * value is fetched again on every injection rather than cached in this class.
         */
        /**
         * Source of the analytics tracker and the network bridge. Its factory methods are called
         * once per injection, so whatever they return is never stored or reused by this component.
         */
        /**
         * Product card uses the BaseFragmentNew injector, which has no memory-storage setter.
         * Memory storage is therefore assigned through the product card's own injector on the last
         * line. Dropping that line would leave the field unset even though the base calls all run.
         */
        private ProductCardFragment injectProductCard(ProductCardFragment productCardFragment) {
            // The provider result is cast at the call site. A binding of the wrong type fails with
            // ClassCastException here, at injection time, and not when the screen later uses the
            // field.
            BaseFragmentNew_MembersInjector.injectAssistedViewModelFactoryFactory(productCardFragment, (AssistedViewModelFactories) appComponent.assistedViewModelFactoriesProvider.get());
            BaseFragmentNew_MembersInjector.injectPreferenceStorage(productCardFragment, (PreferenceStorage) appComponent.preferenceStorageProvider.get());
            BaseFragmentNew_MembersInjector.injectErrorParser(productCardFragment, appComponent.errorMapper());
            BaseFragmentNew_MembersInjector.injectAnalyticsManager(productCardFragment, activityComponent2.createAnalyticsTracker2());
            BaseFragmentNew_MembersInjector.injectRemoteConfigManager(productCardFragment, (RemoteConfigManager) appComponent.remoteConfigManagerProvider.get());
            // Navigation comes from this component's product-card helper. Unlike the cart,
            // checkout and catalog screens, this screen gets no performance manager.
            ProductCardFragment_MembersInjector.injectFragmentNavigation(productCardFragment, productCardNavigator());
            ProductCardFragment_MembersInjector.injectViewModelFactory(productCardFragment, (ViewModelFactory) appComponent.viewModelFactoryProvider.get());
            ProductCardFragment_MembersInjector.injectMemoryStorage(productCardFragment, (MemoryStorage) appComponent.memoryStorageProvider.get());
            return productCardFragment;
        }

        /**
         * Standard BaseFragment screen: six base members, then only the screen's view-model
         * factory. Most methods below follow this same shape, so a new base dependency has to be
         * added to every one of them.
         */
        private AddOrganizationFragment injectAddOrganizationFragment2(AddOrganizationFragment addOrganizationFragment) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(addOrganizationFragment, (AssistedViewModelFactories) appComponent.assistedViewModelFactoriesProvider.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(addOrganizationFragment, (PreferenceStorage) appComponent.preferenceStorageProvider.get());
            // The error-parser slot receives whatever createCityInteractor returns. The same call
            // fills this slot in every method of this class, so a change to it affects all screens
            // at once.
            BaseFragment_MembersInjector.injectErrorParser(addOrganizationFragment, appComponent.errorMapper());
            BaseFragment_MembersInjector.injectMemoryStorage(addOrganizationFragment, (MemoryStorage) appComponent.memoryStorageProvider.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(addOrganizationFragment, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(addOrganizationFragment, (RemoteConfigManager) appComponent.remoteConfigManagerProvider.get());
            AddOrganizationFragmentMembersInjector.injectViewModelFactory(addOrganizationFragment, (ViewModelFactory) appComponent.viewModelFactoryProvider.get());
            return addOrganizationFragment;
        }

        /**
         * Same shape as the organization screen: base members first, then the screen's own
         * view-model factory.
         */
        private ProductDeliveryOptionFragment injectProductDeliveryOptionFragment2(ProductDeliveryOptionFragment productDeliveryOptionFragment) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(productDeliveryOptionFragment, (AssistedViewModelFactories) appComponent.assistedViewModelFactoriesProvider.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(productDeliveryOptionFragment, (PreferenceStorage) appComponent.preferenceStorageProvider.get());
            BaseFragment_MembersInjector.injectErrorParser(productDeliveryOptionFragment, appComponent.errorMapper());
            BaseFragment_MembersInjector.injectMemoryStorage(productDeliveryOptionFragment, (MemoryStorage) appComponent.memoryStorageProvider.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(productDeliveryOptionFragment, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(productDeliveryOptionFragment, (RemoteConfigManager) appComponent.remoteConfigManagerProvider.get());
            ProductDeliveryOptionFragmentInjector.injectViewModelFactory(productDeliveryOptionFragment, (ViewModelFactory) appComponent.viewModelFactoryProvider.get());
            return productDeliveryOptionFragment;
        }

        /**
         * Same shape as the organization screen: base members first, then the screen's own
         * view-model factory.
         */
        private ArticleFragment injectArticleFragment2(ArticleFragment articleFragment) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(articleFragment, (AssistedViewModelFactories) appComponent.assistedViewModelFactoriesProvider.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(articleFragment, (PreferenceStorage) appComponent.preferenceStorageProvider.get());
            BaseFragment_MembersInjector.injectErrorParser(articleFragment, appComponent.errorMapper());
            BaseFragment_MembersInjector.injectMemoryStorage(articleFragment, (MemoryStorage) appComponent.memoryStorageProvider.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(articleFragment, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(articleFragment, (RemoteConfigManager) appComponent.remoteConfigManagerProvider.get());
            ArticleFragmentMembersInjector.injectViewModelFactory(articleFragment, (ViewModelFactory) appComponent.viewModelFactoryProvider.get());
            return articleFragment;
        }

        /**
         * Same shape as the organization screen: base members first, then the screen's own
         * view-model factory.
         */
        private ProductsHistoryFragment injectProductsHistoryFragment2(ProductsHistoryFragment productsHistoryFragment) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(productsHistoryFragment, (AssistedViewModelFactories) appComponent.assistedViewModelFactoriesProvider.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(productsHistoryFragment, (PreferenceStorage) appComponent.preferenceStorageProvider.get());
            BaseFragment_MembersInjector.injectErrorParser(productsHistoryFragment, appComponent.errorMapper());
            BaseFragment_MembersInjector.injectMemoryStorage(productsHistoryFragment, (MemoryStorage) appComponent.memoryStorageProvider.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(productsHistoryFragment, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(productsHistoryFragment, (RemoteConfigManager) appComponent.remoteConfigManagerProvider.get());
            ProductsHistoryFragmentMembersInjector.injectViewModelFactory(productsHistoryFragment, (ViewModelFactory) appComponent.viewModelFactoryProvider.get());
            return productsHistoryFragment;
        }

        /**
         * Same shape as the organization screen: base members first, then the screen's own
         * view-model factory.
         */
        private AuthOrRegFragment injectAuthOrReg(AuthOrRegFragment authOrRegFragment) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(authOrRegFragment, (AssistedViewModelFactories) appComponent.assistedViewModelFactoriesProvider.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(authOrRegFragment, (PreferenceStorage) appComponent.preferenceStorageProvider.get());
            BaseFragment_MembersInjector.injectErrorParser(authOrRegFragment, appComponent.errorMapper());
            BaseFragment_MembersInjector.injectMemoryStorage(authOrRegFragment, (MemoryStorage) appComponent.memoryStorageProvider.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(authOrRegFragment, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(authOrRegFragment, (RemoteConfigManager) appComponent.remoteConfigManagerProvider.get());
            AuthOrRegFragmentMembersInjector.injectViewModelFactory(authOrRegFragment, (ViewModelFactory) appComponent.viewModelFactoryProvider.get());
            return authOrRegFragment;
        }

        /**
         * Besides the base members and view-model factory, this screen also receives a performance
         * manager and its own navigation helper.
         */
        private PromoFragment injectPromo(PromoFragment promoFragment) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(promoFragment, (AssistedViewModelFactories) appComponent.assistedViewModelFactoriesProvider.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(promoFragment, (PreferenceStorage) appComponent.preferenceStorageProvider.get());
            BaseFragment_MembersInjector.injectErrorParser(promoFragment, appComponent.errorMapper());
            BaseFragment_MembersInjector.injectMemoryStorage(promoFragment, (MemoryStorage) appComponent.memoryStorageProvider.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(promoFragment, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(promoFragment, (RemoteConfigManager) appComponent.remoteConfigManagerProvider.get());
            PromoFragmentMembersInjector.injectViewModelFactory(promoFragment, (ViewModelFactory) appComponent.viewModelFactoryProvider.get());
            // The performance-manager slot is filled from createNetworkBridge. Every screen in
            // this class that has such a slot uses the same source.
            PromoFragmentMembersInjector.injectPerformanceManager(promoFragment, activityComponent2.createNetworkBridge());
            PromoFragmentMembersInjector.injectFragmentNavigation(promoFragment, promoNavigator());
            return promoFragment;
        }

        /**
         * Balance takes only the five BaseFragmentNew members. No screen-specific view-model
         * factory and no memory storage are assigned here. Anything it needs beyond the base class
         * must be added to this method explicitly.
         */
        private BalanceFragment injectBalanceFragment2(BalanceFragment balanceFragment) {
            BaseFragmentNew_MembersInjector.injectAssistedViewModelFactoryFactory(balanceFragment, (AssistedViewModelFactories) appComponent.assistedViewModelFactoriesProvider.get());
            BaseFragmentNew_MembersInjector.injectPreferenceStorage(balanceFragment, (PreferenceStorage) appComponent.preferenceStorageProvider.get());
            BaseFragmentNew_MembersInjector.injectErrorParser(balanceFragment, appComponent.errorMapper());
            BaseFragmentNew_MembersInjector.injectAnalyticsManager(balanceFragment, activityComponent2.createAnalyticsTracker2());
            BaseFragmentNew_MembersInjector.injectRemoteConfigManager(balanceFragment, (RemoteConfigManager) appComponent.remoteConfigManagerProvider.get());
            return balanceFragment;
        }

        /**
         * Same shape as the organization screen: base members first, then the screen's own
         * view-model factory.
         */
        private PromocodeFragment injectPromocode(PromocodeFragment promocodeFragment) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(promocodeFragment, (AssistedViewModelFactories) appComponent.assistedViewModelFactoriesProvider.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(promocodeFragment, (PreferenceStorage) appComponent.preferenceStorageProvider.get());
            BaseFragment_MembersInjector.injectErrorParser(promocodeFragment, appComponent.errorMapper());
            BaseFragment_MembersInjector.injectMemoryStorage(promocodeFragment, (MemoryStorage) appComponent.memoryStorageProvider.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(promocodeFragment, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(promocodeFragment, (RemoteConfigManager) appComponent.remoteConfigManagerProvider.get());
            PromocodeFragmentMembersInjector.injectViewModelFactory(promocodeFragment, (ViewModelFactory) appComponent.viewModelFactoryProvider.get());
            return promocodeFragment;
        }

        /**
         * Same shape as the organization screen: base members first, then the screen's own
         * view-model factory.
         */
        private BarcodeScannerFragment injectBarcodeScanner(BarcodeScannerFragment barcodeScannerFragment) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(barcodeScannerFragment, (AssistedViewModelFactories) appComponent.assistedViewModelFactoriesProvider.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(barcodeScannerFragment, (PreferenceStorage) appComponent.preferenceStorageProvider.get());
            BaseFragment_MembersInjector.injectErrorParser(barcodeScannerFragment, appComponent.errorMapper());
            BaseFragment_MembersInjector.injectMemoryStorage(barcodeScannerFragment, (MemoryStorage) appComponent.memoryStorageProvider.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(barcodeScannerFragment, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(barcodeScannerFragment, (RemoteConfigManager) appComponent.remoteConfigManagerProvider.get());
            BarcodeScannerFragment_MembersInjector.injectViewModelFactory(barcodeScannerFragment, (ViewModelFactory) appComponent.viewModelFactoryProvider.get());
            return barcodeScannerFragment;
        }

        /**
         * Same shape as the organization screen: base members first, then the screen's own
         * view-model factory.
         */
        private PromocodesFragment injectPromocodes(PromocodesFragment promocodesFragment) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(promocodesFragment, (AssistedViewModelFactories) appComponent.assistedViewModelFactoriesProvider.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(promocodesFragment, (PreferenceStorage) appComponent.preferenceStorageProvider.get());
            BaseFragment_MembersInjector.injectErrorParser(promocodesFragment, appComponent.errorMapper());
            BaseFragment_MembersInjector.injectMemoryStorage(promocodesFragment, (MemoryStorage) appComponent.memoryStorageProvider.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(promocodesFragment, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(promocodesFragment, (RemoteConfigManager) appComponent.remoteConfigManagerProvider.get());
            PromocodesFragment_MembersInjector.injectViewModelFactory(promocodesFragment, (ViewModelFactory) appComponent.viewModelFactoryProvider.get());
            return promocodesFragment;
        }

        /**
         * Same shape as the organization screen: base members first, then the screen's own
         * view-model factory.
         */
        private BarcodeSearchHistoryFragment injectBarcodeSearchHistory(
                BarcodeSearchHistoryFragment barcodeSearchHistoryFragment) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(barcodeSearchHistoryFragment, (AssistedViewModelFactories) appComponent.assistedViewModelFactoriesProvider.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(barcodeSearchHistoryFragment, (PreferenceStorage) appComponent.preferenceStorageProvider.get());
            BaseFragment_MembersInjector.injectErrorParser(barcodeSearchHistoryFragment, appComponent.errorMapper());
            BaseFragment_MembersInjector.injectMemoryStorage(barcodeSearchHistoryFragment, (MemoryStorage) appComponent.memoryStorageProvider.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(barcodeSearchHistoryFragment, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(barcodeSearchHistoryFragment, (RemoteConfigManager) appComponent.remoteConfigManagerProvider.get());
            BarcodeSearchHistoryFragment_MembersInjector.injectViewModelFactory(barcodeSearchHistoryFragment, (ViewModelFactory) appComponent.viewModelFactoryProvider.get());
            return barcodeSearchHistoryFragment;
        }

        /**
         * Quick checkout follows the extended shape: base members, view-model factory, performance
         * manager, then its own navigation helper.
         */
        private QuickCheckoutFragment injectQuickCheckoutFragment2(QuickCheckoutFragment quickCheckoutFragment) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(quickCheckoutFragment, (AssistedViewModelFactories) appComponent.assistedViewModelFactoriesProvider.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(quickCheckoutFragment, (PreferenceStorage) appComponent.preferenceStorageProvider.get());
            BaseFragment_MembersInjector.injectErrorParser(quickCheckoutFragment, appComponent.errorMapper());
            BaseFragment_MembersInjector.injectMemoryStorage(quickCheckoutFragment, (MemoryStorage) appComponent.memoryStorageProvider.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(quickCheckoutFragment, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(quickCheckoutFragment, (RemoteConfigManager) appComponent.remoteConfigManagerProvider.get());
            QuickCheckoutFragmentMembersInjector.injectViewModelFactory(quickCheckoutFragment, (ViewModelFactory) appComponent.viewModelFactoryProvider.get());
            QuickCheckoutFragmentMembersInjector.injectPerformanceManager(quickCheckoutFragment, activityComponent2.createNetworkBridge());
            QuickCheckoutFragmentMembersInjector.injectFragmentNavigation(quickCheckoutFragment, quickCheckoutNavigator());
            return quickCheckoutFragment;
        }

        /**
         * Injects only the members declared on BaseFragmentNew. It is typed to the base class, so
         * a subclass passed here gets none of its own fields, memory storage included. Screens
         * with extra fields need their own method, as product card and requests have.
         */
        private BaseFragmentNew injectBaseFragmentNew2(BaseFragmentNew baseFragmentNew) {
            BaseFragmentNew_MembersInjector.injectAssistedViewModelFactoryFactory(baseFragmentNew, (AssistedViewModelFactories) appComponent.assistedViewModelFactoriesProvider.get());
            BaseFragmentNew_MembersInjector.injectPreferenceStorage(baseFragmentNew, (PreferenceStorage) appComponent.preferenceStorageProvider.get());
            BaseFragmentNew_MembersInjector.injectErrorParser(baseFragmentNew, appComponent.errorMapper());
            BaseFragmentNew_MembersInjector.injectAnalyticsManager(baseFragmentNew, activityComponent2.createAnalyticsTracker2());
            BaseFragmentNew_MembersInjector.injectRemoteConfigManager(baseFragmentNew, (RemoteConfigManager) appComponent.remoteConfigManagerProvider.get());
            return baseFragmentNew;
        }

        /**
         * Same shape as the organization screen: base members first, then the screen's own
         * view-model factory.
         */
        private RateUsFragment injectRateUsFragment2(RateUsFragment rateUsFragment) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(rateUsFragment, (AssistedViewModelFactories) appComponent.assistedViewModelFactoriesProvider.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(rateUsFragment, (PreferenceStorage) appComponent.preferenceStorageProvider.get());
            BaseFragment_MembersInjector.injectErrorParser(rateUsFragment, appComponent.errorMapper());
            BaseFragment_MembersInjector.injectMemoryStorage(rateUsFragment, (MemoryStorage) appComponent.memoryStorageProvider.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(rateUsFragment, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(rateUsFragment, (RemoteConfigManager) appComponent.remoteConfigManagerProvider.get());
            RateUsFragmentMembersInjector.injectViewModelFactory(rateUsFragment, (ViewModelFactory) appComponent.viewModelFactoryProvider.get());
            return rateUsFragment;
        }

        /**
         * Same shape as the organization screen: base members first, then the screen's own
         * view-model factory.
         */
        private BuyAsJuridicalFragment injectBuyAsJuridicalFragment2(BuyAsJuridicalFragment buyAsJuridicalFragment) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(buyAsJuridicalFragment, (AssistedViewModelFactories) appComponent.assistedViewModelFactoriesProvider.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(buyAsJuridicalFragment, (PreferenceStorage) appComponent.preferenceStorageProvider.get());
            BaseFragment_MembersInjector.injectErrorParser(buyAsJuridicalFragment, appComponent.errorMapper());
            BaseFragment_MembersInjector.injectMemoryStorage(buyAsJuridicalFragment, (MemoryStorage) appComponent.memoryStorageProvider.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(buyAsJuridicalFragment, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(buyAsJuridicalFragment, (RemoteConfigManager) appComponent.remoteConfigManagerProvider.get());
            BuyAsJuridicalFragment_MembersInjector.injectViewModelFactory(buyAsJuridicalFragment, (ViewModelFactory) appComponent.viewModelFactoryProvider.get());
            return buyAsJuridicalFragment;
        }

        /**
         * Same shape as the organization screen. The screen-specific injector here is named
         * without the "Members" part, but it is used the same way.
         */
        private RegionsFragment injectRegions(RegionsFragment regionsFragment) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(regionsFragment, (AssistedViewModelFactories) appComponent.assistedViewModelFactoriesProvider.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(regionsFragment, (PreferenceStorage) appComponent.preferenceStorageProvider.get());
            BaseFragment_MembersInjector.injectErrorParser(regionsFragment, appComponent.errorMapper());
            BaseFragment_MembersInjector.injectMemoryStorage(regionsFragment, (MemoryStorage) appComponent.memoryStorageProvider.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(regionsFragment, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(regionsFragment, (RemoteConfigManager) appComponent.remoteConfigManagerProvider.get());
            RegionsFragmentInjector.injectViewModelFactory(regionsFragment, (ViewModelFactory) appComponent.viewModelFactoryProvider.get());
            return regionsFragment;
        }

        /**
         * Cart follows the extended shape: base members, view-model factory, performance manager
         * from the network bridge, then its own navigation helper.
         */
        private NewCartFragment injectCart(NewCartFragment cartFragment) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(cartFragment, (AssistedViewModelFactories) appComponent.assistedViewModelFactoriesProvider.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(cartFragment, (PreferenceStorage) appComponent.preferenceStorageProvider.get());
            BaseFragment_MembersInjector.injectErrorParser(cartFragment, appComponent.errorMapper());
            BaseFragment_MembersInjector.injectMemoryStorage(cartFragment, (MemoryStorage) appComponent.memoryStorageProvider.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(cartFragment, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(cartFragment, (RemoteConfigManager) appComponent.remoteConfigManagerProvider.get());
            CartFragment_MembersInjector.injectViewModelFactory(cartFragment, (ViewModelFactory) appComponent.viewModelFactoryProvider.get());
            CartFragment_MembersInjector.injectPerformanceManager(cartFragment, activityComponent2.createNetworkBridge());
            CartFragment_MembersInjector.injectFragmentNavigation(cartFragment, cartNavigatorImpl());
            return cartFragment;
        }

        /**
         * Same shape as the organization screen: base members first, then the screen's own
         * view-model factory.
         */
        private RegistrationFragment injectRegistrationFragment2(RegistrationFragment registrationFragment) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(registrationFragment, (AssistedViewModelFactories) appComponent.assistedViewModelFactoriesProvider.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(registrationFragment, (PreferenceStorage) appComponent.preferenceStorageProvider.get());
            BaseFragment_MembersInjector.injectErrorParser(registrationFragment, appComponent.errorMapper());
            BaseFragment_MembersInjector.injectMemoryStorage(registrationFragment, (MemoryStorage) appComponent.memoryStorageProvider.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(registrationFragment, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(registrationFragment, (RemoteConfigManager) appComponent.remoteConfigManagerProvider.get());
            RegistrationFragment_MembersInjector.injectViewModelFactory(registrationFragment, (ViewModelFactory) appComponent.viewModelFactoryProvider.get());
            return registrationFragment;
        }

        /**
         * Bottom sheets go through a separate base injector that sets only two members. This
         * dialog receives no preference storage, memory storage, analytics or remote config. Code
         * in it must not expect those to be assigned.
         */
        private CategoriesBottomSheetDialog injectCategoriesBottomSheet(
                CategoriesBottomSheetDialog categoriesBottomSheetDialog) {
            BaseBottomSheetDialog_MembersInjector.injectAssistedViewModelFactoryFactory(categoriesBottomSheetDialog, (AssistedViewModelFactories) appComponent.assistedViewModelFactoriesProvider.get());
            BaseBottomSheetDialog_MembersInjector.injectErrorParser(categoriesBottomSheetDialog, appComponent.errorMapper());
            return categoriesBottomSheetDialog;
        }

        /**
         * Related products follows the extended shape. Its injector uses set-prefixed names
         * instead of inject-prefixed ones, but the calls assign the same three kinds of member.
         */
        private RelatedProductsFragment injectRelatedProductsFragment2(RelatedProductsFragment relatedProductsFragment) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(relatedProductsFragment, (AssistedViewModelFactories) appComponent.assistedViewModelFactoriesProvider.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(relatedProductsFragment, (PreferenceStorage) appComponent.preferenceStorageProvider.get());
            BaseFragment_MembersInjector.injectErrorParser(relatedProductsFragment, appComponent.errorMapper());
            BaseFragment_MembersInjector.injectMemoryStorage(relatedProductsFragment, (MemoryStorage) appComponent.memoryStorageProvider.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(relatedProductsFragment, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(relatedProductsFragment, (RemoteConfigManager) appComponent.remoteConfigManagerProvider.get());
            RelatedProductsFragmentInjector.setViewModelFactory(relatedProductsFragment, (ViewModelFactory) appComponent.viewModelFactoryProvider.get());
            RelatedProductsFragmentInjector.setPerformanceManager(relatedProductsFragment, activityComponent2.createNetworkBridge());
            RelatedProductsFragmentInjector.setFragmentNavigation(relatedProductsFragment, relatedProductsNavigator());
            return relatedProductsFragment;
        }

        /**
         * Same shape as the organization screen. The injector class name drops the "Fragment"
         * part, but it targets the change-password fragment.
         */
        private ChangePasswordFragment injectChangePasswordFragment2(ChangePasswordFragment changePasswordFragment) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(changePasswordFragment, (AssistedViewModelFactories) appComponent.assistedViewModelFactoriesProvider.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(changePasswordFragment, (PreferenceStorage) appComponent.preferenceStorageProvider.get());
            BaseFragment_MembersInjector.injectErrorParser(changePasswordFragment, appComponent.errorMapper());
            BaseFragment_MembersInjector.injectMemoryStorage(changePasswordFragment, (MemoryStorage) appComponent.memoryStorageProvider.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(changePasswordFragment, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(changePasswordFragment, (RemoteConfigManager) appComponent.remoteConfigManagerProvider.get());
            ChangePasswordMembersInjector.injectViewModelFactory(changePasswordFragment, (ViewModelFactory) appComponent.viewModelFactoryProvider.get());
            return changePasswordFragment;
        }

        /**
         * Requests uses the BaseFragmentNew injector, so memory storage has to come from the
         * screen's own injector, as in the product card. Removing the last assignment would leave
         * that field unset.
         */
        private RequestsFragment injectRequests(RequestsFragment requestsFragment) {
            BaseFragmentNew_MembersInjector.injectAssistedViewModelFactoryFactory(requestsFragment, (AssistedViewModelFactories) appComponent.assistedViewModelFactoriesProvider.get());
            BaseFragmentNew_MembersInjector.injectPreferenceStorage(requestsFragment, (PreferenceStorage) appComponent.preferenceStorageProvider.get());
            BaseFragmentNew_MembersInjector.injectErrorParser(requestsFragment, appComponent.errorMapper());
            BaseFragmentNew_MembersInjector.injectAnalyticsManager(requestsFragment, activityComponent2.createAnalyticsTracker2());
            BaseFragmentNew_MembersInjector.injectRemoteConfigManager(requestsFragment, (RemoteConfigManager) appComponent.remoteConfigManagerProvider.get());
            RequestsFragment_MembersInjector.injectViewModelFactory(requestsFragment, (ViewModelFactory) appComponent.viewModelFactoryProvider.get());
            RequestsFragment_MembersInjector.injectMemoryStorage(requestsFragment, (MemoryStorage) appComponent.memoryStorageProvider.get());
            return requestsFragment;
        }

        /**
         * Same shape as the organization screen: base members first, then the screen's own
         * view-model factory.
         */
        private ChatFragment injectChat(ChatFragment chatFragment) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(chatFragment, (AssistedViewModelFactories) appComponent.assistedViewModelFactoriesProvider.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(chatFragment, (PreferenceStorage) appComponent.preferenceStorageProvider.get());
            BaseFragment_MembersInjector.injectErrorParser(chatFragment, appComponent.errorMapper());
            BaseFragment_MembersInjector.injectMemoryStorage(chatFragment, (MemoryStorage) appComponent.memoryStorageProvider.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(chatFragment, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(chatFragment, (RemoteConfigManager) appComponent.remoteConfigManagerProvider.get());
            ChatFragmentMembersInjector.injectViewModelFactory(chatFragment, (ViewModelFactory) appComponent.viewModelFactoryProvider.get());
            return chatFragment;
        }

        /**
         * This dialog bypasses every base injector. It gets only a view-model factory, the error
         * parser and analytics. No assisted factory, preferences, memory storage or remote config
         * are set, and a new base dependency would not reach it automatically.
         */
        private ReviewBottomDialog injectReviewBottomDialog2(ReviewBottomDialog reviewBottomDialog) {
            // Unlike the base-injected screens, the view-model factory is assigned first here. All
            // three setters come from the dialog's own injector, so there is no base-then-screen
            // order to keep.
            ReviewBottomDialogMembersInjector.injectViewModelFactory(reviewBottomDialog, (ViewModelFactory) appComponent.viewModelFactoryProvider.get());
            ReviewBottomDialogMembersInjector.injectErrorParser(reviewBottomDialog, appComponent.errorMapper());
            ReviewBottomDialogMembersInjector.injectAnalyticsManager(reviewBottomDialog, activityComponent2.createAnalyticsTracker2());
            return reviewBottomDialog;
        }

        /**
         * The smallest injection in this class: only a view-model factory and the error parser. No
         * analytics tracker is assigned, even though the similar review dialog does get one.
         */
        private CheckOrderStatusFragment injectCheckOrderStatus(CheckOrderStatusFragment checkOrderStatusFragment) {
            CheckOrderStatusFragmentMembersInjector.injectViewModelFactory(checkOrderStatusFragment, (ViewModelFactory) appComponent.viewModelFactoryProvider.get());
            CheckOrderStatusFragmentMembersInjector.injectErrorParser(checkOrderStatusFragment, appComponent.errorMapper());
            return checkOrderStatusFragment;
        }

        /**
         * Same shape as the organization screen: base members first, then the screen's own
         * view-model factory.
         */
        private ReviewsAndDiscussionsFragment injectReviewsAndDiscussions(
                ReviewsAndDiscussionsFragment reviewsAndDiscussionsFragment) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(reviewsAndDiscussionsFragment, (AssistedViewModelFactories) appComponent.assistedViewModelFactoriesProvider.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(reviewsAndDiscussionsFragment, (PreferenceStorage) appComponent.preferenceStorageProvider.get());
            BaseFragment_MembersInjector.injectErrorParser(reviewsAndDiscussionsFragment, appComponent.errorMapper());
            BaseFragment_MembersInjector.injectMemoryStorage(reviewsAndDiscussionsFragment, (MemoryStorage) appComponent.memoryStorageProvider.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(reviewsAndDiscussionsFragment, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(reviewsAndDiscussionsFragment, (RemoteConfigManager) appComponent.remoteConfigManagerProvider.get());
            ru.cynetro.vseinstrumenti.ui.reviewsanddiscussions.ReviewsAndDiscussionsFragmentMembersInjector.injectViewModelFactory(reviewsAndDiscussionsFragment, (ViewModelFactory) appComponent.viewModelFactoryProvider.get());
            return reviewsAndDiscussionsFragment;
        }

        /**
         * Checkout follows the extended shape: base members, view-model factory, performance
         * manager, then its own navigation helper.
         */
        private CheckoutFragment injectCheckoutFragment2(CheckoutFragment checkoutFragment) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(checkoutFragment, (AssistedViewModelFactories) appComponent.assistedViewModelFactoriesProvider.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(checkoutFragment, (PreferenceStorage) appComponent.preferenceStorageProvider.get());
            BaseFragment_MembersInjector.injectErrorParser(checkoutFragment, appComponent.errorMapper());
            BaseFragment_MembersInjector.injectMemoryStorage(checkoutFragment, (MemoryStorage) appComponent.memoryStorageProvider.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(checkoutFragment, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(checkoutFragment, (RemoteConfigManager) appComponent.remoteConfigManagerProvider.get());
            CheckoutFragmentMembersInjector.injectViewModelFactory(checkoutFragment, (ViewModelFactory) appComponent.viewModelFactoryProvider.get());
            CheckoutFragmentMembersInjector.injectPerformanceManager(checkoutFragment, activityComponent2.createNetworkBridge());
            CheckoutFragmentMembersInjector.injectFragmentNavigation(checkoutFragment, checkoutNavigator());
            return checkoutFragment;
        }

        /**
         * Reviews follows the extended shape: base members, view-model factory, performance
         * manager, then its own navigation helper.
         */
        private ReviewsFragment injectReviewsFragment2(ReviewsFragment reviewsFragment) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(reviewsFragment, (AssistedViewModelFactories) appComponent.assistedViewModelFactoriesProvider.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(reviewsFragment, (PreferenceStorage) appComponent.preferenceStorageProvider.get());
            BaseFragment_MembersInjector.injectErrorParser(reviewsFragment, appComponent.errorMapper());
            BaseFragment_MembersInjector.injectMemoryStorage(reviewsFragment, (MemoryStorage) appComponent.memoryStorageProvider.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(reviewsFragment, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(reviewsFragment, (RemoteConfigManager) appComponent.remoteConfigManagerProvider.get());
            ReviewsFragmentMembersInjector.injectViewModelFactory(reviewsFragment, (ViewModelFactory) appComponent.viewModelFactoryProvider.get());
            ReviewsFragmentMembersInjector.injectPerformanceManager(reviewsFragment, activityComponent2.createNetworkBridge());
            ReviewsFragmentMembersInjector.injectFragmentNavigation(reviewsFragment, reviewsNavigator());
            return reviewsFragment;
        }

        /**
         * The child catalog screen is filled through the catalog injector, using set-prefixed
         * names as in related products. Its navigation comes from the catalog helper, and the
         * performance manager comes from the network bridge like the other extended screens.
         */
        private ChildCatalogFragment injectChildCatalogFragment2(ChildCatalogFragment childCatalogFragment) {
            BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(childCatalogFragment, (AssistedViewModelFactories) appComponent.assistedViewModelFactoriesProvider.get());
            BaseFragment_MembersInjector.injectPreferenceStorage(childCatalogFragment, (PreferenceStorage) appComponent.preferenceStorageProvider.get());
            BaseFragment_MembersInjector.injectErrorParser(childCatalogFragment, appComponent.errorMapper());
            BaseFragment_MembersInjector.injectMemoryStorage(childCatalogFragment, (MemoryStorage) appComponent.memoryStorageProvider.get());
            BaseFragment_MembersInjector.injectAnalyticsManager(childCatalogFragment, activityComponent2.createAnalyticsTracker2());
            BaseFragment_MembersInjector.injectRemoteConfigManager(childCatalogFragment, (RemoteConfigManager) appComponent.remoteConfigManagerProvider.get());
            CatalogFragmentMembersInjector.setViewModelFactory(childCatalogFragment, (ViewModelFactory) appComponent.viewModelFactoryProvider.get());
            CatalogFragmentMembersInjector.setPerformanceManager(childCatalogFragment, activityComponent2.createNetworkBridge());
            CatalogFragmentMembersInjector.setFragmentNavigation(childCatalogFragment, productNavigatorImpl());
            return childCatalogFragment;
        }
    
  /**
   * Injects members into the fragments and dialogs of one activity. All values come from the two
   * component references below or from this component's provide methods. Each inject method sets
   * fields on the instance it is given and keeps no reference to that instance.
   */
    // ---- members from AppComponent2.9.java
    /**
     * App-wide bindings. Most are read through provider fields with get(); the error parser comes
     * from createCityInteractor().
     */
    /**
     * Activity-level bindings. The analytics tracker and the performance manager are always taken
     * from here, never from appComponent.
     */

    /**
     * Sets the six BaseFragment members, then the view model factory and performance manager that
     * RubricatorDetailedFragment declares itself. The same instance is returned so that a caller
     * can chain calls.
     */
    private RubricatorDetailedFragment injectRubricatorDetailedFragment2(
        RubricatorDetailedFragment instance) {
      // Every BaseFragment subclass here gets these six members in this order. A new fragment type
      // needs the whole block, because the subclass injector calls that follow set only their own
      // fields.
      BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(instance, (AssistedViewModelFactories) appComponent.assistedViewModelFactoriesProvider.get());
      BaseFragment_MembersInjector.injectPreferenceStorage(instance, (PreferenceStorage) appComponent.preferenceStorageProvider.get());
      BaseFragment_MembersInjector.injectErrorParser(instance, appComponent.errorMapper());
      BaseFragment_MembersInjector.injectMemoryStorage(instance, (MemoryStorage) appComponent.memoryStorageProvider.get());
      BaseFragment_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
      BaseFragment_MembersInjector.injectRemoteConfigManager(instance, (RemoteConfigManager) appComponent.remoteConfigManagerProvider.get());
      RubricatorDetailedFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelFactory) appComponent.viewModelFactoryProvider.get());
      // Only this fragment and SearchFragment receive a performance manager. It comes from a call
      // on the activity component each time a fragment is injected, not from a provider's get().
      RubricatorDetailedFragmentMembersInjector.injectPerformanceManager(instance, activityComponent2.createNetworkBridge());
      return instance;
    }

    /**
     * Base block plus the view model factory only. This fragment receives no navigation member,
     * unlike ComparisonFragment.
     */
    private ComparisonCollectionsFragment injectComparisonCollectionsFragment2(
        ComparisonCollectionsFragment instance) {
      BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(instance, (AssistedViewModelFactories) appComponent.assistedViewModelFactoriesProvider.get());
      BaseFragment_MembersInjector.injectPreferenceStorage(instance, (PreferenceStorage) appComponent.preferenceStorageProvider.get());
      BaseFragment_MembersInjector.injectErrorParser(instance, appComponent.errorMapper());
      BaseFragment_MembersInjector.injectMemoryStorage(instance, (MemoryStorage) appComponent.memoryStorageProvider.get());
      BaseFragment_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
      BaseFragment_MembersInjector.injectRemoteConfigManager(instance, (RemoteConfigManager) appComponent.remoteConfigManagerProvider.get());
      ComparisonCollectionsFragmentInjector.injectViewModelFactory(instance, (ViewModelFactory) appComponent.viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * The catalog tab (NewRubricatorFragment): base block plus the view model factory, as RubricatorFragment.
     */
    private ru.cynetro.vseinstrumenti.ui.home.rubricator.NewRubricatorFragment injectNewRubricatorFragment2(
        ru.cynetro.vseinstrumenti.ui.home.rubricator.NewRubricatorFragment instance) {
      BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(instance, (AssistedViewModelFactories) appComponent.assistedViewModelFactoriesProvider.get());
      BaseFragment_MembersInjector.injectPreferenceStorage(instance, (PreferenceStorage) appComponent.preferenceStorageProvider.get());
      BaseFragment_MembersInjector.injectErrorParser(instance, appComponent.errorMapper());
      BaseFragment_MembersInjector.injectMemoryStorage(instance, (MemoryStorage) appComponent.memoryStorageProvider.get());
      BaseFragment_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
      BaseFragment_MembersInjector.injectRemoteConfigManager(instance, (RemoteConfigManager) appComponent.remoteConfigManagerProvider.get());
      ru.cynetro.vseinstrumenti.ui.home.rubricator.NewRubricatorFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelFactory) appComponent.viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Base block plus the view model factory.
     */
    private RubricatorFragment injectRubricatorFragment2(RubricatorFragment instance) {
      BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(instance, (AssistedViewModelFactories) appComponent.assistedViewModelFactoriesProvider.get());
      BaseFragment_MembersInjector.injectPreferenceStorage(instance, (PreferenceStorage) appComponent.preferenceStorageProvider.get());
      BaseFragment_MembersInjector.injectErrorParser(instance, appComponent.errorMapper());
      BaseFragment_MembersInjector.injectMemoryStorage(instance, (MemoryStorage) appComponent.memoryStorageProvider.get());
      BaseFragment_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
      BaseFragment_MembersInjector.injectRemoteConfigManager(instance, (RemoteConfigManager) appComponent.remoteConfigManagerProvider.get());
      // The injector is written with its full package name because it is not among the imports.
      // The detailed rubricator's injector, by contrast, is imported.
      ru.cynetro.vseinstrumenti.ui.home.rubricator.RubricatorFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelFactory) appComponent.viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Base block, then the view model factory, then a navigation member. Of the fragments here,
     * only this one and ShowAnalogsFragment get navigation.
     */
    private ComparisonFragment injectComparisonFragment2(ComparisonFragment instance) {
      BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(instance, (AssistedViewModelFactories) appComponent.assistedViewModelFactoriesProvider.get());
      BaseFragment_MembersInjector.injectPreferenceStorage(instance, (PreferenceStorage) appComponent.preferenceStorageProvider.get());
      BaseFragment_MembersInjector.injectErrorParser(instance, appComponent.errorMapper());
      BaseFragment_MembersInjector.injectMemoryStorage(instance, (MemoryStorage) appComponent.memoryStorageProvider.get());
      BaseFragment_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
      BaseFragment_MembersInjector.injectRemoteConfigManager(instance, (RemoteConfigManager) appComponent.remoteConfigManagerProvider.get());
      ComparisonFragmentInjector.injectViewModelFactory(instance, (ViewModelFactory) appComponent.viewModelFactoryProvider.get());
      // Navigation comes from comparisonNavigation(), a method of this component that is called
      // once per injection. It is not one of the component's provider fields.
      ComparisonFragmentInjector.injectFragmentNavigation(instance, comparisonNavigation());
      return instance;
    }

    /**
     * Same shape as RubricatorDetailedFragment: base block, view model factory, then performance
     * manager.
     */
    private SearchFragment injectSearchFragment2(SearchFragment instance) {
      BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(instance, (AssistedViewModelFactories) appComponent.assistedViewModelFactoriesProvider.get());
      BaseFragment_MembersInjector.injectPreferenceStorage(instance, (PreferenceStorage) appComponent.preferenceStorageProvider.get());
      BaseFragment_MembersInjector.injectErrorParser(instance, appComponent.errorMapper());
      BaseFragment_MembersInjector.injectMemoryStorage(instance, (MemoryStorage) appComponent.memoryStorageProvider.get());
      BaseFragment_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
      BaseFragment_MembersInjector.injectRemoteConfigManager(instance, (RemoteConfigManager) appComponent.remoteConfigManagerProvider.get());
      SearchFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelFactory) appComponent.viewModelFactoryProvider.get());
      SearchFragmentMembersInjector.injectPerformanceManager(instance, activityComponent2.createNetworkBridge());
      return instance;
    }

    /**
     * Base block plus the view model factory.
     */
    private DescriptionFragment injectDescriptionFragment2(DescriptionFragment instance) {
      BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(instance, (AssistedViewModelFactories) appComponent.assistedViewModelFactoriesProvider.get());
      BaseFragment_MembersInjector.injectPreferenceStorage(instance, (PreferenceStorage) appComponent.preferenceStorageProvider.get());
      BaseFragment_MembersInjector.injectErrorParser(instance, appComponent.errorMapper());
      BaseFragment_MembersInjector.injectMemoryStorage(instance, (MemoryStorage) appComponent.memoryStorageProvider.get());
      BaseFragment_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
      BaseFragment_MembersInjector.injectRemoteConfigManager(instance, (RemoteConfigManager) appComponent.remoteConfigManagerProvider.get());
      DescriptionFragmentInjector.injectViewModelFactory(instance, (ViewModelFactory) appComponent.viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Base block plus the view model factory.
     */
    private SearchOrganizationFragment injectSearchOrganizationFragment2(
        SearchOrganizationFragment instance) {
      BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(instance, (AssistedViewModelFactories) appComponent.assistedViewModelFactoriesProvider.get());
      BaseFragment_MembersInjector.injectPreferenceStorage(instance, (PreferenceStorage) appComponent.preferenceStorageProvider.get());
      BaseFragment_MembersInjector.injectErrorParser(instance, appComponent.errorMapper());
      BaseFragment_MembersInjector.injectMemoryStorage(instance, (MemoryStorage) appComponent.memoryStorageProvider.get());
      BaseFragment_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
      BaseFragment_MembersInjector.injectRemoteConfigManager(instance, (RemoteConfigManager) appComponent.remoteConfigManagerProvider.get());
      SearchOrganizationFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelFactory) appComponent.viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Base block plus the view model factory.
     */
    private DiscussionsFragment injectDiscussionsDependencies(DiscussionsFragment instance) {
      BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(instance, (AssistedViewModelFactories) appComponent.assistedViewModelFactoriesProvider.get());
      BaseFragment_MembersInjector.injectPreferenceStorage(instance, (PreferenceStorage) appComponent.preferenceStorageProvider.get());
      BaseFragment_MembersInjector.injectErrorParser(instance, appComponent.errorMapper());
      BaseFragment_MembersInjector.injectMemoryStorage(instance, (MemoryStorage) appComponent.memoryStorageProvider.get());
      BaseFragment_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
      BaseFragment_MembersInjector.injectRemoteConfigManager(instance, (RemoteConfigManager) appComponent.remoteConfigManagerProvider.get());
      DiscussionsFragmentInjector.injectViewModelFactory(instance, (ViewModelFactory) appComponent.viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * The only bottom sheet here that goes through BaseBottomSheetDialog's injector, and it gets
     * just two members: the assisted factory and the error parser. Preference storage, memory
     * storage, analytics and remote config are never set on this dialog here.
     */
    private SelectOrganizationBottomDialog injectSelectOrganizationBottomDialog2(
        SelectOrganizationBottomDialog instance) {
      BaseBottomSheetDialog_MembersInjector.injectAssistedViewModelFactoryFactory(instance, (AssistedViewModelFactories) appComponent.assistedViewModelFactoriesProvider.get());
      BaseBottomSheetDialog_MembersInjector.injectErrorParser(instance, appComponent.errorMapper());
      return instance;
    }

    /**
     * Base block plus the view model factory.
     */
    private DocumentsFragment injectDocumentsDependencies(DocumentsFragment instance) {
      BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(instance, (AssistedViewModelFactories) appComponent.assistedViewModelFactoriesProvider.get());
      BaseFragment_MembersInjector.injectPreferenceStorage(instance, (PreferenceStorage) appComponent.preferenceStorageProvider.get());
      BaseFragment_MembersInjector.injectErrorParser(instance, appComponent.errorMapper());
      BaseFragment_MembersInjector.injectMemoryStorage(instance, (MemoryStorage) appComponent.memoryStorageProvider.get());
      BaseFragment_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
      BaseFragment_MembersInjector.injectRemoteConfigManager(instance, (RemoteConfigManager) appComponent.remoteConfigManagerProvider.get());
      DocumentsFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelFactory) appComponent.viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Base block, view model factory, then one payment-related member.
     */
    private SelectPaymentTypeFragment injectSelectPaymentTypeFragment2(
        SelectPaymentTypeFragment instance) {
      BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(instance, (AssistedViewModelFactories) appComponent.assistedViewModelFactoriesProvider.get());
      BaseFragment_MembersInjector.injectPreferenceStorage(instance, (PreferenceStorage) appComponent.preferenceStorageProvider.get());
      BaseFragment_MembersInjector.injectErrorParser(instance, appComponent.errorMapper());
      BaseFragment_MembersInjector.injectMemoryStorage(instance, (MemoryStorage) appComponent.memoryStorageProvider.get());
      BaseFragment_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
      BaseFragment_MembersInjector.injectRemoteConfigManager(instance, (RemoteConfigManager) appComponent.remoteConfigManagerProvider.get());
      SelectPaymentTypeFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelFactory) appComponent.viewModelFactoryProvider.get());
      // The value passed to injectYandexCheckout is whatever commonNavigator() returns at the
      // moment of injection. It is set after the view model factory, in the same way as the other
      // extra members.
      SelectPaymentTypeFragmentMembersInjector.injectYandexCheckout(instance, commonNavigator());
      return instance;
    }

    /**
     * Base block plus the view model factory.
     */
    private EditOrganizationFragment injectEditOrganizationFragment2(
        EditOrganizationFragment instance) {
      BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(instance, (AssistedViewModelFactories) appComponent.assistedViewModelFactoriesProvider.get());
      BaseFragment_MembersInjector.injectPreferenceStorage(instance, (PreferenceStorage) appComponent.preferenceStorageProvider.get());
      BaseFragment_MembersInjector.injectErrorParser(instance, appComponent.errorMapper());
      BaseFragment_MembersInjector.injectMemoryStorage(instance, (MemoryStorage) appComponent.memoryStorageProvider.get());
      BaseFragment_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
      BaseFragment_MembersInjector.injectRemoteConfigManager(instance, (RemoteConfigManager) appComponent.remoteConfigManagerProvider.get());
      EditOrganizationFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelFactory) appComponent.viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Base block plus the view model factory.
     */
    private SelfDeliveryMapFragment injectSelfDeliveryMapDependencies(
        SelfDeliveryMapFragment instance) {
      BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(instance, (AssistedViewModelFactories) appComponent.assistedViewModelFactoriesProvider.get());
      BaseFragment_MembersInjector.injectPreferenceStorage(instance, (PreferenceStorage) appComponent.preferenceStorageProvider.get());
      BaseFragment_MembersInjector.injectErrorParser(instance, appComponent.errorMapper());
      BaseFragment_MembersInjector.injectMemoryStorage(instance, (MemoryStorage) appComponent.memoryStorageProvider.get());
      BaseFragment_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
      BaseFragment_MembersInjector.injectRemoteConfigManager(instance, (RemoteConfigManager) appComponent.remoteConfigManagerProvider.get());
      SelfDeliveryMapFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelFactory) appComponent.viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Base block plus the view model factory.
     */
    private EditProfileFragment injectEditProfileFragment2(EditProfileFragment instance) {
      BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(instance, (AssistedViewModelFactories) appComponent.assistedViewModelFactoriesProvider.get());
      BaseFragment_MembersInjector.injectPreferenceStorage(instance, (PreferenceStorage) appComponent.preferenceStorageProvider.get());
      BaseFragment_MembersInjector.injectErrorParser(instance, appComponent.errorMapper());
      BaseFragment_MembersInjector.injectMemoryStorage(instance, (MemoryStorage) appComponent.memoryStorageProvider.get());
      BaseFragment_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
      BaseFragment_MembersInjector.injectRemoteConfigManager(instance, (RemoteConfigManager) appComponent.remoteConfigManagerProvider.get());
      EditProfileFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelFactory) appComponent.viewModelFactoryProvider.get());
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
      EdmsRequestFormMembersInjector.injectErrorParser(instance, appComponent.errorMapper());
      EdmsRequestFormMembersInjector.injectViewModelFactory(instance, (ViewModelFactory) appComponent.viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Base block plus the view model factory.
     */
    private ShopsMapFragment injectShopsMapDependencies(ShopsMapFragment instance) {
      BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(instance, (AssistedViewModelFactories) appComponent.assistedViewModelFactoriesProvider.get());
      BaseFragment_MembersInjector.injectPreferenceStorage(instance, (PreferenceStorage) appComponent.preferenceStorageProvider.get());
      BaseFragment_MembersInjector.injectErrorParser(instance, appComponent.errorMapper());
      BaseFragment_MembersInjector.injectMemoryStorage(instance, (MemoryStorage) appComponent.memoryStorageProvider.get());
      BaseFragment_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
      BaseFragment_MembersInjector.injectRemoteConfigManager(instance, (RemoteConfigManager) appComponent.remoteConfigManagerProvider.get());
      ShopsMapFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelFactory) appComponent.viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Uses its own injector for all four members and no base-class injector. No memory storage or
     * remote config is set here, so code in this dialog cannot expect them from this component.
     */
    private FastFiltersBottomDialog injectFastFiltersBottomDialog2(FastFiltersBottomDialog instance) {
      FastFiltersBottomDialog_MembersInjector.injectErrorParser(instance, appComponent.errorMapper());
      FastFiltersBottomDialog_MembersInjector.injectPreferenceStorage(instance, (PreferenceStorage) appComponent.preferenceStorageProvider.get());
      FastFiltersBottomDialog_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
      FastFiltersBottomDialog_MembersInjector.injectViewModelFactory(instance, (ViewModelFactory) appComponent.viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Base block, view model factory, then navigation.
     */
    private ShowAnalogsFragment injectShowAnalogsDependencies(ShowAnalogsFragment instance) {
      BaseFragment_MembersInjector.injectAssistedViewModelFactoryFactory(instance, (AssistedViewModelFactories) appComponent.assistedViewModelFactoriesProvider.get());
      BaseFragment_MembersInjector.injectPreferenceStorage(instance, (PreferenceStorage) appComponent.preferenceStorageProvider.get());
      BaseFragment_MembersInjector.injectErrorParser(instance, appComponent.errorMapper());
      BaseFragment_MembersInjector.injectMemoryStorage(instance, (MemoryStorage) appComponent.memoryStorageProvider.get());
      BaseFragment_MembersInjector.injectAnalyticsManager(instance, activityComponent2.createAnalyticsTracker2());
      BaseFragment_MembersInjector.injectRemoteConfigManager(instance, (RemoteConfigManager) appComponent.remoteConfigManagerProvider.get());
      ShowAnalogsFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelFactory) appComponent.viewModelFactoryProvider.get());
      // Like ComparisonFragment, this fragment gets a navigation member. Here it comes from
      // relatedProductsNavigator(), called once per injection.
      ShowAnalogsFragment_MembersInjector.injectFragmentNavigation(instance, relatedProductsNavigator());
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
    public void inject(WhatImproveFragment fragment) {
      injectWhatImproveFragment2(fragment);
    }

    @Override
    public void injectBestPriceDialog(BestPriceBottomDialog fragment) {
    }

    @Override
    public void injectFavoritesFragment(FavoritesFragment fragment) {
      injectFavoritesFragment2(fragment);
    }

    @Override
    public void inject(NewCartFragment fragment) {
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
    public void injectPageFragment(OnboardingPageFragment fragment) {
      injectOnboardingPageFragment2(fragment);
    }

    /**
     * Forwards to the helper above, which sets exactly two members and skips the base-dialog
     * block.
     */
    @Override
    public void inject(EdmsRequestFormBottomDialog fragment) {
      injectEdmsRequestFormDependencies(fragment);
    }

    @Override
    public void inject(BarcodeSearchHistoryFragment fragment) {
      injectBarcodeSearchHistory(fragment);
    }

    @Override
    public void injectOfferConsumablesBottomSheetDialog(OfferConsumablesBottomSheetDialog fragment) {
      injectOfferConsumablesBottomSheetDialog2(fragment);
    }

    @Override
    public void injectDialog(ShareCartBottomDialog fragment) {
      // Forwards to the helper above, which sets only the analytics tracker.
      injectShareCartDependencies(fragment);
    }

    /**
     * The parameter type is written in full because only the ui.info package's InfoFragment is
     * imported.
     */
    @Override
    public void inject(ru.cynetro.vseinstrumenti.ui.info.page.InfoPageFragment fragment) {
      injectPageInfoPageFragment2(fragment);
    }

    @Override
    public void inject(WriteReviewFragment fragment) {
      injectWriteReviewFragment2(fragment);
    }

    @Override
    public void injectStreamFragment(StreamFragment fragment) {
      injectStreamFragment2(fragment);
    }

    @Override
    public void injectArticleContentBottomDialog(ArticleContentBottomDialog fragment) {
    }

    @Override
    public void injectProductCardFragment(ProductCardFragment fragment) {
      injectProductCard(fragment);
    }

    @Override
    public void injectFragment(AuthOrRegFragment fragment) {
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
    public void inject(CategoriesBottomSheetDialog fragment) {
      injectCategoriesBottomSheet(fragment);
    }

    @Override
    public void inject(PromocodesFragment fragment) {
      injectPromocodes(fragment);
    }

    @Override
    public void onLocationRequestError(DialogLocationRequestError fragment) {
    }

    @Override
    public void injectFragment(GiftFragment fragment) {
      injectGiftFragment2(fragment);
    }

    @Override
    public void injectFileMenuBottomDialog(FileMenuBottomDialog fragment) {
    }

    @Override
    public void inject(PromoFragment fragment) {
      injectPromo(fragment);
    }

    @Override
    public void injectListOrganizationsFragment(ListOrganizationsFragment fragment) {
      injectListOrganizationsFragment2(fragment);
    }

    @Override
    public void injectShowAnalogsFragment(ShowAnalogsFragment fragment) {
      // Forwards to the helper above, which also sets navigation. Skipping this call would leave
      // that member unset.
      injectShowAnalogsDependencies(fragment);
    }

    @Override
    public void injectFragment(DocumentsFragment fragment) {
      // Forwards to the helper above, which gives the fragment the base block plus a view model
      // factory.
      injectDocumentsDependencies(fragment);
    }

    @Override
    public void injectSpecialProductsPageFragment(SpecialProductsPageFragment fragment) {
      injectSpecialProductsPageFragment2(fragment);
    }

    @Override
    public void injectFavoriteMakesFragment(FavoriteMakesFragment fragment) {
      injectFavoriteMakesFragment2(fragment);
    }

    @Override
    public void inject(PdfViewerFragment fragment) {
      injectPdfViewerFragment2(fragment);
    }

    @Override
    public void injectActionsChildFragment(ActionsChildFragment fragment) {
      injectActionsChildFragment2(fragment);
    }

    @Override
    public void inject(RegionsFragment fragment) {
      injectRegions(fragment);
    }

    @Override
    public void injectSubscriptionOptions(SubscriptionOptionsBottomDialog fragment) {
    }

    @Override
    public void inject(CartAuthPriceBottomDialog fragment) {
    }

    @Override
    public void inject(LandingB2BFragment fragment) {
      injectLandingB2BFragment2(fragment);
    }

    @Override
    public void injectFragment(PromocodeFragment fragment) {
      injectPromocode(fragment);
    }

    @Override
    public void injectFirstPageFragment(OnboardingFirstPageFragment fragment) {
      injectOnboardingFirstPageFragment2(fragment);
    }

    @Override
    public void inject(PromoForReviewBottomDialog fragment) {
    }

    @Override
    public void injectShopsMapFragment(ShopsMapFragment fragment) {
      // Forwards to the helper above, which gives the fragment the base block plus a view model
      // factory.
      injectShopsMapDependencies(fragment);
    }

    @Override
    public void injectInfoFragment(InfoFragment fragment) {
      injectInfoFragment2(fragment);
    }

    @Override
    public void injectReceiptUrlDialog(OrderReceiptUrlBottomDialog fragment) {
    }

    @Override
    public void injectChatFragment(ChatFragment fragment) {
      injectChat(fragment);
    }

    @Override
    public void injectQualityInfoBottomDialog(QualityInfoBottomDialog fragment) {
    }

    @Override
    public void injectMyAddressesFragment(MyAddressesFragment fragment) {
      injectMyAddressesFragment2(fragment);
    }

    @Override
    public void injectOnOrderInformerBottomDialog(OnOrderInformerBottomDialog fragment) {
    }

    @Override
    public void injectFragment(TagsFragment fragment) {
      injectTagsFragment2(fragment);
    }

    @Override
    public void inject(BarcodeScannerFragment fragment) {
      injectBarcodeScanner(fragment);
    }

    @Override
    public void inject(OrganizationOnboardingDialog fragment) {
    }

    @Override
    public void injectCheckOrderStatusFragment(CheckOrderStatusFragment fragment) {
      injectCheckOrderStatus(fragment);
    }

    @Override
    public void injectDialog(OnboardingCartShareDialog fragment) {
    }
  
  /**
   * Per-fragment component. Every factory method below builds a fresh navigator on each call, so
   * two callers never share one instance, and nothing here is cached between injections.
   */
    // ---- members from AppComponent2.10.java
    /**
     * Self-reference of the same instance the fields belong to; it always equals this.
     */
    private final FragmentComponentImpl fragmentComponent = this;

    /**
     * Singleton-level parent, the source of the application context module and the preference
     * storage provider used by the navigator factories.
     */


    /**
     * The enclosing activity's component; a() forwards to it rather than producing its own value.
     */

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
    public void injectFragment(QuickCheckoutFragment fragment) {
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

    ru.cynetro.vseinstrumenti.ui.productcard.ProductCardActions productCardNavigator() {
      return new ru.cynetro.vseinstrumenti.ui.productcard.ProductCardActions(
          dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule));
    }

    // Dialogs without injected members get empty injection methods.
    @Override
    public void inject(InstallmentPlanBottomDialog dialog) {}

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

    ru.cynetro.vseinstrumenti.ui.promo.PromoNavigationFactory promoNavigator() {
      return new ru.cynetro.vseinstrumenti.ui.promo.PromoNavigationFactory(
          dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule),
          (PreferenceStorage) appComponent.preferenceStorageProvider.get());
    }

    @Override
    public void inject(OrganizationDetailsFragment fragment) {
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

    ru.cynetro.vseinstrumenti.ui.product.gift.GiftRequestFactory giftNavigator() {
      return new ru.cynetro.vseinstrumenti.ui.product.gift.GiftRequestFactory(
          dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule));
    }

    ru.cynetro.vseinstrumenti.ui.product.relatedproducts.RelatedProductsNavigator relatedProductsNavigator() {
      return new ru.cynetro.vseinstrumenti.ui.product.relatedproducts.RelatedProductsNavigator(
          dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule),
          (PreferenceStorage) appComponent.preferenceStorageProvider.get());
    }

    @Override
    public void injectSurveyDialog(OrderCancellationSurveyBottomDialog dialog) {
      injectOrderCancellationSurveyBottomDialog2(dialog);
    }

    @Override
    public void inject(FastFiltersBottomDialog dialog) {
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
    public void injectFragment(RegistrationFragment fragment) {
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
    yandexcheckout.YandexCheckoutLauncher commonNavigator() {
      return new yandexcheckout.YandexCheckoutLauncher(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule),
          (PreferenceStorage) appComponent.preferenceStorageProvider.get());
    }

    /**
     * Delegates to the activity component so every fragment in one activity gets the activity's
     * result instead of a per-fragment one.
     */
    @Override
    public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityComponent2.getHiltInternalFactoryFactory();
    }

    @Override
    public void injectFragment(TreatmentsFragment fragment) {
      injectTreatmentsFragment2(fragment);
    }

    @Override
    public void injectSmsCodeFragment(SmsCodeFragment fragment) {
      injectSmsCodeFragment2(fragment);
    }

    @Override
    public void inject(HolidayFragment fragment) {
      injectHolidayFragment2(fragment);
    }

    @Override
    public void injectDealerInfoFragment(DealerInfoDialogFragment fragment) {}

    @Override
    public void injectWholesaleDiscountBottomDialog(WholesaleDiscountBottomDialog dialog) {}

    @Override
    public void injectMakesOnboardingBottomDialog(MakesOnboardingBottomDialog dialog) {}

    @Override
    public void inject(AuthRequiredForReviewBottomDialog dialog) {}

    @Override
    public void inject(OnboardingBarcodeSearchHistory history) {}

    @Override
    public void injectPickDatesBottomSheetDialog(PickDatesBottomSheetDialog dialog) {}

    public void injectConnectEdmsBottomDialog(ConnectEdmsBottomDialog dialog) {}

    public void injectOrganizationContextActionsBottomDialog(OrganizationContextActionsBottomDialog dialog) {}

    @Override
    public void inject(CabinetExtendedAccessOnboardingDialog dialog) {}

    @Override
    public void injectErrorFileDialog(ErrorFileDialog dialog) {}

    @Override
    public void inject(PaymentFragment fragment) {
      injectPaymentFragment2(fragment);
    }

    @Override
    public void injectOnboardingProductsModeDialog(OnboardingProductsModeDialog dialog) {}

    @Override
    public void injectArticleFragment(ArticleFragment fragment) {
      injectArticleFragment2(fragment);
    }

    public void injectOrganizationEdmsStatusBottomDialog(OrganizationEdmsStatusBottomDialog dialog) {}

    @Override
    public void onConfirmationDialog(ConfirmationBottomDialog dialog) {}

    @Override
    public void inject(ChildCatalogFragment fragment) {
      injectChildCatalogFragment2(fragment);
    }

    @Override
    public void inject(EditOrganizationFragment fragment) {
      injectEditOrganizationFragment2(fragment);
    }

    @Override
    public void injectQRCodeBottomDialog(QRCodeBottomDialog dialog) {}

    @Override
    public void injectMainPopupBottomDialog(MainPopupBottomDialog dialog) {}

    @Override
    public void inject(OnboardingFavoriteMakesDialog dialog) {}

    @Override
    public void injectSearchFragment(SearchFragment fragment) {
      injectSearchFragment2(fragment);
    }

    @Override
    public void inject(CabinetWholesaleDiscountOnboardingDialog dialog) {}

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
    public void injectNewRubricatorFragment(ru.cynetro.vseinstrumenti.ui.home.rubricator.NewRubricatorFragment fragment) {
      injectNewRubricatorFragment2(fragment);
    }

    @Override
    public void inject(RubricatorFragment fragment) {
      injectRubricatorFragment2(fragment);
    }

    @Override
    public void onEnableLocationDialog(EnableLocationBottomDialog dialog) {}

    @Override
    public void injectNewMainFragment(NewMainFragment fragment) {
      injectMainFragment2(fragment);
    }

    @Override
    public void inject(BuyPackBottomDialog dialog) {}

    @Override
    public void inject(DialogEditOrganizationOnboarding onboarding) {}

    @Override
    public void injectRubricatorDetailedFragment(RubricatorDetailedFragment fragment) {
      injectRubricatorDetailedFragment2(fragment);
    }

    @Override
    public void inject(InformerBottomDialog dialog) {}

    @Override
    public void inject(SelectPhotoBottomDialog dialog) {}

    @Override
    public void inject(SelectPaymentTypeFragment fragment) {
      injectSelectPaymentTypeFragment2(fragment);
    }

    @Override
    public void injectDialog(DiscussionBottomDialog dialog) {}

    @Override
    public void injectMoreFragment(MoreFragment fragment) {
      injectMoreFragment2(fragment);
    }

    @Override
    public void injectChatMenuDialog(ChatMenuDialog dialog) {}

    @Override
    public void injectFragment(LoginWithPasswordFragment fragment) {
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
    public void injectFragment(AddMediaFragment fragment) {
      injectAddMediaFragment2(fragment);
    }

    @Override
    public void inject(GetOrderByCodeInfoBottomDialog dialog) {}

    @Override
    public void injectFragment(RateUsFragment fragment) {
      injectRateUsFragment2(fragment);
    }

    @Override
    public void injectReviewProductBottomDialog(ReviewProductBottomDialog dialog) {}

    @Override
    public void inject(ProductsHistoryFragment fragment) {
      injectProductsHistoryFragment2(fragment);
    }

    @Override
    public void inject(ExperienceUsageBottomDialog dialog) {}

    @Override
    public void inject(PostpayContractFragment fragment) {
      injectPostpayContractFragment2(fragment);
    }

    @Override
    public void inject(HistoryFragment fragment) {
      injectHistoryFragment2(fragment);
    }

    @Override
    public void inject(WorkTypeCategoriesFragment fragment) {
      injectWorkTypeCategoriesFragment2(fragment);
    }

    public void injectOnboardingBarcodeScannerDialog(OnboardingBarcodeScannerDialog dialog) {}

    @Override
    public void injectDescriptionFragment(DescriptionFragment fragment) {
      injectDescriptionFragment2(fragment);
    }

    @Override
    public void injectRatingInfoFragment(RatingInfoDialogFragment fragment) {}

    @Override
    public void injectProductDeliveryOptionFragment(ProductDeliveryOptionFragment fragment) {
      injectProductDeliveryOptionFragment2(fragment);
    }

    @Override
    public void injectOrderFragment(OrderFragment fragment) {
      injectOrderFragment2(fragment);
    }

    @Override
    public void inject(ChooseSortTypeBottomDialog dialog) {}

    @Override
    public void injectDialog(ReviewBottomDialog dialog) {
      injectReviewBottomDialog2(dialog);
    }

    @Override
    public void injectCheckoutFragment(CheckoutFragment fragment) {
      injectCheckoutFragment2(fragment);
    }

    @Override
    public void inject(ComparisonFragment fragment) {
      injectComparisonFragment2(fragment);
    }

    @Override
    public void injectFragment(WriteReviewSuccessFragment fragment) {
      injectWriteReviewSuccessFragment2(fragment);
    }

    @Override
    public void onDialogSelected(SimpleBottomDialog dialog) {}

    @Override
    public void injectFragment(ThankYouFragment fragment) {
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
    public void inject(ComparisonCollectionsFragment fragment) {
      injectComparisonCollectionsFragment2(fragment);
    }

    @Override
    public void injectDialog(ExtendedAccessBottomDialog dialog) {}

    @Override
    public void injectSpecialProductsFragment(SpecialProductsFragment fragment) {
      injectSpecialProductsFragment2(fragment);
    }

    @Override
    public void inject(BuyAsJuridicalFragment fragment) {
      injectBuyAsJuridicalFragment2(fragment);
    }

    @Override
    public void injectViewedProductsFragment(ViewedProductsFragment fragment) {
      injectViewedProductsFragment2(fragment);
    }

    @Override
    public void injectFragment(EditProfileFragment fragment) {
      injectEditProfileFragment2(fragment);
    }

    @Override
    public void inject(SearchOrganizationFragment fragment) {
      injectSearchOrganizationFragment2(fragment);
    }

    @Override
    public void inject(WorkTypeChildCategoriesFragment fragment) {
      injectWorkTypeChildCategoriesFragment2(fragment);
    }

    @Override
    public void inject(PricesForB2BAndB2CBottomDialog dialog) {}

    @Override
    public void injectFragment(StreamsFragment fragment) {
      injectStreamsFragment2(fragment);
    }

    @Override
    public void inject(AddOrganizationFragment fragment) {
      injectAddOrganizationFragment2(fragment);
    }
  
  

    @Override
    public void injectConnectEdmsBottomDialog(ru.cynetro.vseinstrumenti.ui.home.main._new.ConnectEdmsBottomDialog fragment) {
    }

    @Override
    public void injectMakesOnboardingBottomDialog(ru.cynetro.vseinstrumenti.ui.home.main._new.MakesOnboardingBottomDialog fragment) {
    }

    @Override
    public void inject(ru.cynetro.vseinstrumenti.ui.product.ProductAuthPriceBottomDialog fragment) {
    }

    @Override
    public void injectLabelInfoBottomDialog(ru.cynetro.vseinstrumenti.ui.product.bottomsheetpromo.LabelInfoBottomDialog fragment) {
    }
  }

  private static final class ServiceBuilder implements dagger.hilt.android.internal.builders.ServiceComponentBuilder {
    /**
     * Stays null until service(Service) is called; build() depends on it being set first.
     */
    private Service service;

    private final AppComponentImpl appComponent;

    private ServiceBuilder(AppComponentImpl appComponent) {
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
      this.service = dagger.internal.Preconditions.checkNotNull(service);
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

    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private ViewModelBuilder(AppComponentImpl appComponent,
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
    public dagger.hilt.android.components.ViewModelComponent build() {
      dagger.internal.Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      dagger.internal.Preconditions.checkBuilderRequirement(lifecycle, dagger.hilt.android.ViewModelLifecycle.class);
      return new ViewModelCImpl(appComponent, activityRetainedComponent, savedStateHandle, lifecycle);
    }

    /**
     * Setter paired with viewModelLifecycle() below; both store their argument after dagger.internal.Preconditions.checkNotNull and return
     * this for chaining.
     */
    @Override
    public ViewModelBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = dagger.internal.Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelBuilder viewModelLifecycle(dagger.hilt.android.ViewModelLifecycle lifecycle) {
      this.lifecycle = dagger.internal.Preconditions.checkNotNull(lifecycle);
      return this;
    }
  }

  /**
   * Builder for the per-fragment component. It carries all three ancestors so the resulting
   * FragmentComponentImpl can reach singleton, activity-retained and activity bindings.
   */

  private static final class FragmentBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
    private Fragment fragment;

    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final ActivityCImpl activityComponent;

    private FragmentBuilder(AppComponentImpl appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent, ActivityCImpl activityComponent) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
    }

    /**
     * The fragment set through fragment() is passed to dagger.internal.Preconditions.checkBuilderRequirement and then into the new component. Each
     * build() call yields a separate FragmentComponentImpl, even for the same fragment.
     */
    @Override
    public dagger.hilt.android.components.FragmentComponent build() {
      dagger.internal.Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentComponentImpl(appComponent, activityRetainedComponent, activityComponent, fragment);
    }

    /**
     * Declared as Fragment from androidx, so platform fragments cannot be passed here. Returns
     * this for chaining.
     */
    @Override
    public FragmentBuilder fragment(Fragment fragment) {
      this.fragment = dagger.internal.Preconditions.checkNotNull(fragment);
      return this;
    }
  }

  /**
   * Builder for the activity component, which takes both the singleton and the activity-retained
   * parents. Activity-retained state therefore outlives the ActivityCImpl built here.
   */

  private static final class ActivityBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
    private Activity activity;

    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private ActivityBuilder(AppComponentImpl appComponent,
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
      this.activity = dagger.internal.Preconditions.checkNotNull(activity);
      return this;
    }

    /**
     * A new ActivityCImpl per call. The activity field goes through dagger.internal.Preconditions.checkBuilderRequirement first, so
     * building without calling activity(Activity) does not reach the constructor with that field
     * unchecked.
     */
    @Override
    public dagger.hilt.android.components.ActivityComponent build() {
      dagger.internal.Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(appComponent, activityRetainedComponent, activity);
    }
  }

  /**
   * Builder for the activity-retained component, which needs only the singleton parent plus a
   * dagger.hilt.android.internal.managers.SavedStateHandleHolder value supplied through savedStateHandleHolder().
   */

  private static final class ActivityRetainedBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
    private dagger.hilt.android.internal.managers.SavedStateHandleHolder holder;

    private final AppComponentImpl appComponent;

    private ActivityRetainedBuilder(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * The dagger.hilt.android.internal.managers.SavedStateHandleHolder value is passed through dagger.internal.Preconditions.checkBuilderRequirement and then handed to the new component together
     * with the singleton parent.
     */
    @Override
    public dagger.hilt.android.components.ActivityRetainedComponent build() {
      dagger.internal.Preconditions.checkBuilderRequirement(holder, dagger.hilt.android.internal.managers.SavedStateHandleHolder.class);
      return new ActivityRetainedComponentImpl(appComponent, holder);
    }

    /**
     * Stores the value after dagger.internal.Preconditions.checkNotNull and returns this. A later call overwrites it for the next
     * build().
     */
    @Override
    public ActivityRetainedBuilder savedStateHandleHolder(dagger.hilt.android.internal.managers.SavedStateHandleHolder holder) {
      this.holder = dagger.internal.Preconditions.checkNotNull(holder);
      return this;
    }
  }
}

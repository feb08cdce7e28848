/*
 * Activity-scope Hilt component type. It implements Hilt's ActivityComponent, the entry points for
 * default ViewModel factories and for building fragment components, and one injector interface per
 * listed activity, so a single generated component can inject each of them. The body is empty, so
 * every injection method comes from the implemented interfaces.
 */
package app.di2;

import address.AddressesMapActivityComponent;
import address.AddressesActivityComponent;

import components.ManufacturersFiltersActivityComponent;

import customerdi.CustomerActivityComponent;

import dagger.hilt.android.components.ActivityComponent;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import deferment.DefermentPayActivityInjector;

import di.InformationActivityComponent;
import di.OrganizationActivity_GeneratedInjector;
import di.ReportComponent;
import di.WebViewActivityComponent;

import fullfilters.FullListFilterActivityInjector;

import injectors.UpdateActivity_GeneratedInjector;

import recipient.OtherRecipientMembersInjector;

import ru.cynetro.vseinstrumenti.ui.base.ActivityInjector;
import ru.cynetro.vseinstrumenti.ui.filter.redesign.detailed.DetailedFilterActivityInjector;
import ru.cynetro.vseinstrumenti.ui.filter.redesign.main.RedesignFiltersActivityInjector;
import ru.cynetro.vseinstrumenti.ui.info.page.InfoPageActivityComponent;
import ru.cynetro.vseinstrumenti.ui.onboarding.OnboardingActivityComponent;
import ru.cynetro.vseinstrumenti.ui.home.HomeActivity_GeneratedInjector;
import ru.cynetro.vseinstrumenti.ui.player.PlayerActivity_GeneratedInjector;
import ru.cynetro.vseinstrumenti.ui.requests.RequestsActivity_GeneratedInjector;
import ru.cynetro.vseinstrumenti.ui.splash.SplashActivity_GeneratedInjector;
import ru.cynetro.vseinstrumenti.ui.steponboarding.StepOnboardingActivity_GeneratedInjector;

import searchhistory.AuthOrRegFlowActivityComponent;

import servicereview.SearchOrganizationViewModel;

/**
 * di.ActivityComponent is written fully qualified because the simple name ActivityComponent
 * already refers to Hilt's imported type, and the app.* and debug injectors are qualified because
 * they are not imported. SearchOrganizationViewModel sits in this implements list, so it is an
 * interface here despite its name. An activity injector is added to the component by adding its
 * interface to this list.
 */
public abstract class AppComponent implements ActivityComponent, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent,
        ActivityInjector, AddressesActivityComponent, AddressesMapActivityComponent, AuthOrRegFlowActivityComponent, CustomerActivityComponent,
        DefermentPayActivityInjector, DetailedFilterActivityInjector, FullListFilterActivityInjector, filters.FiltersActivityInjector,
        InfoPageActivityComponent, InformationActivityComponent, ManufacturersFiltersActivityComponent,
        di.ActivityComponent, OnboardingActivityComponent, OrganizationActivity_GeneratedInjector,
        OtherRecipientMembersInjector, PlayerActivity_GeneratedInjector, RequestsActivity_GeneratedInjector, RedesignFiltersActivityInjector,
        ReportComponent, SearchOrganizationViewModel, SplashActivity_GeneratedInjector, HomeActivity_GeneratedInjector,
        app.phone.verification.ChangePhoneComponent,
        app.di.components.WriteCommentComponent,
        ru.cynetro.vseinstrumenti.ui.debug.DebugActivityV2_GeneratedInjector, ru.cynetro.vseinstrumenti.ui.debug.changeserver.DebugChangeServerActivityV2_GeneratedInjector,
        StepOnboardingActivity_GeneratedInjector, UpdateActivity_GeneratedInjector, WebViewActivityComponent {
}

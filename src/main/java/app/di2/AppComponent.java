package app.di2;

import dagger.hilt.android.components.ActivityComponent;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.filter.FilterActivityInjector;
import app.searchhistory.AnalyticsViewModel;

import board.BoardActivityInjector;

import canvas.CanvasActivityInjector;

import container.ContainerActivityInjector;

import deck.DeckActivityInjector;

import desk.DeskActivityInjector;

import discussion.DiscussionAdapter;

import flow.FlowActivityInjector;

import frame.FrameActivityInjector;

import gateway.GatewayActivityInjector;

import host.HostActivityInjector;

import launcher.LauncherActivityInjector;

import panel.PanelActivityInjector;

import portal.PortalActivityInjector;

import promocodes.PromocodesViewModel;

import ru.cynetro.vseinstrumenti.ui.base.ActivityInjector;
import ru.cynetro.vseinstrumenti.ui.filter.redesign.detailed.DetailedFiltersActivityInjector;
import ru.cynetro.vseinstrumenti.ui.filter.redesign.main.RedesignFiltersActivityInjector;
import ru.cynetro.vseinstrumenti.ui.info.page.InfoPageActivityComponent;
import ru.cynetro.vseinstrumenti.ui.onboarding.OnboardingActivityComponent;
import ru.cynetro.vseinstrumenti.ui.home.HomeActivity_GeneratedInjector;
import ru.cynetro.vseinstrumenti.ui.splash.SplashActivity_GeneratedInjector;
import ru.cynetro.vseinstrumenti.ui.steponboarding.StepOnboardingActivityInjector;

import shell.ShellActivityInjector;

import stage.StageActivityInjector;

import ui.address.AddressActivityInjector;
import ui.address.FieldController;

/**
 * This class declares no members of its own. The implements list is its whole content, so any
 * concrete subclass must implement every abstract method that these interfaces declare. Dropping
 * an interface removes those methods from the type. Any code that casts to that interface then
 * fails at runtime.
 */
public abstract class AppComponent implements ActivityComponent, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent, AddressActivityInjector,
        FieldController, AnalyticsViewModel, ActivityInjector, HostActivityInjector, ContainerActivityInjector,
        LauncherActivityInjector, FlowActivityInjector, FilterActivityInjector, PromocodesViewModel,
        DetailedFiltersActivityInjector, RedesignFiltersActivityInjector, BoardActivityInjector,
        CanvasActivityInjector, InfoPageActivityComponent, DeskActivityInjector, OnboardingActivityComponent,
        StageActivityInjector, DiscussionAdapter, FrameActivityInjector, PanelActivityInjector, DeckActivityInjector,
        ShellActivityInjector, SplashActivity_GeneratedInjector, HomeActivity_GeneratedInjector, StepOnboardingActivityInjector, GatewayActivityInjector,
        PortalActivityInjector {
}

/*
 * Sets MainViewModel's analyticsManager by direct field assignment, so the manager arrives after
 * construction rather than through the constructor.
 */
package ru.cynetro.vseinstrumenti.ui.home.main;

import dagger.MembersInjector;

import ru.cynetro.vseinstrumenti.data.analytics.AnalyticsManager;

public abstract class MainViewModelMembersInjector implements MembersInjector<MainViewModel> {
    public static void injectAnalyticsManager(MainViewModel instance, AnalyticsManager analyticsManager) {
        instance.analyticsManager = analyticsManager;
    }
}

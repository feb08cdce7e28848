/*
 * Sets a ShareCartBottomDialog's analyticsManager field from the value supplied by the dependency
 * graph.
 */
package ru.cynetro.vseinstrumenti.ui.cart.share;

import dagger.MembersInjector;

import ru.cynetro.vseinstrumenti.data.analytics.AnalyticsManager;

public abstract class ShareCartBottomDialogMembersInjector implements MembersInjector<ShareCartBottomDialog> {
    public static void injectAnalyticsManager(ShareCartBottomDialog shareCartBottomDialog, AnalyticsManager analyticsManager) {
        // Writes the field directly, so analyticsManager must be visible within this package.
        shareCartBottomDialog.analyticsManager = analyticsManager;
    }
}

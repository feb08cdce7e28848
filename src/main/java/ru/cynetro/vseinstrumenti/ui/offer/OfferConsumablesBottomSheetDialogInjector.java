/*
 * Holds static setters that assign the dialog's analyticsManager, remoteConfigManager and
 * viewModelFactory fields directly, so those fields cannot be private. Each setter overwrites the
 * field with whatever is passed, null included, and the order of calls does not matter.
 */
package ru.cynetro.vseinstrumenti.ui.offer;

import ru.cynetro.vseinstrumenti.di.ViewModelFactory;

import dagger.MembersInjector;

import ru.cynetro.vseinstrumenti.data.analytics.AnalyticsManager;
import ru.cynetro.vseinstrumenti.data.fbremoteconfig.RemoteConfigManager;

public abstract class OfferConsumablesBottomSheetDialogInjector implements MembersInjector<OfferConsumablesBottomSheetDialog> {

    /**
     * Replaces any analyticsManager already set on the dialog.
     */
    public static void injectAnalyticsManager(OfferConsumablesBottomSheetDialog offerConsumablesBottomSheetDialog, AnalyticsManager analyticsManager) {
        offerConsumablesBottomSheetDialog.analyticsManager = analyticsManager;
    }

    /**
     * Replaces any remoteConfigManager already set on the dialog.
     */
    public static void injectRemoteConfigManager(OfferConsumablesBottomSheetDialog offerConsumablesBottomSheetDialog, RemoteConfigManager remoteConfigManager) {
        offerConsumablesBottomSheetDialog.remoteConfigManager = remoteConfigManager;
    }

    /**
     * Replaces any viewModelFactory already set on the dialog.
     */
    public static void injectViewModelFactory(OfferConsumablesBottomSheetDialog offerConsumablesBottomSheetDialog, ViewModelFactory viewModelFactory) {
        offerConsumablesBottomSheetDialog.viewModelFactory = viewModelFactory;
    }
}

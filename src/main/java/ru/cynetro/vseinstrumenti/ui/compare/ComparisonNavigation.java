/*
 * Builds navigation commands for the comparison screen. Each open method wraps a set of nav
 * directions in a NavigationCommand.ToCommand with no extra options, for the caller to dispatch.
 * The screen type is fixed to COMPARISON and is passed along as the source screen. The search
 * route depends on a preference flag that is read at call time.
 */
package ru.cynetro.vseinstrumenti.ui.compare;

import android.content.Context;

import androidx.navigation.NavDirections;

import app.mvvm.NavigationCommand;

import navigation.NavGraphDirections;

import ru.cynetro.vseinstrumenti.data.analytics.TypeListing;

import ru.cynetro.vseinstrumenti.data.analytics.ScreenType;
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage;
import ru.cynetro.vseinstrumenti.ui.quickcheckout.QuickCheckoutFrom;
import ru.cynetro.vseinstrumenti.ui.requests.RequestType;
import ru.cynetro.vseinstrumenti.ui.requests.RequestsFragmentDirections;

public final class ComparisonNavigation {
    private final Context context;
    private final PreferenceStorage preferenceStorage;
    private final ScreenType screenType;

    public ComparisonNavigation(Context context, PreferenceStorage preferenceStorage) {
        this.context = context;
        this.preferenceStorage = preferenceStorage;
        this.screenType = ScreenType.COMPARISON;
    }

    public NavigationCommand.ToCommand openRequest(RequestType type, String id) {
        return new NavigationCommand.ToCommand(RequestsFragmentDirections.Companion.actionToRequests(type, id), null);
    }

    public NavigationCommand.ToCommand openQuickCheckout(QuickCheckoutFrom from, String productId, String offerId) {
        // Only the source, screen type, product id and offer id are filled in; every other
        // quick-checkout argument is null.
        return new NavigationCommand.ToCommand(NavGraphDirections.Companion.quickCheckoutAction(from, this.screenType, null, productId, null, null, null, offerId), null);
    }

    public NavigationCommand.ToCommand openSearch(String query) {
        NavDirections directions;
        // The flag is read on every call, so changing the preference reroutes the next search
        // without rebuilding this object. Both branches pass identical arguments.
        if (this.preferenceStorage.isUseRefactoredProductCard()) {
            directions = NavGraphDirections.Companion.navGraphProductCardAction(query, null, null, this.screenType, null, null, TypeListing.NONE, false, null);
        } else {
            directions = NavGraphDirections.Companion.navGraphProductAbAction(query, null, null, this.screenType, null, null, TypeListing.NONE, false, null);
        }
        return new NavigationCommand.ToCommand(directions, null);
    }
}

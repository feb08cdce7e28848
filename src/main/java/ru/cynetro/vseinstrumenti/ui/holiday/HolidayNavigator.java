/*
 * Builds NavigationCommand.ToCommand values for holiday-screen actions: catalogs, comparison
 * pages, product lists, quick checkout and requests. Each command carries a direction and null
 * options, and the caller executes it. The screen type is fixed to OTHER at construction, and the
 * preference storage picks between two product-card directions on each product-list call.
 */
package ru.cynetro.vseinstrumenti.ui.holiday;

import android.content.Context;

import app.mvvm.NavigationCommand;

import navigation.NavGraphDirections;

import ru.cynetro.vseinstrumenti.data.analytics.ScreenType;
import ru.cynetro.vseinstrumenti.data.model.CatalogArgs;
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage;
import ru.cynetro.vseinstrumenti.data.analytics.TypeListing;
import ru.cynetro.vseinstrumenti.ui.quickcheckout.QuickCheckoutFrom;
import ru.cynetro.vseinstrumenti.ui.requests.RequestType;
import ru.cynetro.vseinstrumenti.ui.requests.RequestsFragmentDirections;

public final class HolidayNavigator {
  private final Context context;

  /**
   * Always ScreenType.OTHER; passed to the holiday catalog, product list and quick-checkout
   * directions.
   */
  private final ScreenType screenType;

  private final PreferenceStorage preferenceStorage;

  public HolidayNavigator(Context context,
      PreferenceStorage preferenceStorage) {
    this.context = context;
    this.preferenceStorage = preferenceStorage;
    screenType = ScreenType.OTHER;
  }

  public final NavigationCommand.ToCommand openHolidayCatalog(String id, String title) {
    // The third Holiday argument (filters) is left null.
    return new NavigationCommand.ToCommand(NavGraphDirections.Companion.navGraphChildCatalogAction(new CatalogArgs.Holiday(id, title, null, screenType)), null);
  }

  public final NavigationCommand.ToCommand openCatalogPage(String url, String title) {
    // The url and title go straight to the comparisonAction direction, not to a catalog direction.
    return new NavigationCommand.ToCommand(NavGraphDirections.Companion.comparisonAction(url, title), null);
  }

  /**
   * A true isUseRefactoredProductCard selects navGraphProductAbAction and false selects
   * navGraphProductCardAction; both receive identical arguments, so the flag changes only the
   * destination.
   */
  public final NavigationCommand.ToCommand openProductList(String url) {
    // The preference flag is read on every call. Every argument except url and screenType keeps
    // its default.
    return new NavigationCommand.ToCommand(preferenceStorage.isUseRefactoredProductCard() ? NavGraphDirections.Companion.navGraphProductAbAction(url, null, null, screenType, null, null, TypeListing.NONE, false, null) : NavGraphDirections.Companion.navGraphProductCardAction(url, null, null, screenType, null, null, TypeListing.NONE, false, null), null);
  }

  public final NavigationCommand.ToCommand openQuickCheckout(QuickCheckoutFrom from, String productId,
      String productName) {
    // The arguments at positions 2, 4, 5 and 6 keep their null defaults; from, screenType,
    // productId and productName are given.
    return new NavigationCommand.ToCommand(NavGraphDirections.Companion.quickCheckoutAction(from, screenType, null, productId, null, null, null, productName), null);
  }

  public final NavigationCommand.ToCommand openRequest(RequestType type, String id) {
    // Uses RequestsFragmentDirections rather than NavGraphDirections; type and id pass through
    // unchecked.
    return new NavigationCommand.ToCommand(RequestsFragmentDirections.Companion.actionToRequests(type, id), null);
  }
}

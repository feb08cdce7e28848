package ru.cynetro.vseinstrumenti.ui.holiday;

import android.content.Context;

import app.mvvm.NavigationCommand;

import navigation.NavGraphDirections;

import ru.cynetro.vseinstrumenti.data.analytics.ScreenType;
import ru.cynetro.vseinstrumenti.data.model.CatalogArgs;
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage;
import ru.cynetro.vseinstrumenti.ui.quickcheckout.QuickCheckoutFrom;
import ru.cynetro.vseinstrumenti.ui.requests.RequestType;
import ru.cynetro.vseinstrumenti.ui.requests.RequestsFragmentDirections;

public final class HolidayNavigator {
  private final Context context;

  private final ScreenType screenType;

  private final PreferenceStorage preferenceStorage;

  public HolidayNavigator(Context context,
      PreferenceStorage preferenceStorage) {
    this.context = context;
    this.preferenceStorage = preferenceStorage;
    // The screen type is fixed to OTHER, and every command built here carries it.
    screenType = ScreenType.OTHER;
  }

  public final NavigationCommand.ToCommand openHolidayCatalog(String id, String title) {
    // Mask 4 (bit 2) defaults the third Holiday argument, which is the null after title.
    return new NavigationCommand.ToCommand(NavGraphDirections.Companion.navGraphChildCatalogAction(new CatalogArgs.Holiday(id, title, null, screenType, 4, null)), null, 2, null);
  }

  public final NavigationCommand.ToCommand openCatalogPage(String url, String title) {
    return new NavigationCommand.ToCommand(NavGraphDirections.Companion.comparisonAction(url, title), null, 2, null);
  }

  public final NavigationCommand.ToCommand openProductList(String url) {
    // The preference flag is read on every call. Mask 502 defaults every argument except url and
    // screenType (bits 0 and 3).
    return new NavigationCommand.ToCommand(preferenceStorage.isUseRefactoredProductCard() ? NavGraphDirections.ActionFactory.navGraphProductAbAction$default(NavGraphDirections.Companion, url, null, null, screenType, null, null, null, false, null, 502, null) : NavGraphDirections.ActionFactory.navGraphProductCardAction$default(NavGraphDirections.Companion, url, null, null, screenType, null, null, null, false, null, 502, null), null, 2, null);
  }

  public final NavigationCommand.ToCommand openQuickCheckout(QuickCheckoutFrom from, String productId,
      String productName) {
    // Mask 116 (4+16+32+64) defaults the arguments at positions 2, 4, 5 and 6, keeping from,
    // screenType, productId and productName.
    return new NavigationCommand.ToCommand(NavGraphDirections.ActionFactory.quickCheckoutAction$default(NavGraphDirections.Companion, from, screenType, null, productId, null, null, null, productName, 116, null), null, 2, null);
  }

  public final NavigationCommand.ToCommand openRequest(RequestType type, String id) {
    return new NavigationCommand.ToCommand(RequestsFragmentDirections.Companion.requestAction(type, id), null, 2, null);
  }
}

/*
 * Builds navigation commands for the catalog screens without performing any navigation itself.
 * Each method wraps NavDirections in a ToCommand, a fast-filter sheet in a BottomDialogCommand, or
 * a filters Intent built from the application context in an ActivityCommand, and the caller
 * decides when to run it. A PreferenceStorage flag chooses between two product-card actions, and
 * an isFeatureEnabled argument chooses between the redesigned and legacy filters activities. The
 * only state is the context and preferences given at construction, so calls are independent of
 * each other.
 */
package ru.cynetro.vseinstrumenti.ui.home.catalog;

import android.content.Context;

import androidx.navigation.NavDirections;

import app.mvvm.NavigationCommand;

import navigation.NavGraphDirections;
import ru.cynetro.vseinstrumenti.data.analytics.TypeListing;

import ru.cynetro.vseinstrumenti.data.analytics.ScreenType;
import ru.cynetro.vseinstrumenti.data.model.CatalogArgs;
import ru.cynetro.vseinstrumenti.data.model.Product;
import ru.cynetro.vseinstrumenti.data.model.TagPageGroup;
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage;
import ru.cynetro.vseinstrumenti.ui.filter.FilterFrom;
import ru.cynetro.vseinstrumenti.ui.filter.FiltersActivity;
import ru.cynetro.vseinstrumenti.ui.filter.redesign.main.RedesignFiltersActivity;
import ru.cynetro.vseinstrumenti.ui.home.newcatalog.FastFiltersBottomDialog;
import ru.cynetro.vseinstrumenti.ui.quickcheckout.QuickCheckoutFrom;
import ru.cynetro.vseinstrumenti.ui.requests.RequestType;
import ru.cynetro.vseinstrumenti.ui.requests.RequestsFragmentDirections;

public final class ProductNavigatorImpl implements ProductNavigator {
  /**
   * Read only when building filter Intents; the ToCommand and BottomDialogCommand paths never use
   * it.
   */
  private final Context appContext;
  private final PreferenceStorage preferenceStorage;

  public ProductNavigatorImpl(Context appContext, PreferenceStorage preferenceStorage) {
    this.appContext = appContext;
    this.preferenceStorage = preferenceStorage;
  }

  @Override
  public NavigationCommand.ToCommand productDestination(
      String productId, ScreenType fromScreen, String fromItem, String queryId) {
    NavDirections action;
    // The preference is read on every call, so a change applies to the next product opened; both
    // branches pass identical arguments and differ only in the graph action.
    if (preferenceStorage.isUseRefactoredProductCard()) {
      // Arguments 2, 3, 7, 8 and 9 (the nulls, NONE and false) are the defaults. A null queryId
      // is passed through as null.
      action =
          NavGraphDirections.Companion.navGraphProductCardAction(
              productId, null, null, fromScreen, fromItem, queryId, TypeListing.NONE, false, null);
    } else {
      action =
          NavGraphDirections.Companion.navGraphProductAbAction(
              productId, null, null, fromScreen, fromItem, queryId, TypeListing.NONE, false, null);
    }
    // The second ToCommand argument (nav options) is null in every ToCommand of this class.
    return new NavigationCommand.ToCommand(action, null);
  }

  /** The next level of the catalog, in a new instance of the same screen. */
  public NavigationCommand.ToCommand toDestination(CatalogArgs catalogArgs) {
    // Yields the same command as catalogDestination for the same arguments.
    return new NavigationCommand.ToCommand(
        ChildCatalogFragmentDirections.Companion.actionChildCatalogFragmentSelf(catalogArgs), null);
  }

  public NavigationCommand.ToCommand groupDestination(String tagId, String tagName) {
    // tagId and tagName become the two arguments of the comparison action, in that order.
    return new NavigationCommand.ToCommand(
        NavGraphDirections.Companion.comparisonAction(tagId, tagName), null);
  }

  public NavigationCommand.BottomDialogCommand fastFiltersSheet(
      String query, String categoryId, String manufacturerId, String sorting) {
    // The four fast-filter sheets take the same four strings, but each factory has its own order:
    // the sale and holiday factories take sorting and manufacturerId first, while the catalog and
    // tag factories take query and categoryId first. Any reordering here must match the factory's
    // signature.
    return new NavigationCommand.BottomDialogCommand(
        FastFiltersBottomDialog.Companion.newSaleInstance(sorting, manufacturerId, query, categoryId));
  }

  public NavigationCommand.BottomDialogCommand fastFiltersSheetByPrice(
      String query, String categoryId, String manufacturerId, String sorting) {
    return new NavigationCommand.BottomDialogCommand(
        FastFiltersBottomDialog.Companion.newCatalogInstance(query, categoryId, sorting, manufacturerId));
  }

  public NavigationCommand.BottomDialogCommand fastFiltersSheetByBrand(
      String query, String categoryId, String manufacturerId, String sorting) {
    return new NavigationCommand.BottomDialogCommand(
        FastFiltersBottomDialog.Companion.newTagInstance(query, categoryId, sorting, manufacturerId));
  }

  public NavigationCommand.BottomDialogCommand fastFiltersSheetCompact(
      String query, String categoryId, String manufacturerId, String sorting) {
    return new NavigationCommand.BottomDialogCommand(
        FastFiltersBottomDialog.Companion.newHolidayInstance(sorting, manufacturerId, query, categoryId));
  }

  public NavigationCommand.ActivityCommand filtersDestination(
      String query,
      String categoryId,
      String manufacturerId,
      ScreenType fromScreen,
      boolean isFeatureEnabled) {
    Context appContext2 = this.appContext;
    // isFeatureEnabled picks the redesigned activity; both branches receive the same values in the
    // same order and mark the origin as CATALOG.
    return isFeatureEnabled
        ? new NavigationCommand.ActivityCommand(
            RedesignFiltersActivity.Companion.newCategoryIntent(
                appContext2, query, fromScreen, categoryId, manufacturerId, FilterFrom.CATALOG))
        : new NavigationCommand.ActivityCommand(
            FiltersActivity.Companion.createFromCatalog(
                appContext2, query, fromScreen, categoryId, manufacturerId, FilterFrom.CATALOG));
  }

  public NavigationCommand.ActivityCommand legacyFiltersDestination(
      String query, String categoryId, String manufacturerId, ScreenType fromScreen) {
    // Always the legacy tags entry, with fromScreen before categoryId and query, unlike the order
    // in filtersDestination.
    return new NavigationCommand.ActivityCommand(
        FiltersActivity.Companion.createFromTags(
            this.appContext, fromScreen, categoryId, query, manufacturerId));
  }

  public NavigationCommand.ActivityCommand legacyFiltersSortDestination(
      String query, String categoryId, String manufacturerId, ScreenType fromScreen) {
    // Same argument order as legacyFiltersDestination, but through the legacy sale entry.
    return new NavigationCommand.ActivityCommand(
        FiltersActivity.Companion.createFromSale(
            this.appContext, fromScreen, categoryId, query, manufacturerId));
  }

  public NavigationCommand.ActivityCommand redesignFiltersDestination(
      String query,
      String categoryId,
      String manufacturerId,
      ScreenType fromScreen,
      boolean isFeatureEnabled) {
    Context appContext2 = this.appContext;
    // Tag variant of the redesign switch: true opens the redesigned tag intent, false the legacy
    // holiday entry, both in the same argument order and with no FilterFrom value.
    return isFeatureEnabled
        ? new NavigationCommand.ActivityCommand(
            RedesignFiltersActivity.Companion.newTagIntent(
                appContext2, fromScreen, categoryId, query, manufacturerId))
        : new NavigationCommand.ActivityCommand(
            FiltersActivity.Companion.createFromHoliday(
                appContext2, fromScreen, categoryId, query, manufacturerId));
  }

  /**
   * The id, digital id and sku all come from product, categoryId is passed third and query last.
   */
  public NavigationCommand.ToCommand quickCheckoutDestination(
      Product product,
      String query,
      QuickCheckoutFrom quickCheckoutFrom,
      ScreenType fromScreen,
      String categoryId) {
    // product must be non-null because it is dereferenced three times. The null after
    // product.getId() is the promocode's default.
    return new NavigationCommand.ToCommand(
        NavGraphDirections.Companion.quickCheckoutAction(
            quickCheckoutFrom,
            fromScreen,
            categoryId,
            product.getId(),
            null,
            product.getDigitalId(),
            product.getSku(),
            query),
        null);
  }

  public NavigationCommand.ToCommand requestDestination(RequestType requestType, String barcode) {
    // requestType and barcode pass unchanged to the requests screen action.
    return new NavigationCommand.ToCommand(
        RequestsFragmentDirections.Companion.actionToRequests(requestType, barcode), null);
  }

  public NavigationCommand.ToCommand productListDestination(String search) {
    // search is the only argument of the action into the search graph.
    return new NavigationCommand.ToCommand(
        ChildCatalogFragmentDirections.Companion.actionChildCatalogFragmentToNavGraphSearch(search),
        null);
  }

  public NavigationCommand.ToCommand catalogDestination(CatalogArgs args) {
    return new NavigationCommand.ToCommand(
        ChildCatalogFragmentDirections.Companion.actionChildCatalogFragmentSelf(args), null);
  }

  /**
   * The tag groups array reaches the tags graph action as its first argument.
   */
  public NavigationCommand.ToCommand tagGroupDestination(
      TagPageGroup[] world, String categoryFilter, String sortingType) {
    // The third argument is left null. world, categoryFilter and sortingType pass as given.
    return new NavigationCommand.ToCommand(
        ChildCatalogFragmentDirections.Companion.actionChildCatalogFragmentToNavGraphTags(
            world, categoryFilter, null, sortingType),
        null);
  }
}

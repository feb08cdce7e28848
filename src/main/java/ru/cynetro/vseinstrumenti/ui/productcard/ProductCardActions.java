/*
 * Builds navigation commands for the product card screen. Search, quick checkout and requests
 * become navigation-graph directions wrapped in a ToCommand, and sharing wraps a plain-text send
 * intent in a ChooserCommand. Commands are returned, not run, so the caller decides when to
 * navigate. The Context is used only to read the chooser title string.
 */
package ru.cynetro.vseinstrumenti.ui.productcard;

import android.content.Context;
import android.content.Intent;

import kotlin.NotImplementedError;

import app.mvvm.NavigationCommand;

import navigation.NavGraphDirections;

import ru.cynetro.vseinstrumenti.data.analytics.FromDetailed;
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType;
import ru.cynetro.vseinstrumenti.data.model.ProductLight;
import ru.cynetro.vseinstrumenti.ui.product.ProductNavigation;
import ru.cynetro.vseinstrumenti.ui.product.review.SwitcherSaleValue;
import ru.cynetro.vseinstrumenti.ui.quickcheckout.QuickCheckoutFrom;
import ru.cynetro.vseinstrumenti.ui.requests.RequestFrom;
import ru.cynetro.vseinstrumenti.ui.requests.RequestType;
import ru.cynetro.vseinstrumenti.ui.requests.RequestsFragmentDirections;

public final class ProductCardActions implements ProductNavigation {
   private final Context context;

   public NavigationCommand.ToCommand buildAction(String id) {
      return new NavigationCommand.ToCommand(ProductCardFragmentDirections.Companion.actionToSearch(id), null);
   }

   @Override
   public NavigationCommand.ToCommand openReviews(ProductLight product, boolean hasOtherOptions, int saleId, SwitcherSaleValue swatchColor) {
      throw new NotImplementedError("An operation is not implemented: " + "Not yet implemented");
   }

   @Override
   public NavigationCommand.ToCommand openCatalog(String categoryId, String productTitle, String productImage, FromDetailed from) {
      throw new NotImplementedError("An operation is not implemented: " + "Not yet implemented");
   }

   public NavigationCommand.ChooserCommand buildShareAction(String location) {
      // Example: location "abc" gives an ACTION_SEND intent of type text/plain whose EXTRA_TEXT is
      // "abc". The chooser title is read from a string resource.
      Intent intent = new Intent("android.intent.action.SEND");
      intent.setType("text/plain");
      intent.putExtra("android.intent.extra.TEXT", location);
      return new NavigationCommand.ChooserCommand(intent, this.context.getString(2132017835));
   }

   public NavigationCommand.ToCommand buildCheckoutAction(QuickCheckoutFrom from, ScreenType screenType, String productId, String quantity, String offerId, String productTitle, String productImage) {
      // The arguments are placed in the order quickCheckoutAction takes them, with null in the
      // fifth position. productId and quantity are passed through as strings.
      return new NavigationCommand.ToCommand(NavGraphDirections.Companion.quickCheckoutAction(from, screenType, productId, quantity, null, productImage, productTitle, offerId), null);
   }

   public NavigationCommand.ToCommand buildRequestAction(RequestType type, String productId, RequestFrom from) {
      return new NavigationCommand.ToCommand(RequestsFragmentDirections.Companion.actionToRequests(type, productId), null);
   }

   public ProductCardActions(Context context) {
      super();
      this.context = context;
   }
}

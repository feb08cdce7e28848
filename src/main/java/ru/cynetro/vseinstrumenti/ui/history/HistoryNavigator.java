/*
 * Turns history-screen actions into NavigationCommand values for the caller to execute. An
 * ActivityCommand carries an Intent built with the stored Context, and a ToCommand carries a
 * navigation direction with null options. The methods keep no state besides the context and return
 * a new command on every call.
 */
package ru.cynetro.vseinstrumenti.ui.history;

import android.content.Context;
import android.content.Intent;

import app.mvvm.NavigationCommand;

import navigation.NavGraphDirections;

import ru.cynetro.vseinstrumenti.data.analytics.PushSource;
import ru.cynetro.vseinstrumenti.data.model.CatalogArgs;
import ru.cynetro.vseinstrumenti.data.model.PaymentButton;
import ru.cynetro.vseinstrumenti.ui.changephone.ChangePhoneActivity;
import ru.cynetro.vseinstrumenti.ui.organization.SelectedOrganization;
import ru.cynetro.vseinstrumenti.ui.organization.list.FromScreen;
import ru.cynetro.vseinstrumenti.ui.reviewservice.ReviewServiceActivity;

public final class HistoryNavigator {
  private final Context context;

  /**
   * The context is used only to build Intents for the review-service and change-phone screens.
   */
  public HistoryNavigator(Context context) {
    this.context = context;
  }

  public final NavigationCommand.ActivityCommand openReviewService(String orderId) {
    // Only context and orderId are given; the rest are the factory's defaults.
    Intent in = ReviewServiceActivity.IntentFactory.createIntent(
        context, orderId, null, null, PushSource.FIREBASE, null);
    // The Intent is wrapped, not started; the caller decides when to launch it.
    return new NavigationCommand.ActivityCommand(in);
  }

  public final NavigationCommand.ToCommand openPayment(PaymentButton paymentButton) {
    // The second ToCommand argument (nav options) is null here and in the other ToCommand calls.
    return new NavigationCommand.ToCommand(NavGraphDirections.Companion.selectPaymentTypeAction(paymentButton), null);
  }

  public final NavigationCommand.ActivityCommand openChangePhone() {
    return new NavigationCommand.ActivityCommand(ChangePhoneActivity.Companion.createIntent(context));
  }

  public final NavigationCommand.ToCommand openCatalog(String title) {
    // The catalog opens with title as the category name and no other arguments.
    return new NavigationCommand.ToCommand(NavGraphDirections.Companion.navGraphChildCatalogAction(new CatalogArgs.Standard(null, title, null, null, null, null, null, null, null)), null);
  }

  public final NavigationCommand.ToCommand openOrganizations(SelectedOrganization selected) {
    // Unlike the other ToCommand methods, this uses HistoryFragmentDirections rather than
    // NavGraphDirections, and tags the organization list with FromScreen.ORDERS_HISTORY plus the
    // given selection, passed through unchecked.
    return new NavigationCommand.ToCommand(HistoryFragmentDirections.Companion.toListOrganizations(FromScreen.ORDERS_HISTORY, selected, false), null);
  }
}

package ru.cynetro.vseinstrumenti.ui.history;

import android.content.Context;
import android.content.Intent;

import app.mvvm.NavigationCommand;

import navigation.NavGraphDirections;

import ru.cynetro.vseinstrumenti.data.model.PaymentButton;
import ru.cynetro.vseinstrumenti.ui.changephone.ChangePhoneActivity;
import ru.cynetro.vseinstrumenti.ui.organization.SelectedOrganization;
import ru.cynetro.vseinstrumenti.ui.organization.list.FromScreen;
import ru.cynetro.vseinstrumenti.ui.reviewservice.ReviewServiceActivity;

public final class HistoryNavigator {
  private final Context context;

  public HistoryNavigator(Context context) {
    this.context = context;
  }

  public final NavigationCommand.ActivityCommand openReviewService(String orderId) {
    // Mask 60 (bits 2 to 5) marks the four nulls after orderId as defaulted, so only context and
    // orderId are used.
    Intent in = ReviewServiceActivity.Companion.createIntent$default(
        ReviewServiceActivity.Companion, context, orderId, null, null, null, null, 60, null);
    return new NavigationCommand.ActivityCommand(in);
  }

  public final NavigationCommand.ToCommand openPayment(PaymentButton paymentButton) {
    // Mask 2 (bit 1) leaves the second ToCommand argument at its default. The other ToCommand
    // calls here do the same.
    return new NavigationCommand.ToCommand(NavGraphDirections.Companion.selectPaymentTypeAction(paymentButton), null, 2, null);
  }

  public final NavigationCommand.ActivityCommand openChangePhone() {
    return new NavigationCommand.ActivityCommand(ChangePhoneActivity.Companion.createIntent(context));
  }

  public final NavigationCommand.ToCommand openCatalog(String title) {
    // Mask 6 (bits 1 and 2) defaults both arguments after title.
    return new NavigationCommand.ToCommand(NavGraphDirections.ActionFactory.catalogAction$default(NavGraphDirections.Companion, title, null, null, 6, null), null, 2, null);
  }

  public final NavigationCommand.ToCommand openOrganizations(SelectedOrganization selected) {
    // Mask 4 (bit 2) defaults the third argument, so the false passed there is ignored.
    return new NavigationCommand.ToCommand(HistoryFragmentDirections.Companion.toListOrganizations$default(HistoryFragmentDirections.Companion, FromScreen.ORDERS_HISTORY, selected, false, 4, null), null, 2, null);
  }
}

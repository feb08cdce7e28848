package app.spay;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the payment_sheet layout (the payment bottom sheet): a ConstraintLayout root with the
 * sheet's icon; PaymentBottomSheetFragment.inflateBinding looks the views up and builds it.
 */
public final class PaymentSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView paymentSheetIcon;

  public PaymentSheetBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView paymentSheetIcon) {
    this.rootView = rootView;
    this.paymentSheetIcon = paymentSheetIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}

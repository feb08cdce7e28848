package app.spay;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import spay.sdk.view.SpayBonusOverallCompositeView;

/**
 * Binding for the spay_bonus layout (paying with bonus points): a ConstraintLayout root with the
 * title, the card's and the bonuses' names, the balance and the pay button; SpayBonusFragment.createBinding
 * looks the views up and builds it.
 */
public final class SpayBonusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView bankName;

  @NonNull
  public final AppCompatTextView bonusName;

  @NonNull
  public final SpayBonusOverallCompositeView balance;

  @NonNull
  public final CardView button;

  public SpayBonusBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView bankName, @NonNull AppCompatTextView bonusName,
      @NonNull SpayBonusOverallCompositeView balance, @NonNull CardView button) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.bankName = bankName;
    this.bonusName = bonusName;
    this.balance = balance;
    this.button = button;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}

/*
 * Gives typed access to the children of a ViewFlipper root: a ComposeView, three AppCompatButtons
 * and a CounterView. bind works on a view tree the caller already has and searches it by id in a
 * fixed order. It either returns a binding with every field set or throws a NullPointerException
 * naming the first id it could not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.ui.base.CounterView;

public final class CounterFlipperBinding implements ViewBinding {
  @NonNull
  private final ViewFlipper rootView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final AppCompatButton firstButton;

  @NonNull
  public final AppCompatButton secondButton;

  @NonNull
  public final AppCompatButton thirdButton;

  /**
   * The generic lookup result is assigned to this type, so a view with id counterView that is of
   * another class fails with ClassCastException.
   */
  @NonNull
  public final CounterView counterView;

  private CounterFlipperBinding(@NonNull ViewFlipper rootView, @NonNull ComposeView composeView,
      @NonNull AppCompatButton firstButton, @NonNull AppCompatButton secondButton,
      @NonNull AppCompatButton thirdButton, @NonNull CounterView counterView) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.counterView = counterView;
  }

  @Override
  @NonNull
  public ViewFlipper getRoot() {
    return rootView;
  }

  @NonNull
  public static CounterFlipperBinding bind(@NonNull View rootView) {
    // Each lookup that fails breaks out with the missing id.
    int id;
    // For example, if composeView and firstButton are found but secondButton is not, id still
    // equals R.id.secondButton when control leaves the block. In that case thirdButton and
    // counterView are never searched.
    missingId: {
      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.firstButton;
      AppCompatButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.secondButton;
      AppCompatButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.thirdButton;
      AppCompatButton thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = R.id.counterView;
      CounterView counterView = ViewBindings.findChildViewById(rootView, id);
      if (counterView == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root cast requires a ViewFlipper.
      return new CounterFlipperBinding((ViewFlipper) rootView, composeView, firstButton,
          secondButton, thirdButton, counterView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

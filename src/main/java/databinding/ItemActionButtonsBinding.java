/*
 * Binds an inflated item_action_buttons tree to typed fields for its nested layouts, four Material
 * buttons, a Lottie animation view, a Compose host and a label. bind resolves all nine children by
 * id under the given root in a fixed order, tracking the id being tried. It builds the immutable
 * holder only once every lookup has succeeded. The first absent child ends the labeled block and
 * becomes a NullPointerException naming its resource, and the inflate overloads just produce the
 * tree, attach it on request, and defer to bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the item_action_buttons layout: a LinearLayout root and the views actionLayout, animationCheckIcon, buttonFour, buttonOne, buttonThree, buttonTwo, compatLayout, composeView, labelView.
 */
public final class ItemActionButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final LottieAnimationView animationCheckIcon;

  @NonNull
  public final MaterialButton buttonFour;

  @NonNull
  public final MaterialButton buttonOne;

  @NonNull
  public final MaterialButton buttonThree;

  @NonNull
  public final MaterialButton buttonTwo;

  @NonNull
  public final LinearLayout compatLayout;

  /**
   * A ComposeView hosts Jetpack Compose content inside this view-based tree; the binding only
   * holds the reference.
   */
  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final TextView labelView;

  /**
   * Private: bind is the only caller, so each of the nine view arguments has already been checked
   * for null.
   */
  private ItemActionButtonsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout actionLayout, @NonNull LottieAnimationView animationCheckIcon, @NonNull MaterialButton buttonFour, @NonNull MaterialButton buttonOne, @NonNull MaterialButton buttonThree, @NonNull MaterialButton buttonTwo, @NonNull LinearLayout compatLayout, @NonNull ComposeView composeView, @NonNull TextView labelView) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.animationCheckIcon = animationCheckIcon;
    this.buttonFour = buttonFour;
    this.buttonOne = buttonOne;
    this.buttonThree = buttonThree;
    this.buttonTwo = buttonTwo;
    this.compatLayout = compatLayout;
    this.composeView = composeView;
    this.labelView = labelView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActionButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActionButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned root is this layout's LinearLayout; attaching is done
    // afterwards by addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_action_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActionButtonsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.actionLayout;
      LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.animationCheckIcon;
      LottieAnimationView animationCheckIcon = ViewBindings.findChildViewById(rootView, id);
      if (animationCheckIcon == null) {
        break missingId;
      }

      // Buttons are looked up in the order buttonFour, buttonOne, buttonThree, buttonTwo, so with
      // buttonOne and buttonTwo both absent the error reports buttonOne.
      id = R.id.buttonFour;
      MaterialButton buttonFour = ViewBindings.findChildViewById(rootView, id);
      if (buttonFour == null) {
        break missingId;
      }

      id = R.id.buttonOne;
      MaterialButton buttonOne = ViewBindings.findChildViewById(rootView, id);
      if (buttonOne == null) {
        break missingId;
      }

      id = R.id.buttonThree;
      MaterialButton buttonThree = ViewBindings.findChildViewById(rootView, id);
      if (buttonThree == null) {
        break missingId;
      }

      id = R.id.buttonTwo;
      MaterialButton buttonTwo = ViewBindings.findChildViewById(rootView, id);
      if (buttonTwo == null) {
        break missingId;
      }

      id = R.id.compatLayout;
      LinearLayout compatLayout = ViewBindings.findChildViewById(rootView, id);
      if (compatLayout == null) {
        break missingId;
      }

      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.labelView;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      // Example: with all nine found, the root is cast and stored; had composeView been missing,
      // id would be R.id.composeView and control would have jumped past this line.
      return new ItemActionButtonsBinding((LinearLayout) rootView, actionLayout, animationCheckIcon, buttonFour, buttonOne, buttonThree, buttonTwo, compatLayout, composeView, labelView);
    }
    // Only the first missing id is reported; once that view is added, the next absent view is
    // reported on the following run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_product_card layout: a LinearLayout root holding a button, a ComposeView, a
 * CounterView, a ViewFlipper, two ImageViews, two price TextViews and three nested sections.
 * inflate creates the tree from R.layout.item_product_card and delegates to bind. bind finds each
 * child by id in a fixed order, and for the three nested sections it calls that nested binding's
 * own bind on the found view, so one call yields typed access to the whole card. All fields are
 * final and set once in the private constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.ui.base.CounterView;

/**
 * Binding for the item_product_card layout: a LinearLayout root and the views button, composeView, counterView, detailsBinding, flipper, infoBinding, leftIcon, oldPriceText, priceText, rightIcon, statusBinding.
 */
public final class ItemProductCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final CounterView counterView;

  /**
   * Nested binding for the detailsBinding view, built by DetailsBinding.bind while this class's
   * bind runs.
   */
  @NonNull
  public final DetailsBinding detailsBinding;

  @NonNull
  public final ViewFlipper flipper;

  @NonNull
  public final InfoBinding infoBinding;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final TextView oldPriceText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final StatusBinding statusBinding;

  private ItemProductCardBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton button, @NonNull ComposeView composeView, @NonNull CounterView counterView, @NonNull DetailsBinding detailsBinding, @NonNull ViewFlipper flipper, @NonNull InfoBinding infoBinding, @NonNull ImageView leftIcon, @NonNull TextView oldPriceText, @NonNull TextView priceText, @NonNull ImageView rightIcon, @NonNull StatusBinding statusBinding) {
    this.rootView = rootView;
    this.button = button;
    this.composeView = composeView;
    this.counterView = counterView;
    this.detailsBinding = detailsBinding;
    this.flipper = flipper;
    this.infoBinding = infoBinding;
    this.leftIcon = leftIcon;
    this.oldPriceText = oldPriceText;
    this.priceText = priceText;
    this.rightIcon = rightIcon;
    this.statusBinding = statusBinding;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the inflated root gets no layout params from a parent and
    // is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_product_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductCardBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup below writes its id first, and the first null result breaks out with that id
    // kept, so only the earliest missing view is reported even if several are absent.
    missingId: {
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.counterView;
      CounterView counterView = ViewBindings.findChildViewById(rootView, id);
      if (counterView == null) {
        break missingId;
      }

      // The detailsBinding id yields a plain View that is then handed to DetailsBinding.bind; any
      // exception from that nested bind propagates out of this method instead of reaching the
      // missing-id message below.
      id = R.id.detailsBinding;
      View detailsBindingView = ViewBindings.findChildViewById(rootView, id);
      if (detailsBindingView == null) {
        break missingId;
      }
      DetailsBinding detailsBinding = DetailsBinding.bind(detailsBindingView);

      id = R.id.flipper;
      ViewFlipper flipper = ViewBindings.findChildViewById(rootView, id);
      if (flipper == null) {
        break missingId;
      }

      id = R.id.infoBinding;
      View infoBindingView = ViewBindings.findChildViewById(rootView, id);
      if (infoBindingView == null) {
        break missingId;
      }
      InfoBinding infoBinding = InfoBinding.bind(infoBindingView);

      id = R.id.leftIcon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.oldPriceText;
      TextView oldPriceText = ViewBindings.findChildViewById(rootView, id);
      if (oldPriceText == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.rightIcon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.statusBinding;
      View statusBindingView = ViewBindings.findChildViewById(rootView, id);
      if (statusBindingView == null) {
        break missingId;
      }
      // statusBinding is the last lookup, so its absence is only reported once all ten earlier
      // views have been found.
      StatusBinding statusBinding = StatusBinding.bind(statusBindingView);

      return new ItemProductCardBinding((LinearLayout) rootView, button, composeView, counterView, detailsBinding, flipper, infoBinding, leftIcon, oldPriceText, priceText, rightIcon, statusBinding);
    }
    // getResourceName turns the stored id into its package:type/name form, so a missing flipper
    // gives a message ending in id/flipper. It throws Resources.NotFoundException itself if the id
    // has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

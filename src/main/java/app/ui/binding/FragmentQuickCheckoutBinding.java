/*
 * Gives typed access to the quick-checkout form under a LinearLayout root. The toolbar, loading
 * and error views, retry button, scrollable content, product text, counter, contact fields,
 * checkbox, region and pickup texts, total, agreement and privacy texts, and submit button are
 * included. inflate creates the tree from R.layout.fragment_quick_checkout and passes it to bind.
 * bind checks all sixteen ids in a fixed order and throws on the first absent one. No child here
 * is wrapped in a nested binding, so every field is a direct view reference.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.ui.base.CounterView;

/**
 * Binding for fragment_quick_checkout: the one-click order form with its loading and error views.
 */
public final class FragmentQuickCheckoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Typed as plain View, so any view class under loadingView satisfies the lookup. The same holds
   * for errorView.
   */
  @NonNull
  public final View loadingView;

  @NonNull
  public final View errorView;

  /**
   * Looked up from the root rather than from errorView. It only has to exist somewhere beneath the
   * root.
   */
  @NonNull
  public final Button buttonRetry;

  @NonNull
  public final NestedScrollView contentView;

  @NonNull
  public final TextView textViewProduct;

  /**
   * The lookup requires the view under counterView to be a CounterView instance. A view of another
   * class there fails with ClassCastException at the assignment.
   */
  @NonNull
  public final CounterView counterView;

  @NonNull
  public final EditText editTextName;

  @NonNull
  public final EditText editTextPhone;

  @NonNull
  public final CheckBox checkBoxJuridical;

  @NonNull
  public final TextView textViewRegion;

  @NonNull
  public final TextView textViewPickup;

  @NonNull
  public final TextView textViewTotal;

  @NonNull
  public final TextView textViewAgreements;

  @NonNull
  public final TextView textViewPrivacy;

  @NonNull
  public final Button buttonSubmit;

  /**
   * Private; the only caller is bind, after all sixteen lookups have returned non-null.
   */
  private FragmentQuickCheckoutBinding(
      @NonNull LinearLayout rootView,
      @NonNull Toolbar toolbar,
      @NonNull View loadingView,
      @NonNull View errorView,
      @NonNull Button buttonRetry,
      @NonNull NestedScrollView contentView,
      @NonNull TextView textViewProduct,
      @NonNull CounterView counterView,
      @NonNull EditText editTextName,
      @NonNull EditText editTextPhone,
      @NonNull CheckBox checkBoxJuridical,
      @NonNull TextView textViewRegion,
      @NonNull TextView textViewPickup,
      @NonNull TextView textViewTotal,
      @NonNull TextView textViewAgreements,
      @NonNull TextView textViewPrivacy,
      @NonNull Button buttonSubmit) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.loadingView = loadingView;
    this.errorView = errorView;
    this.buttonRetry = buttonRetry;
    this.contentView = contentView;
    this.textViewProduct = textViewProduct;
    this.counterView = counterView;
    this.editTextName = editTextName;
    this.editTextPhone = editTextPhone;
    this.checkBoxJuridical = checkBoxJuridical;
    this.textViewRegion = textViewRegion;
    this.textViewPickup = textViewPickup;
    this.textViewTotal = textViewTotal;
    this.textViewAgreements = textViewAgreements;
    this.textViewPrivacy = textViewPrivacy;
    this.buttonSubmit = buttonSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuickCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated unattached and added manually when attachToParent is true. That path
    // needs a non-null parent, and bind always binds the new root.
    View root = inflater.inflate(R.layout.fragment_quick_checkout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuickCheckoutBinding bind(@NonNull View rootView) {
    // The id in progress names the first missing view in the exception.
    int id;
    // Every lookup stores its id first, so breaking out leaves id set to the first view not found.
    // Later views are not checked after that.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.loadingView;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      id = R.id.errorView;
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      id = R.id.buttonRetry;
      Button buttonRetry = ViewBindings.findChildViewById(rootView, id);
      if (buttonRetry == null) {
        break missingId;
      }
      id = R.id.contentView;
      NestedScrollView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }
      id = R.id.textViewProduct;
      TextView textViewProduct = ViewBindings.findChildViewById(rootView, id);
      if (textViewProduct == null) {
        break missingId;
      }
      id = R.id.counterView;
      // CounterView is an app class. Only its presence and type are checked here.
      CounterView counterView = ViewBindings.findChildViewById(rootView, id);
      if (counterView == null) {
        break missingId;
      }
      id = R.id.editTextName;
      EditText editTextName = ViewBindings.findChildViewById(rootView, id);
      if (editTextName == null) {
        break missingId;
      }
      id = R.id.editTextPhone;
      EditText editTextPhone = ViewBindings.findChildViewById(rootView, id);
      if (editTextPhone == null) {
        break missingId;
      }
      id = R.id.checkBoxJuridical;
      CheckBox checkBoxJuridical = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxJuridical == null) {
        break missingId;
      }
      id = R.id.textViewRegion;
      TextView textViewRegion = ViewBindings.findChildViewById(rootView, id);
      if (textViewRegion == null) {
        break missingId;
      }
      id = R.id.textViewPickup;
      TextView textViewPickup = ViewBindings.findChildViewById(rootView, id);
      if (textViewPickup == null) {
        break missingId;
      }
      id = R.id.textViewTotal;
      TextView textViewTotal = ViewBindings.findChildViewById(rootView, id);
      if (textViewTotal == null) {
        break missingId;
      }
      id = R.id.textViewAgreements;
      TextView textViewAgreements = ViewBindings.findChildViewById(rootView, id);
      if (textViewAgreements == null) {
        break missingId;
      }
      id = R.id.textViewPrivacy;
      TextView textViewPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrivacy == null) {
        break missingId;
      }
      id = R.id.buttonSubmit;
      Button buttonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmit == null) {
        break missingId;
      }
      // The root is cast to LinearLayout, so a layout with a different root type fails here after
      // all lookups have passed.
      return new FragmentQuickCheckoutBinding(
          (LinearLayout) rootView,
          toolbar,
          loadingView,
          errorView,
          buttonRetry,
          contentView,
          textViewProduct,
          counterView,
          editTextName,
          editTextPhone,
          checkBoxJuridical,
          textViewRegion,
          textViewPickup,
          textViewTotal,
          textViewAgreements,
          textViewPrivacy,
          buttonSubmit);
    }
    // Example: with everything present up to checkBoxJuridical but no textViewRegion, id equals
    // R.id.textViewRegion, and the message ends in package:id/textViewRegion.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the order-confirmation screen under a LinearLayout root: toolbar,
 * price and informer texts, three buttons and a list. inflate creates the tree from
 * R.layout.fragment_thank_you and delegates to bind. bind checks seven ids in sequence and throws
 * with the name of the first absent one. No nested bindings are used, so every field is a plain
 * view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for fragment_thank_you: the order confirmation with its informers and actions.
 */
public final class FragmentThankYouBinding implements ViewBinding {
  /**
   * Private and returned by getRoot. bind casts the supplied root to this type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView informersText;

  @NonNull
  public final Button payButton;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final Button signInButton;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private, so every instance has passed bind's null checks for all seven views.
   */
  private FragmentThankYouBinding(
      @NonNull LinearLayout rootView,
      @NonNull Toolbar toolbar,
      @NonNull TextView priceText,
      @NonNull TextView informersText,
      @NonNull Button payButton,
      @NonNull Button continueButton,
      @NonNull Button signInButton,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.priceText = priceText;
    this.informersText = informersText;
    this.payButton = payButton;
    this.continueButton = continueButton;
    this.signInButton = signInButton;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentThankYouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches. When attachToParent is true, the root is added to parent here,
    // which must then be non-null.
    View root = inflater.inflate(R.layout.fragment_thank_you, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThankYouBinding bind(@NonNull View rootView) {
    // The id in progress names the first missing view in the exception.
    int id;
    // Each id is stored before its lookup, so a break leaves id on the view that is missing and
    // skips all later lookups.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }
      id = R.id.informersText;
      TextView informersText = ViewBindings.findChildViewById(rootView, id);
      if (informersText == null) {
        break missingId;
      }
      id = R.id.payButton;
      // The result is cast to Button at this assignment. A non-Button view under payButton fails
      // with ClassCastException, not the missing-view message.
      Button payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }
      id = R.id.continueButton;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }
      id = R.id.signInButton;
      Button signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      // Casting to LinearLayout fails with ClassCastException if the layout's root has another
      // type.
      return new FragmentThankYouBinding(
          (LinearLayout) rootView,
          toolbar,
          priceText,
          informersText,
          payButton,
          continueButton,
          signInButton,
          recyclerView);
    }
    // Example: if payButton is found but continueButton is not, id equals R.id.continueButton, and
    // the message names package:id/continueButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

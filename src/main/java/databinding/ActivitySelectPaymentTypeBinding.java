/*
 * Gives the payment-type screen typed fields for its LinearLayout root, a payment button, a
 * RecyclerView and a toolbar. inflate builds the tree and forwards it to bind, which checks the
 * three ids in declared order and throws a NullPointerException naming the first one absent, so a
 * returned binding has no null fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the activity_select_payment_type layout: a LinearLayout root and the views buttonPayment, recyclerView, toolbar.
 */
public final class ActivitySelectPaymentTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonPayment;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  private ActivitySelectPaymentTypeBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton buttonPayment, @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonPayment = buttonPayment;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectPaymentTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, the only combination under which the three-argument
    // overload never calls addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectPaymentTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_select_payment_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectPaymentTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups stop at the first miss: with buttonPayment absent, recyclerView and toolbar are
      // never searched and the message names buttonPayment even if they are missing too.
      id = R.id.buttonPayment;
      MaterialButton buttonPayment = ViewBindings.findChildViewById(rootView, id);
      if (buttonPayment == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose top view is not a LinearLayout fails
      // here with ClassCastException.
      return new ActivitySelectPaymentTypeBinding((LinearLayout) rootView, buttonPayment, recyclerView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Builds a typed handle over an order-status layout by finding two buttons and two text views
 * under a LinearLayout root and storing them in final fields. Both inflate overloads hand their
 * freshly inflated root to bind, which is also open to callers that already hold an inflated root.
 * Each child is required: the first one not found ends bind with an exception naming its id, so no
 * partly filled binding can exist.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the fragment_order_status layout: a LinearLayout root and the views buttonCheck, buttonClose, textViewOrderNumber, textViewStatus.
 */
public final class FragmentOrderStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonCheck;

  @NonNull
  public final MaterialButton buttonClose;

  @NonNull
  public final TextView textViewOrderNumber;

  @NonNull
  public final TextView textViewStatus;

  /**
   * Private constructor; references are stored as given, with the non-null rule enforced only by
   * the checks in bind.
   */
  private FragmentOrderStatusBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton buttonCheck, @NonNull MaterialButton buttonClose, @NonNull TextView textViewOrderNumber, @NonNull TextView textViewStatus) {
    this.rootView = rootView;
    this.buttonCheck = buttonCheck;
    this.buttonClose = buttonClose;
    this.textViewOrderNumber = textViewOrderNumber;
    this.textViewStatus = textViewStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; when attachToParent is true it must be
    // non-null, because it is dereferenced next.
    View root = inflater.inflate(R.layout.fragment_order_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderStatusBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so that, after a break, it still names the failing
    // child; for example, with both buttons found and textViewOrderNumber missing, the exception
    // reports textViewOrderNumber.
    missingId: {
      id = R.id.buttonCheck;
      MaterialButton buttonCheck = ViewBindings.findChildViewById(rootView, id);
      if (buttonCheck == null) {
        break missingId;
      }

      id = R.id.buttonClose;
      MaterialButton buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.textViewOrderNumber;
      TextView textViewOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (textViewOrderNumber == null) {
        break missingId;
      }

      id = R.id.textViewStatus;
      TextView textViewStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewStatus == null) {
        break missingId;
      }

      // Every lookup succeeded by this point; the cast needs the root to be a LinearLayout or it
      // throws ClassCastException.
      return new FragmentOrderStatusBinding((LinearLayout) rootView, buttonCheck, buttonClose, textViewOrderNumber, textViewStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

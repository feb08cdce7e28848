/*
 * Holds typed references to the views of one inflated item_deferment_block layout, so callers can
 * reach buttonDeferment without repeated lookups. Both inflate overloads end in bind, which checks
 * that the button exists under the given root before it builds the instance. getRoot returns that
 * same root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the item_deferment_block layout: a LinearLayout root and the views buttonDeferment.
 */
public final class ItemDefermentBlockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonDeferment;

  private ItemDefermentBlockBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton buttonDeferment) {
    this.rootView = rootView;
    this.buttonDeferment = buttonDeferment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDefermentBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDefermentBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params against it. Attaching
    // stays false here and is done below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_deferment_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDefermentBlockBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so breaking out of this block leaves id naming the view that
    // was not found. Here that can only be buttonDeferment.
    missingId: {
      id = R.id.buttonDeferment;
      MaterialButton buttonDeferment = ViewBindings.findChildViewById(rootView, id);
      if (buttonDeferment == null) {
        break missingId;
      }

      return new ItemDefermentBlockBinding((LinearLayout) rootView, buttonDeferment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

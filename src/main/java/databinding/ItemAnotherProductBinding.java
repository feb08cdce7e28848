/*
 * Wraps the item_another_product layout, whose one required child is a ChipView, and exposes that
 * child as a typed field. inflate builds the view tree and passes it to bind. bind looks the chip
 * view up once and either builds the binding or throws an exception carrying the missing id's
 * resource name.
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

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.ui.base.ChipView;

/**
 * Binding for the item_another_product layout: a LinearLayout root and the views chipsContainer.
 */
public final class ItemAnotherProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChipView chipsContainer;

  private ItemAnotherProductBinding(@NonNull LinearLayout rootView, @NonNull ChipView chipsContainer) {
    this.rootView = rootView;
    this.chipsContainer = chipsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnotherProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnotherProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the parent's layout params apply. The explicit
    // addView below then attaches the view only when asked.
    View root = inflater.inflate(R.layout.item_another_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnotherProductBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chipsContainer;
      // The result is cast to ChipView at this assignment. A view of another class with this id
      // throws ClassCastException here instead of giving null.
      ChipView chipsContainer = ViewBindings.findChildViewById(rootView, id);
      if (chipsContainer == null) {
        break missingId;
      }

      return new ItemAnotherProductBinding((LinearLayout) rootView, chipsContainer);
    }
    // Reached only through the break above. Here id still holds R.id.chipsContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

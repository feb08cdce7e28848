/*
 * Gives typed access to the single ChipView in the item_search_term layout, whose root is a
 * LinearLayout. Inflation and binding share one path: every inflate call ends in bind, which looks
 * up the chip and either builds the holder or throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.cynetro.vseinstrumenti.ui.base.ChipView;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the item_search_term layout: a LinearLayout root and the views chip.
 */
public final class ItemSearchTermBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ChipView, so the view under R.id.chip must be that class or a subclass; otherwise the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ChipView chip;

  private ItemSearchTermBinding(@NonNull LinearLayout rootView, @NonNull ChipView chip) {
    this.rootView = rootView;
    this.chip = chip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchTermBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchTermBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_term, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchTermBinding bind(@NonNull View rootView) {
    int id;
    // With only one required view, a missing chip is the only way to reach the throw, which
    // reports the resource name of R.id.chip.
    missingId: {
      id = R.id.chip;
      ChipView chip = ViewBindings.findChildViewById(rootView, id);
      if (chip == null) {
        break missingId;
      }

      return new ItemSearchTermBinding((LinearLayout) rootView, chip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

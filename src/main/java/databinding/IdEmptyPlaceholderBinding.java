/*
 * Wraps the view tree of R.layout.id_empty_placeholder, a LinearLayout root holding one TextView,
 * which bind locates by id before constructing the binding.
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

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the id_empty_placeholder layout: a LinearLayout root and the views idNoMyAddress.
 */
public final class IdEmptyPlaceholderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child field; its absence is the sole way bind can fail with the missing-view error.
   */
  @NonNull
  public final TextView idNoMyAddress;

  private IdEmptyPlaceholderBinding(@NonNull LinearLayout rootView, @NonNull TextView idNoMyAddress) {
    this.rootView = rootView;
    this.idNoMyAddress = idNoMyAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdEmptyPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdEmptyPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so root is the placeholder's own root rather than the parent;
    // attachToParent true then adds it with addView.
    View root = inflater.inflate(R.layout.id_empty_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdEmptyPlaceholderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, a break always leaves id as R.id.idNoMyAddress, so the message can
      // only name that id.
      id = R.id.idNoMyAddress;
      TextView idNoMyAddress = ViewBindings.findChildViewById(rootView, id);
      if (idNoMyAddress == null) {
        break missingId;
      }

      return new IdEmptyPlaceholderBinding((LinearLayout) rootView, idNoMyAddress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

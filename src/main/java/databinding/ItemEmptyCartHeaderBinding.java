/*
 * Gives typed access to the single emptyCartHeaderActionButton inside an inflated
 * item_empty_cart_header layout. inflate creates the view tree and passes it to bind. bind
 * confirms the button is present, then casts the root to LinearLayout and returns the holder.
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
 * Binding for the item_empty_cart_header layout: a LinearLayout root and the views emptyCartHeaderActionButton.
 */
public final class ItemEmptyCartHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton emptyCartHeaderActionButton;

  private ItemEmptyCartHeaderBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton emptyCartHeaderActionButton) {
    this.rootView = rootView;
    this.emptyCartHeaderActionButton = emptyCartHeaderActionButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmptyCartHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmptyCartHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflating, so passing attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.item_empty_cart_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmptyCartHeaderBinding bind(@NonNull View rootView) {
    int id;
    // There is only one required view, so the break path always reports
    // emptyCartHeaderActionButton. Its resource name is looked up for the message instead of
    // printing the raw integer id.
    missingId: {
      id = R.id.emptyCartHeaderActionButton;
      MaterialButton emptyCartHeaderActionButton = ViewBindings.findChildViewById(rootView, id);
      if (emptyCartHeaderActionButton == null) {
        break missingId;
      }

      // This line is reached only when the button was found. The search covers the root's
      // descendants, not the root itself.
      return new ItemEmptyCartHeaderBinding((LinearLayout) rootView, emptyCartHeaderActionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

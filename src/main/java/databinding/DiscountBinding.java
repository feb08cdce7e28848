/*
 * Wraps the discount layout, a LinearLayout root with two TextViews for a name and a value. The
 * inflate methods create the tree and hand its root to bind. bind resolves nameText and then
 * valueText, building the binding only when both exist, and otherwise throwing with the name of
 * the first absent ID.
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
 * Binding for the discount layout: a LinearLayout root and the views nameText, valueText.
 */
public final class DiscountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView valueText;

  private DiscountBinding(@NonNull LinearLayout rootView, @NonNull TextView nameText, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached so the root is returned and its layout parameters can still be
    // resolved against parent.
    View root = inflater.inflate(R.layout.discount, parent, false);
    if (attachToParent) {
      // Calls addView on parent only when asked, and then parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // nameText is checked first. If it is missing, valueText is not searched and the message
      // names nameText even when both are absent.
      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.valueText;
      // Assigning to a TextView makes a view of another class under this ID throw
      // ClassCastException.
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // All fields are non-null at this point; the root must be a LinearLayout for the cast to
      // succeed.
      return new DiscountBinding((LinearLayout) rootView, nameText, valueText);
    }
    // Turns the failed ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the one required emptyButton of the content_header layout and returns its
 * LinearLayout root from getRoot. Both inflate overloads funnel into bind, so a layout without
 * that button fails the same way however the binding is created.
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
 * Binding for the content_header layout: a LinearLayout root and the views emptyButton.
 */
public final class ContentHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton emptyButton;

  private ContentHeaderBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton emptyButton) {
    this.rootView = rootView;
    this.emptyButton = emptyButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent may be null, in which case the root is inflated without parent-derived layout
    // params; attaching happens only through addView below.
    View root = inflater.inflate(R.layout.content_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.emptyButton;
      MaterialButton emptyButton = ViewBindings.findChildViewById(rootView, id);
      if (emptyButton == null) {
        // Breaking out leaves id as R.id.emptyButton, the only id this layout checks, for the
        // message built below.
        break missingId;
      }

      return new ContentHeaderBinding((LinearLayout) rootView, emptyButton);
    }
    // getResourceName gives the package-qualified name of the id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

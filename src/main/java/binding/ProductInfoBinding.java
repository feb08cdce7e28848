package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the product_info layout: a LinearLayout root and the views frameContainer, leftIcon, primaryText, secondaryText.
 */
public final class ProductInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  private ProductInfoBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frameContainer, @NonNull ImageView leftIcon, @NonNull TextView primaryText, @NonNull TextView secondaryText) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.leftIcon = leftIcon;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a view with no parent, so it keeps no container layout params until added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of inflate so the root, not the parent, is what bind receives; addView
    // below adds it when requested, needing a non-null parent.
    View root = inflater.inflate(R.layout.product_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each check breaks out of this block with id set to the view that was not found.
    missingId: {
      id = R.id.frameContainer;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.leftIcon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.primaryText;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.secondaryText;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      return new ProductInfoBinding((LinearLayout) rootView, frameContainer, leftIcon, primaryText, secondaryText);
    }
    // For example, a layout lacking secondaryText passes the first three checks and fails here
    // with the secondaryText resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

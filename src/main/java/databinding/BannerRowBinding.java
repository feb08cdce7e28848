/*
 * Binds the banner_row layout, exposing its LinearLayout root and the firstItem child. Inflation
 * and binding are split so the same bind step also works on views inflated elsewhere. bind checks
 * the single required child and throws with the id's resource name if it is missing.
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

/**
 * Binding for the banner_row layout: a LinearLayout root and the views firstItem.
 */
public final class BannerRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View firstItem;

  private BannerRowBinding(@NonNull LinearLayout rootView, @NonNull View firstItem) {
    this.rootView = rootView;
    this.firstItem = firstItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching so that parent only supplies layout params. parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.banner_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.firstItem;
      // firstItem is typed as plain View, so any widget carrying this id satisfies the lookup.
      View firstItem = ViewBindings.findChildViewById(rootView, id);
      if (firstItem == null) {
        break missingId;
      }

      // The unchecked cast requires the bound view's root to be a LinearLayout.
      return new BannerRowBinding((LinearLayout) rootView, firstItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

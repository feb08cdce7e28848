/*
 * Gives typed access to the layout_settings views: two MaterialButtons, two ImageViews and a
 * TextView under a LinearLayout root. Callers inflate through either overload or bind an existing
 * view, and both routes run the same five lookups in declaration order. The holder is built only
 * when all five succeed. A failed lookup ends the checks and throws with the name of that view's
 * id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the layout_settings layout: a LinearLayout root and the views buttonFilters, buttonSort, imageViewMode, imageViewSort, textViewSort.
 */
public final class LayoutSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonFilters;

  @NonNull
  public final MaterialButton buttonSort;

  /**
   * imageViewMode and imageViewSort are both ImageViews, so the type check in bind cannot tell
   * them apart; only their ids decide which field gets which view.
   */
  @NonNull
  public final ImageView imageViewMode;

  @NonNull
  public final ImageView imageViewSort;

  @NonNull
  public final TextView textViewSort;

  private LayoutSettingsBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton buttonFilters, @NonNull MaterialButton buttonSort, @NonNull ImageView imageViewMode, @NonNull ImageView imageViewSort, @NonNull TextView textViewSort) {
    this.rootView = rootView;
    this.buttonFilters = buttonFilters;
    this.buttonSort = buttonSort;
    this.imageViewMode = imageViewMode;
    this.imageViewSort = imageViewSort;
    this.textViewSort = textViewSort;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached and is inflated without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Example: if imageViewSort is absent, the first three lookups pass and id becomes
    // R.id.imageViewSort. textViewSort is never searched, and the exception names imageViewSort.
    missingId: {
      id = R.id.buttonFilters;
      MaterialButton buttonFilters = ViewBindings.findChildViewById(rootView, id);
      if (buttonFilters == null) {
        break missingId;
      }

      id = R.id.buttonSort;
      MaterialButton buttonSort = ViewBindings.findChildViewById(rootView, id);
      if (buttonSort == null) {
        break missingId;
      }

      id = R.id.imageViewMode;
      ImageView imageViewMode = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMode == null) {
        break missingId;
      }

      id = R.id.imageViewSort;
      ImageView imageViewSort = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSort == null) {
        break missingId;
      }

      id = R.id.textViewSort;
      TextView textViewSort = ViewBindings.findChildViewById(rootView, id);
      if (textViewSort == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; a wrong root type surfaces only after all
      // five child lookups have succeeded.
      return new LayoutSettingsBinding((LinearLayout) rootView, buttonFilters, buttonSort, imageViewMode, imageViewSort, textViewSort);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

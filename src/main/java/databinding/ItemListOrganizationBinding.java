/*
 * Binds an organization row with two required children, a nested LinearLayout and a RadioButton.
 * inflate always goes through bind, which checks layoutOrganization and then
 * radioButtonOrganization. It throws naming the first one missing, and builds the binding only if
 * both are present.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the item_list_organization layout: a LinearLayout root and the views layoutOrganization, radioButtonOrganization.
 */
public final class ItemListOrganizationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout below the LinearLayout root. findChildViewById skips the root, so this id must
   * sit on a descendant, not on the root view.
   */
  @NonNull
  public final LinearLayout layoutOrganization;

  @NonNull
  public final RadioButton radioButtonOrganization;

  private ItemListOrganizationBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutOrganization, @NonNull RadioButton radioButtonOrganization) {
    this.rootView = rootView;
    this.layoutOrganization = layoutOrganization;
    this.radioButtonOrganization = radioButtonOrganization;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListOrganizationBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListOrganizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching, if requested, is done by addView and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_list_organization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListOrganizationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so when both ids are absent the error names layoutOrganization.
      id = R.id.layoutOrganization;
      LinearLayout layoutOrganization = ViewBindings.findChildViewById(rootView, id);
      if (layoutOrganization == null) {
        break missingId;
      }

      id = R.id.radioButtonOrganization;
      RadioButton radioButtonOrganization = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonOrganization == null) {
        break missingId;
      }

      // Reached only with both views found; the root cast fails with ClassCastException if the
      // root is not a LinearLayout.
      return new ItemListOrganizationBinding((LinearLayout) rootView, layoutOrganization, radioButtonOrganization);
    }
    // Turns the failing id into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

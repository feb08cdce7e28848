/*
 * Exposes the four MaterialButtons of an inflated item_list_main_actions layout: primaryButton,
 * redirectButton, secondaryButton and tertiaryButton. inflate produces the LinearLayout-rooted
 * tree, and bind resolves each button id beneath it. A holder therefore exists only when all four
 * buttons are found.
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
 * Binding for the item_list_main_actions layout: a LinearLayout root and the views primaryButton, redirectButton, secondaryButton, tertiaryButton.
 */
public final class ItemListMainActionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton redirectButton;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final MaterialButton tertiaryButton;

  private ItemListMainActionsBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton primaryButton, @NonNull MaterialButton redirectButton, @NonNull MaterialButton secondaryButton, @NonNull MaterialButton tertiaryButton) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.redirectButton = redirectButton;
    this.secondaryButton = secondaryButton;
    this.tertiaryButton = tertiaryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListMainActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListMainActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only. Because addView is called explicitly below, a
    // true attachToParent must come with a non-null parent.
    View root = inflater.inflate(R.layout.item_list_main_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListMainActionsBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is primary, redirect, secondary, tertiary, which is alphabetical id order. If
    // redirectButton and tertiaryButton are both missing, id is left on redirectButton and that is
    // what the error names.
    missingId: {
      id = R.id.primaryButton;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.redirectButton;
      MaterialButton redirectButton = ViewBindings.findChildViewById(rootView, id);
      if (redirectButton == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.tertiaryButton;
      MaterialButton tertiaryButton = ViewBindings.findChildViewById(rootView, id);
      if (tertiaryButton == null) {
        break missingId;
      }

      // All four buttons share a type, so the positional constructor arguments must stay in this
      // order or buttons would be mismatched without any error.
      return new ItemListMainActionsBinding((LinearLayout) rootView, primaryButton, redirectButton, secondaryButton, tertiaryButton);
    }
    // Reached only through a break. The resource name gives a readable identifier in place of the
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

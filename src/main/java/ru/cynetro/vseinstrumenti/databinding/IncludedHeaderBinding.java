/*
 * Wraps an inflated included_header layout with a LinearLayout root, an inner LinearLayout and
 * four TextInputLayoutView inputs. Both inflate overloads end in bind, which checks the five
 * children in the order firstInput, fourthInput, layout, secondInput, thirdInput. bind throws a
 * NullPointerException naming the first one it cannot find, so no partly filled binding is
 * returned.
 */
package ru.cynetro.vseinstrumenti.databinding;

import ru.cynetro.vseinstrumenti.ui.base.TextInputLayoutView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the included_header layout: a LinearLayout root and the views firstInput, fourthInput, layout, secondInput, thirdInput.
 */
public final class IncludedHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayoutView firstInput;

  @NonNull
  public final TextInputLayoutView fourthInput;

  /**
   * This is distinct from the root: it is the child found under the ID layout, not the view
   * returned by getRoot.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextInputLayoutView secondInput;

  @NonNull
  public final TextInputLayoutView thirdInput;

  private IncludedHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextInputLayoutView firstInput, @NonNull TextInputLayoutView fourthInput, @NonNull LinearLayout layout, @NonNull TextInputLayoutView secondInput, @NonNull TextInputLayoutView thirdInput) {
    this.rootView = rootView;
    this.firstInput = firstInput;
    this.fourthInput = fourthInput;
    this.layout = layout;
    this.secondInput = secondInput;
    this.thirdInput = thirdInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludedHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludedHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root parent-derived layout
    // parameters without adding it. The flag check below does the adding.
    View root = inflater.inflate(R.layout.included_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludedHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Check order follows the ID names alphabetically, so fourthInput is checked before
    // secondInput and thirdInput. A layout missing both secondInput and fourthInput reports
    // fourthInput.
    missingId: {
      id = R.id.firstInput;
      TextInputLayoutView firstInput = ViewBindings.findChildViewById(rootView, id);
      if (firstInput == null) {
        break missingId;
      }

      id = R.id.fourthInput;
      TextInputLayoutView fourthInput = ViewBindings.findChildViewById(rootView, id);
      if (fourthInput == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.secondInput;
      TextInputLayoutView secondInput = ViewBindings.findChildViewById(rootView, id);
      if (secondInput == null) {
        break missingId;
      }

      id = R.id.thirdInput;
      TextInputLayoutView thirdInput = ViewBindings.findChildViewById(rootView, id);
      if (thirdInput == null) {
        break missingId;
      }

      return new IncludedHeaderBinding((LinearLayout) rootView, firstInput, fourthInput, layout, secondInput, thirdInput);
    }
    // The failed ID is resolved through the root view's resources, so the message shows its
    // package:type/entry name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

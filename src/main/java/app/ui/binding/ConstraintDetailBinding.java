/*
 * Wraps an inflated constraint_detail tree and keeps references to two text views and two material
 * buttons found inside it. Inflation feeds into bind, which resolves the four children in a fixed
 * order. The binding is constructed only when all four are present; otherwise bind throws with the
 * resource name of the view it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the constraint_detail layout: a LinearLayout root and the views fifthText, primaryButton, secondaryButton, thirdText.
 */
public final class ConstraintDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final TextView thirdText;

  /**
   * Reached only from bind, after all four views were found non-null.
   */
  private ConstraintDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView fifthText, @NonNull MaterialButton primaryButton, @NonNull MaterialButton secondaryButton, @NonNull TextView thirdText) {
    this.rootView = rootView;
    this.fifthText = fifthText;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConstraintDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is returned even when a parent is given, because attaching is left to the
    // addView call below. If attachToParent is true with a null parent, that call fails.
    View root = inflater.inflate(R.layout.constraint_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConstraintDetailBinding bind(@NonNull View rootView) {
    // Tracks the id of the lookup in progress, so the throw after the block can name the view that
    // was not found.
    int id;
    missingId: {
      // The order is fifthText, primaryButton, secondaryButton, thirdText, and only the first
      // absent view is reported.
      id = R.id.fifthText;
      TextView fifthText = ViewBindings.findChildViewById(rootView, id);
      if (fifthText == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.thirdText;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // The cast fails with ClassCastException for a root that is not a LinearLayout.
      return new ConstraintDetailBinding((LinearLayout) rootView, fifthText, primaryButton, secondaryButton, thirdText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

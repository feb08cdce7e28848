/*
 * Wraps layout_criteria, whose LinearLayout root holds a second LinearLayout,
 * linearLayoutCriteria. inflate creates the view and passes it to bind. bind either finds that
 * child and returns a complete binding, or throws a NullPointerException naming it.
 */
package ru.cynetro.vseinstrumenti.databinding;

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
 * Binding for the layout_criteria layout: a LinearLayout root and the views linearLayoutCriteria.
 */
public final class LayoutCriteriaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearLayoutCriteria;

  /**
   * Private, so linearLayoutCriteria is always a view bind has found.
   */
  private LayoutCriteriaBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linearLayoutCriteria) {
    this.rootView = rootView;
    this.linearLayoutCriteria = linearLayoutCriteria;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCriteriaBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated root detached, for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCriteriaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches through the inflater; parent is used only for layout params.
    View root = inflater.inflate(R.layout.layout_criteria, parent, false);
    // A true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCriteriaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The single lookup, so the error message can only name linearLayoutCriteria.
      id = R.id.linearLayoutCriteria;
      // A view of another class under this id throws a ClassCastException on assignment.
      LinearLayout linearLayoutCriteria = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCriteria == null) {
        break missingId;
      }

      // Also throws ClassCastException if the root itself is not a LinearLayout.
      return new LayoutCriteriaBinding((LinearLayout) rootView, linearLayoutCriteria);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps a LinearLayout whose one required child is a ComposeView, which lets Compose content be
 * placed inside this view layout. inflate creates the tree and delegates to bind. bind finds the
 * ComposeView by id, throws if it is absent, and otherwise returns an immutable holder.
 */
package ru.cynetro.vseinstrumenti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the bottom_panel layout: a LinearLayout root and the views composeView.
 */
public final class BottomPanelBinding implements ViewBinding {
  /**
   * Private root, exposed as a LinearLayout by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Host view for Compose UI inside the view hierarchy. Callers set its content through this
   * reference.
   */
  @NonNull
  public final ComposeView composeView;

  /**
   * Private. bind calls it only after finding the ComposeView.
   */
  private BottomPanelBinding(@NonNull LinearLayout rootView, @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and its root is returned. The parent is used for layout
    // params and receives the view only when attachToParent is true, in which case it must be
    // non-null.
    View root = inflater.inflate(R.layout.bottom_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomPanelBinding bind(@NonNull View rootView) {
    int id;
    // A single lookup, so any break means composeView was not found below the root.
    missingId: {
      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new BottomPanelBinding((LinearLayout) rootView, composeView);
    }
    // Resolves the id's package:type/entry name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the view_list_cell layout, whose root is a ComposeView with no bound
 * children; it draws whatever composable content is set on it. inflate inflates unattached,
 * optionally adds the view to parent, and goes through bind.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the view_list_cell layout: a ComposeView root.
 */
public final class ViewListCellBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  private ViewListCellBinding(@NonNull ComposeView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewListCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewListCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_list_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewListCellBinding bind(@NonNull View rootView) {
    // This null check is the only check bind makes, because nothing beneath the root is looked up.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of any type other than ComposeView throws ClassCastException.
    return new ViewListCellBinding((ComposeView) rootView);
  }
}

/*
 * Binds the layout_toolbar layout, giving typed access to its SearchField and Toolbar under a
 * LinearLayout root. Apart from its own inflate overloads, FragmentNewRubricatorBinding.bind
 * reaches it by passing the view found under layoutToolbar, so a failure here also fails that
 * outer binding.
 */
package db;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.ui.base.SearchField;

/**
 * Binding for the layout_toolbar layout: a LinearLayout root and the views layoutSearchField, toolbar.
 */
public final class LayoutToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SearchField layoutSearchField;

  @NonNull
  public final Toolbar toolbar;

  private LayoutToolbarBinding(@NonNull LinearLayout rootView, @NonNull SearchField layoutSearchField, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.layoutSearchField = layoutSearchField;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this root for bind. If attachToParent is true and
    // parent is null, addView throws.
    View root = inflater.inflate(R.layout.layout_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // layoutSearchField is resolved before toolbar, so a layout missing both reports
      // layoutSearchField.
      id = R.id.layoutSearchField;
      // If the view under this id is not a SearchField, this assignment throws ClassCastException.
      SearchField layoutSearchField = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchField == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new LayoutToolbarBinding((LinearLayout) rootView, layoutSearchField, toolbar);
    }
    // When called from FragmentNewRubricatorBinding.bind, this exception escapes that method too
    // and names the id inside this layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

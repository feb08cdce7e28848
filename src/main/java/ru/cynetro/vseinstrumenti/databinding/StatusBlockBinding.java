/*
 * Holds the status_block tree: a LinearLayout root with a SearchField and a Toolbar below it. The
 * inflate overloads create the views and pass the root to bind. bind looks up searchField, then
 * toolbar, and either builds the binding or throws a NullPointerException naming the missing ID.
 */
package ru.cynetro.vseinstrumenti.databinding;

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
 * Binding for the status_block layout: a LinearLayout root and the views searchField, toolbar.
 */
public final class StatusBlockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as SearchField, so the view under this ID must be that class or a subclass, or the
   * lookup's implicit cast throws a ClassCastException.
   */
  @NonNull
  public final SearchField searchField;

  @NonNull
  public final Toolbar toolbar;

  private StatusBlockBinding(@NonNull LinearLayout rootView, @NonNull SearchField searchField, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.searchField = searchField;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatusBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatusBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the root's layout attributes take parent-based
    // LayoutParams; attachment follows only when requested, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.status_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatusBlockBinding bind(@NonNull View rootView) {
    int id;
    // The block exits at the first null lookup; id then holds that view's ID for the message
    // below.
    missingId: {
      id = R.id.searchField;
      SearchField searchField = ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new StatusBlockBinding((LinearLayout) rootView, searchField, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

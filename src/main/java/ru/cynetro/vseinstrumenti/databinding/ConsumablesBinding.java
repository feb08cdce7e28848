/*
 * Binds a small section made of a title text and a LinearLayout of categories under a LinearLayout
 * root. The categories container is a LinearLayout, not a list widget, so callers presumably add
 * its rows as child views themselves. inflate produces the tree and passes it to bind. bind finds
 * the title first and then the category container, throws for the first one missing, and otherwise
 * returns a holder with both as final fields.
 */
package ru.cynetro.vseinstrumenti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the consumables layout: a LinearLayout root and the views consumablesTitle, listCategories.
 */
public final class ConsumablesBinding implements ViewBinding {
  /**
   * Private root, returned typed by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView consumablesTitle;

  /**
   * Container for the category views. Callers reach it directly and manage its children.
   */
  @NonNull
  public final LinearLayout listCategories;

  /**
   * Private. Only bind creates instances, with views it has already verified.
   */
  private ConsumablesBinding(@NonNull LinearLayout rootView, @NonNull TextView consumablesTitle, @NonNull LinearLayout listCategories) {
    this.rootView = rootView;
    this.consumablesTitle = consumablesTitle;
    this.listCategories = listCategories;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConsumablesBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root's layout_ attributes are ignored until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConsumablesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is this layout's root. It is added to the
    // parent only if asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.consumables, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConsumablesBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so after a break it identifies the first missing child. If
    // consumablesTitle is missing, listCategories is never searched.
    missingId: {
      id = R.id.consumablesTitle;
      TextView consumablesTitle = ViewBindings.findChildViewById(rootView, id);
      if (consumablesTitle == null) {
        break missingId;
      }

      id = R.id.listCategories;
      LinearLayout listCategories = ViewBindings.findChildViewById(rootView, id);
      if (listCategories == null) {
        break missingId;
      }

      // Needs a LinearLayout root, and the cast throws ClassCastException otherwise.
      return new ConsumablesBinding((LinearLayout) rootView, consumablesTitle, listCategories);
    }
    // Converts the failing id into a readable package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

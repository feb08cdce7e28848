/*
 * Binds the short_description tree: a LinearLayout root plus a nested LinearLayout and a TextView
 * found by ID. The inflate overloads create the views and delegate to bind. bind returns a binding
 * once both children are found, or throws a NullPointerException naming the absent one.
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
 * Binding for the short_description layout: a LinearLayout root and the views shortDescriptionLayout, shortDescriptionText.
 */
public final class ShortDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout beneath the root, distinct from rootView, because the lookup searches only
   * descendants of the root.
   */
  @NonNull
  public final LinearLayout shortDescriptionLayout;

  @NonNull
  public final TextView shortDescriptionText;

  private ShortDescriptionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout shortDescriptionLayout, @NonNull TextView shortDescriptionText) {
    this.rootView = rootView;
    this.shortDescriptionLayout = shortDescriptionLayout;
    this.shortDescriptionText = shortDescriptionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShortDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent LayoutParams and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShortDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.short_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShortDescriptionBinding bind(@NonNull View rootView) {
    int id;
    // Order matters for the message: shortDescriptionLayout is checked first, so if both views are
    // absent the exception names shortDescriptionLayout.
    missingId: {
      id = R.id.shortDescriptionLayout;
      LinearLayout shortDescriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (shortDescriptionLayout == null) {
        break missingId;
      }

      id = R.id.shortDescriptionText;
      TextView shortDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (shortDescriptionText == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the root is not a LinearLayout.
      return new ShortDescriptionBinding((LinearLayout) rootView, shortDescriptionLayout, shortDescriptionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the j layout, whose root must be a ConstraintLayout, and exposes three children as fields
 * typed only as View. inflate creates the layout and passes the root to bind, and bind resolves b,
 * d and f in that order before the constructor runs. Because the fields are plain View, bind
 * accepts any view class for these ids, and only a missing id or a root of another class makes it
 * fail.
 */
package ru.cynetro.vseinstrumenti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the j layout: a ConstraintLayout root and the views b, d, f.
 */
public final class JBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View b;

  @NonNull
  public final View d;

  @NonNull
  public final View f;

  /**
   * Private; all three views come from bind's lookups.
   */
  private JBinding(@NonNull ConstraintLayout rootView, @NonNull View b, @NonNull View d, @NonNull View f) {
    this.rootView = rootView;
    this.b = b;
    this.d = d;
    this.f = f;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root; the caller adds it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; parent only contributes layout params here.
    View root = inflater.inflate(R.layout.j, parent, false);
    // A true flag requires parent to be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so if all three ids were absent the message would name b.
      id = R.id.b;
      View b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.d;
      View d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = R.id.f;
      View f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, after all three lookups
      // have passed.
      return new JBinding((ConstraintLayout) rootView, b, d, f);
    }
    // The message names whichever of b, d or f was looked up last before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates or wraps the filter_section view tree, a FrameLayout root with one MaterialButton,
 * btnRepeat. The inflate overloads pass the new root to bind, which finds the button by id and
 * throws when it is missing, so a returned binding always has it.
 */
package ru.cynetro.vseinstrumenti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the filter_section layout: a FrameLayout root and the views btnRepeat.
 */
public final class FilterSectionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton btnRepeat;

  private FilterSectionBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton btnRepeat) {
    this.rootView = rootView;
    this.btnRepeat = btnRepeat;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The root is added to it below when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.filter_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterSectionBinding bind(@NonNull View rootView) {
    int id;
    // With a single required view, reaching the code after this block always means btnRepeat was
    // not found.
    missingId: {
      id = R.id.btnRepeat;
      MaterialButton btnRepeat = ViewBindings.findChildViewById(rootView, id);
      if (btnRepeat == null) {
        break missingId;
      }

      return new FilterSectionBinding((FrameLayout) rootView, btnRepeat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps an inflated inner layout, exposing its LinearLayout root and a single ImageView found by
 * the ID secondIcon. inflate inflates the layout and delegates to bind, which throws a
 * NullPointerException naming secondIcon if that view is missing.
 */
package ru.cynetro.vseinstrumenti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the inner layout: a LinearLayout root and the views secondIcon.
 */
public final class InnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView secondIcon;

  private InnerBinding(@NonNull LinearLayout rootView, @NonNull ImageView secondIcon) {
    this.rootView = rootView;
    this.secondIcon = secondIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes the root's layout parameters here. Attachment is handled by
    // the attachToParent check that follows.
    View root = inflater.inflate(R.layout.inner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InnerBinding bind(@NonNull View rootView) {
    int id;
    // Even with a single lookup the labeled block is kept, so a missing view still leaves id set
    // and falls through to the shared error path after the block.
    missingId: {
      id = R.id.secondIcon;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      return new InnerBinding((LinearLayout) rootView, secondIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

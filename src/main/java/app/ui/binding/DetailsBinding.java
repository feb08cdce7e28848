/*
 * Wraps an inflated details tree: a FrameLayout root that holds a label text view and a content
 * LinearLayout. bind first rejects a null root, then looks up the two children by the ids
 * label_text and content_layout. It constructs the binding only if both exist; otherwise it throws
 * with the resource name of the absent one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the details layout: a FrameLayout root with labelText and contentLayout.
 */
public final class DetailsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Called only by bind, once both children were found.
   */
  private DetailsBinding(@NonNull FrameLayout rootView, @NonNull AppCompatTextView labelText,
      @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.labelText = labelText;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailsBinding bind(@NonNull View rootView) {
    // A null root is rejected before any id lookup, with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    int id;
    missingId: {
      // labelText is checked first, so when both views are absent the message names label_text.
      id = R.id.label_text;
      AppCompatTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // A root that is not a FrameLayout raises ClassCastException here, after both lookups have
      // already succeeded.
      return new DetailsBinding((FrameLayout) rootView, labelText, contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

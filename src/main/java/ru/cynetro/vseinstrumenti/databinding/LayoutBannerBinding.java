/*
 * Gives typed access to a banner layout's two LinearLayout panes, layoutContent and layoutError,
 * and its ProgressBar, so callers reach them without repeated lookups. inflate builds
 * layout_banner and always ends in bind. bind checks the three ids in field order and throws at
 * the first absent one, so an instance holds all three views under a LinearLayout root.
 */
package ru.cynetro.vseinstrumenti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the layout_banner layout: a LinearLayout root and the views layoutContent, layoutError, progressBar.
 */
public final class LayoutBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout layoutError;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Private; only bind calls it, after every lookup has succeeded.
   */
  private LayoutBannerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutContent, @NonNull LinearLayout layoutError, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.layoutError = layoutError;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout params are not derived from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater; parent only supplies layout params.
    View root = inflater.inflate(R.layout.layout_banner, parent, false);
    // When true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBannerBinding bind(@NonNull View rootView) {
    int id;
    // The order is layoutContent, layoutError, then progressBar, so with both panes absent the
    // message names layoutContent.
    missingId: {
      id = R.id.layoutContent;
      // Must be a LinearLayout under this id, otherwise assignment throws ClassCastException
      // instead of the missing-view exception.
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layoutError;
      LinearLayout layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root cast happens after the children are found, so a wrong root class is reported only
      // once all three exist.
      return new LayoutBannerBinding((LinearLayout) rootView, layoutContent, layoutError, progressBar);
    }
    // For example, a missing spinner gives a message ending in id/progressBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

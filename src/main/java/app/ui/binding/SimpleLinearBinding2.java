/*
 * Wraps a view that must be a LinearLayout, storing it both as rootView and as bodyLayout. bind
 * does no child lookups, only a null check and a cast.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SimpleLinearBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bodyLayout;

  private SimpleLinearBinding2(@NonNull LinearLayout rootView, @NonNull LinearLayout bodyLayout) {
    this.rootView = rootView;
    this.bodyLayout = bodyLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleLinearBinding2 bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails with ClassCastException here.
    LinearLayout bodyLayout = (LinearLayout) rootView;

    return new SimpleLinearBinding2((LinearLayout) rootView, bodyLayout);
  }
}

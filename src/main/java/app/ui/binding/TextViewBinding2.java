/*
 * Wraps a layout whose root is one AppCompatTextView. inflate builds it from a layout resource,
 * and bind checks for null, casts, and exposes the same view as both root and textView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class TextViewBinding2 implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView textView;

  private TextViewBinding2(@NonNull AppCompatTextView rootView, @NonNull AppCompatTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TextViewBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558939, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextViewBinding2 bind(@NonNull View rootView) {
    if (rootView == null) {
      // Without this check a null root would pass the cast without error and yield a binding
      // holding null.
      throw new NullPointerException("rootView");
    }

    // A root that is a plain TextView rather than an AppCompatTextView throws ClassCastException
    // here.
    AppCompatTextView textView = (AppCompatTextView) rootView;

    return new TextViewBinding2((AppCompatTextView) rootView, textView);
  }
}

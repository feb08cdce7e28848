/*
 * Binds a layout that is a single TextView. getRoot() and textView return the same view, and bind
 * needs no child lookups.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SingleTextBinding3 implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textView;

  private SingleTextBinding3(@NonNull final TextView rootView,
      @NonNull final TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleTextBinding3 bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Only this cast checks the type, after the null check above. A non-TextView root throws
    // ClassCastException.
    TextView textView = (TextView) rootView;

    return new SingleTextBinding3(textView, textView);
  }
}

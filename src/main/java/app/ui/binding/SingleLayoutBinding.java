/*
 * Wraps a layout whose root LinearLayout has no children the binding tracks: inflate builds it,
 * and bind only checks for null and casts.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class SingleLayoutBinding implements ViewBinding {
  private final LinearLayout rootView;

  private SingleLayoutBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static SingleLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(2131558787, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SingleLayoutBinding bind(View rootView) {
    if (rootView == null) {
      // Without this check a null root would pass the cast and be stored, since there are no
      // lookups to reject it.
      throw new NullPointerException("rootView");
    }

    return new SingleLayoutBinding((LinearLayout) rootView);
  }
}

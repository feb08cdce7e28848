/*
 * Binds the view_error layout, whose root is a LinearLayout, to three MaterialButtons and one
 * TextView. inflate creates the tree and passes its root to bind. bind looks up the four views in
 * field order and constructs the binding only if all of them exist. The first missing view stops
 * binding with a NullPointerException that names its ID.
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
import com.google.android.material.button.MaterialButton;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the view_error layout: a LinearLayout root and the views btnRetry, buttonRetry, retryButton, tvErrorText.
 */
public final class ViewErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnRetry;

  @NonNull
  public final MaterialButton buttonRetry;

  @NonNull
  public final MaterialButton retryButton;

  @NonNull
  public final TextView tvErrorText;

  private ViewErrorBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnRetry, @NonNull MaterialButton buttonRetry, @NonNull MaterialButton retryButton, @NonNull TextView tvErrorText) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.buttonRetry = buttonRetry;
    this.retryButton = retryButton;
    this.tvErrorText = tvErrorText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root, not the parent. addView attaches
    // it when requested, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewErrorBinding bind(@NonNull View rootView) {
    int id;
    // Each of the three buttons has its own required ID. A layout holding only retryButton still
    // fails at the first lookup and reports btnRetry.
    missingId: {
      id = R.id.btnRetry;
      MaterialButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.buttonRetry;
      MaterialButton buttonRetry = ViewBindings.findChildViewById(rootView, id);
      if (buttonRetry == null) {
        break missingId;
      }

      id = R.id.retryButton;
      MaterialButton retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.tvErrorText;
      TextView tvErrorText = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorText == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; another root type throws ClassCastException.
      return new ViewErrorBinding((LinearLayout) rootView, btnRetry, buttonRetry, retryButton, tvErrorText);
    }
    // getResourceName turns the integer ID into a package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

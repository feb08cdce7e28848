/*
 * Wraps an inflated edms_request_done tree and its single button. EdmsRequestFormBinding also
 * calls bind here directly on the view it includes under the id includeDoneLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the edms_request_done layout: a LinearLayout root and the view btnDone.
 */
public final class EdmsRequestDoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnDone;

  private EdmsRequestDoneBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnDone) {
    this.rootView = rootView;
    this.btnDone = btnDone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EdmsRequestDoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is this layout's root even when a parent is
    // given.
    View root = inflater.inflate(R.layout.edms_request_done, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EdmsRequestDoneBinding bind(@NonNull View rootView) {
    // With one required child no labeled block is used; the check throws directly with the
    // resource name of btnDone.
    int id = R.id.btnDone;
    MaterialButton btnDone = ViewBindings.findChildViewById(rootView, id);
    if (btnDone == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // The root must be a LinearLayout, including when it is the included sub-tree of another
    // layout.
    return new EdmsRequestDoneBinding((LinearLayout) rootView, btnDone);
  }
}

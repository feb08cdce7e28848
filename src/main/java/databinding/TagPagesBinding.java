/*
 * Wraps a layout whose LinearLayout root contains a MaterialButton, a ChipView and a TextView,
 * exposing them as final fields. The one-argument inflate passes no parent, while the
 * three-argument one may add the result to a parent. Both hand the root to bind, which resolves
 * the children in a fixed order and throws on the first id it cannot find.
 */
package databinding;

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
import ru.cynetro.vseinstrumenti.ui.base.ChipView;

/**
 * Binding for the tag_pages layout: a LinearLayout root and the views button, chipsContainer, titleView.
 */
public final class TagPagesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton button;

  /**
   * ChipView is a custom view from the app's ui.base package. A view of any other type at this id
   * fails with ClassCastException when bind assigns it.
   */
  @NonNull
  public final ChipView chipsContainer;

  @NonNull
  public final TextView titleView;

  private TagPagesBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton button, @NonNull ChipView chipsContainer, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.button = button;
    this.chipsContainer = chipsContainer;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TagPagesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout_ attributes are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagPagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tag_pages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagPagesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.chipsContainer;
      // Found by id among the root's descendants and cast to ChipView. This lookup is reached only
      // when button was found.
      ChipView chipsContainer = ViewBindings.findChildViewById(rootView, id);
      if (chipsContainer == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new TagPagesBinding((LinearLayout) rootView, button, chipsContainer, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the layout_informer layout, a LinearLayout root with a MaterialButton and two TextViews.
 * inflate produces the tree from R.layout.layout_informer and passes its root to bind. bind looks
 * up buttonConfirmRegion, textViewInformer and textViewRegion in that order, and either returns a
 * holder referencing them or throws, naming the first id it could not find.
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

/**
 * Binding for the layout_informer layout: a LinearLayout root and the views buttonConfirmRegion, textViewInformer, textViewRegion.
 */
public final class LayoutInformerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonConfirmRegion;

  @NonNull
  public final TextView textViewInformer;

  @NonNull
  public final TextView textViewRegion;

  private LayoutInformerBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton buttonConfirmRegion, @NonNull TextView textViewInformer, @NonNull TextView textViewRegion) {
    this.rootView = rootView;
    this.buttonConfirmRegion = buttonConfirmRegion;
    this.textViewInformer = textViewInformer;
    this.textViewRegion = textViewRegion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInformerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise parent.addView dereferences
   * it.
   */
  @NonNull
  public static LayoutInformerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_informer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInformerBinding bind(@NonNull View rootView) {
    int id;
    // The int id is declared outside the labeled block so the code after it can read which lookup
    // failed; every break leaves it set to that lookup's id.
    missingId: {
      id = R.id.buttonConfirmRegion;
      MaterialButton buttonConfirmRegion = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirmRegion == null) {
        break missingId;
      }

      id = R.id.textViewInformer;
      TextView textViewInformer = ViewBindings.findChildViewById(rootView, id);
      if (textViewInformer == null) {
        break missingId;
      }

      id = R.id.textViewRegion;
      TextView textViewRegion = ViewBindings.findChildViewById(rootView, id);
      if (textViewRegion == null) {
        break missingId;
      }

      return new LayoutInformerBinding((LinearLayout) rootView, buttonConfirmRegion, textViewInformer, textViewRegion);
    }
    // Turns the numeric id into a readable resource name, such as one ending in id/textViewRegion
    // when that view was the one absent, so the thrown message names the view in logs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

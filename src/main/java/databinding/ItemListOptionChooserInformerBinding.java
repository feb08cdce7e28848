/*
 * Wraps a layout with one required TextView. inflate builds the tree, and bind checks that
 * textViewInformer exists before returning a binding whose getRoot is the LinearLayout root.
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

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the item_list_option_chooser_informer layout: a LinearLayout root and the views textViewInformer.
 */
public final class ItemListOptionChooserInformerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewInformer;

  private ItemListOptionChooserInformerBinding(@NonNull LinearLayout rootView, @NonNull TextView textViewInformer) {
    this.rootView = rootView;
    this.textViewInformer = textViewInformer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListOptionChooserInformerBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attachment, so no parent-generated layout params
    // are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListOptionChooserInformerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching, if requested, is done by addView and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_list_option_chooser_informer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListOptionChooserInformerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only required child. When it is absent the labeled block is left and the error names
      // R.id.textViewInformer.
      id = R.id.textViewInformer;
      TextView textViewInformer = ViewBindings.findChildViewById(rootView, id);
      if (textViewInformer == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; otherwise the cast fails with ClassCastException.
      return new ItemListOptionChooserInformerBinding((LinearLayout) rootView, textViewInformer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

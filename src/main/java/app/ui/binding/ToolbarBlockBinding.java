/*
 * Wraps the toolbar_block layout: a LinearLayout root and the emptyStateBlock TextView inside it.
 * Both inflate overloads end in bind. bind finds the TextView by id and builds the instance, or
 * throws a NullPointerException that names the id when the view is absent.
 */
package app.ui.binding;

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
 * Binding for the toolbar_block layout: a LinearLayout root and the views emptyStateBlock.
 */
public final class ToolbarBlockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyStateBlock;

  private ToolbarBlockBinding(@NonNull LinearLayout rootView, @NonNull TextView emptyStateBlock) {
    this.rootView = rootView;
    this.emptyStateBlock = emptyStateBlock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params and then attached separately below. With attachToParent
    // true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.toolbar_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarBlockBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.emptyStateBlock;
      // The result is cast to TextView on assignment, so a view with this id of another type
      // throws ClassCastException instead of taking the missing-view path.
      TextView emptyStateBlock = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateBlock == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast.
      return new ToolbarBlockBinding((LinearLayout) rootView, emptyStateBlock);
    }
    // This is the single lookup's failure path, so the message always names emptyStateBlock.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

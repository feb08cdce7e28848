/*
 * Binds the list_item_condition_informer layout, a LinearLayout with the single TextView
 * textViewCondition. inflate creates the view and passes it to bind. bind looks up the text by id
 * and throws NullPointerException with the id's resource name when it is missing.
 */
package db;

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
 * Binding for the list_item_condition_informer layout: a LinearLayout root and the views textViewCondition.
 */
public final class ListItemConditionInformerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewCondition;

  /**
   * Private; instances come only from bind, which has verified the text view exists.
   */
  private ListItemConditionInformerBinding(@NonNull LinearLayout rootView, @NonNull TextView textViewCondition) {
    this.rootView = rootView;
    this.textViewCondition = textViewCondition;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemConditionInformerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemConditionInformerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the call returns the layout root. With attachToParent
    // true and a null parent, the addView below throws NullPointerException.
    View root = inflater.inflate(R.layout.list_item_condition_informer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemConditionInformerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The one lookup; a view of another class under this id fails the implicit cast to TextView.
      id = R.id.textViewCondition;
      TextView textViewCondition = ViewBindings.findChildViewById(rootView, id);
      if (textViewCondition == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new ListItemConditionInformerBinding((LinearLayout) rootView, textViewCondition);
    }
    // Reached only when textViewCondition was not found; the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the list_item_total layout, a LinearLayout with one TextView, textViewTotal. inflate
 * creates the layout and calls bind. bind resolves the text by id and throws NullPointerException
 * naming the id if it is absent.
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
 * Binding for the list_item_total layout: a LinearLayout root and the views textViewTotal.
 */
public final class ListItemTotalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewTotal;

  /**
   * Private, so a binding exists only once bind has found the text view.
   */
  private ListItemTotalBinding(@NonNull LinearLayout rootView, @NonNull TextView textViewTotal) {
    this.rootView = rootView;
    this.textViewTotal = textViewTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemTotalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemTotalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the result as the layout root rather than the parent. The parent only shapes
    // LayoutParams, and attaching happens below with a non-null parent required.
    View root = inflater.inflate(R.layout.list_item_total, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemTotalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The single required child. A non-TextView under this id throws ClassCastException at the
      // assignment.
      id = R.id.textViewTotal;
      TextView textViewTotal = ViewBindings.findChildViewById(rootView, id);
      if (textViewTotal == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast.
      return new ListItemTotalBinding((LinearLayout) rootView, textViewTotal);
    }
    // getResourceName renders the numeric id as a readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_empty_search_header layout, whose one required child is emptySearchHeaderTextView
 * under a LinearLayout root. inflate builds the tree and delegates to bind. bind does the lookup
 * and either returns an immutable holder or throws, naming the missing id.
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
 * Binding for the item_empty_search_header layout: a LinearLayout root and the views emptySearchHeaderTextView.
 */
public final class ItemEmptySearchHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptySearchHeaderTextView;

  private ItemEmptySearchHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView emptySearchHeaderTextView) {
    this.rootView = rootView;
    this.emptySearchHeaderTextView = emptySearchHeaderTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmptySearchHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmptySearchHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater resolve layout params against it, while attaching stays
    // a separate explicit step below.
    View root = inflater.inflate(R.layout.item_empty_search_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmptySearchHeaderBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the labelled block has one exit to the error path, where id is always
    // emptySearchHeaderTextView.
    missingId: {
      id = R.id.emptySearchHeaderTextView;
      TextView emptySearchHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptySearchHeaderTextView == null) {
        break missingId;
      }

      // The root is cast only after the child lookup succeeds, so a missing text view is reported
      // before a wrong root type would be.
      return new ItemEmptySearchHeaderBinding((LinearLayout) rootView, emptySearchHeaderTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

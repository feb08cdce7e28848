/*
 * Holds the hint TextView of a my-reviews header row alongside its LinearLayout root. The class
 * inflates the item_list_my_review_header resource, so the layout name differs from the class
 * name. bind finds textViewHint under the root and throws, naming that id, if it is absent.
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
 * Binding for the item_list_my_review_header layout: a LinearLayout root and the views textViewHint.
 */
public final class ItemMyReviewHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewHint;

  private ItemMyReviewHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView textViewHint) {
    this.rootView = rootView;
    this.textViewHint = textViewHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyReviewHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyReviewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the row root itself, which is what bind then casts to
    // LinearLayout.
    View root = inflater.inflate(R.layout.item_list_my_review_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyReviewHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.textViewHint;
      TextView textViewHint = ViewBindings.findChildViewById(rootView, id);
      if (textViewHint == null) {
        break missingId;
      }

      // bind accepts any View, so a root that is not a LinearLayout fails this cast with a
      // ClassCastException.
      return new ItemMyReviewHeaderBinding((LinearLayout) rootView, textViewHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

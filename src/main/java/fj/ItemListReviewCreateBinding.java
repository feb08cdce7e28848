/*
 * Binds the item_list_review_create layout, whose single required child is buttonCreateReview.
 * inflate creates the row, and bind either returns the wrapper or throws when the button is
 * missing.
 */
package fj;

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
 * Binding for the item_list_review_create layout: a LinearLayout root and the views buttonCreateReview.
 */
public final class ItemListReviewCreateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only exposed child; no click handling is attached here.
   */
  @NonNull
  public final MaterialButton buttonCreateReview;

  private ItemListReviewCreateBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton buttonCreateReview) {
    this.rootView = rootView;
    this.buttonCreateReview = buttonCreateReview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListReviewCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListReviewCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when a parent is given, then attached below if asked.
    View root = inflater.inflate(R.layout.item_list_review_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListReviewCreateBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, id is always buttonCreateReview when the block is left early.
    missingId: {
      id = R.id.buttonCreateReview;
      MaterialButton buttonCreateReview = ViewBindings.findChildViewById(rootView, id);
      if (buttonCreateReview == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new ItemListReviewCreateBinding((LinearLayout) rootView, buttonCreateReview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

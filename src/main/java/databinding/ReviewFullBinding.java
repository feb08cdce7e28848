/*
 * Holds typed references to a review_full view tree: its LinearLayout root and four child views
 * found by id. Either inflate call builds the tree from the layout resource and passes it to bind,
 * and bind can also be used alone on a tree inflated elsewhere. bind looks the children up in a
 * fixed order and throws on the first miss, so a constructed instance never has a null field.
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
 * Binding for the review_full layout: a LinearLayout root and the views layoutContent, textViewFirst, textViewSecond, textViewThird.
 */
public final class ReviewFullBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final TextView textViewFirst;

  @NonNull
  public final TextView textViewSecond;

  @NonNull
  public final TextView textViewThird;

  private ReviewFullBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutContent, @NonNull TextView textViewFirst, @NonNull TextView textViewSecond, @NonNull TextView textViewThird) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.textViewFirst = textViewFirst;
    this.textViewSecond = textViewSecond;
    this.textViewThird = textViewThird;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attach false lets parent supply layout params, yet inflate
    // returns the layout's own root rather than parent. When attachToParent is true, the root is
    // then added by hand, so parent must be non-null.
    View root = inflater.inflate(R.layout.review_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewFullBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still holding that view's id, so if textViewSecond and
    // textViewThird are both absent the message names textViewSecond.
    missingId: {
      id = R.id.layoutContent;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.textViewFirst;
      TextView textViewFirst = ViewBindings.findChildViewById(rootView, id);
      if (textViewFirst == null) {
        break missingId;
      }

      id = R.id.textViewSecond;
      TextView textViewSecond = ViewBindings.findChildViewById(rootView, id);
      if (textViewSecond == null) {
        break missingId;
      }

      id = R.id.textViewThird;
      TextView textViewThird = ViewBindings.findChildViewById(rootView, id);
      if (textViewThird == null) {
        break missingId;
      }

      return new ReviewFullBinding((LinearLayout) rootView, layoutContent, textViewFirst, textViewSecond, textViewThird);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

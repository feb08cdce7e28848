/*
 * Gives typed access to the LinearLayout root of R.layout.rating2 and its TextViews infoText and
 * statusText. Both inflate overloads end in bind, which can also wrap a root inflated elsewhere.
 * bind builds the binding only when both children are found, and otherwise throws a
 * NullPointerException naming the first id it could not find.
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
 * Binding for the rating2 layout: a LinearLayout root and the views infoText, statusText.
 */
public final class RatingBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView statusText;

  private RatingBinding2(@NonNull LinearLayout rootView, @NonNull TextView infoText, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.infoText = infoText;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatingBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root, while parent still supplies its
    // layout params. Attachment happens below, so when attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.rating2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingBinding2 bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still holding that view's id, so a root that has
    // infoText but lacks statusText reports R.id.statusText.
    missingId: {
      id = R.id.infoText;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout and throws ClassCastException otherwise.
      return new RatingBinding2((LinearLayout) rootView, infoText, statusText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps an inflated view_operator_link layout, holding its LinearLayout root, one MaterialButton,
 * two ImageViews and four TextViews found beneath it. The inflate overloads create the tree and
 * defer to bind. Bind looks up each child by ID, one after another, and constructs the binding
 * only when all seven exist. Otherwise it throws with the name of the first missing ID.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the view_operator_link layout: a LinearLayout root and the views actionButton, imageOne, imageTwo, textOne, textThree, textTwo, tightText.
 */
public final class ViewOperatorLinkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView tightText;

  /**
   * Private, so bind is the only path that creates instances, and it passes only views it has
   * checked for null.
   */
  private ViewOperatorLinkBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton actionButton, @NonNull ImageView imageOne, @NonNull ImageView imageTwo, @NonNull TextView textOne, @NonNull TextView textThree, @NonNull TextView textTwo, @NonNull TextView tightText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.textOne = textOne;
    this.textThree = textThree;
    this.textTwo = textTwo;
    this.tightText = tightText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOperatorLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is returned detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOperatorLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root itself for bind; parent is attached to manually and
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_operator_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOperatorLinkBinding bind(@NonNull View rootView) {
    int id;
    // A null result from any lookup breaks to the throw below, and id then holds the ID that was
    // not found.
    missingId: {
      id = R.id.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.imageOne;
      ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.imageTwo;
      ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = R.id.textOne;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      // textThree is looked up before textTwo; with both missing, the message names textThree.
      id = R.id.textThree;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = R.id.textTwo;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.tightText;
      TextView tightText = ViewBindings.findChildViewById(rootView, id);
      if (tightText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, and a child of the
      // wrong type fails its typed assignment above the same way.
      return new ViewOperatorLinkBinding((LinearLayout) rootView, actionButton, imageOne, imageTwo, textOne, textThree, textTwo, tightText);
    }
    // The missing ID is reported by resource name rather than number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the product review sheet: a confirm button, an image and a title text under a LinearLayout
 * root. The inflate overloads create the view tree and delegate to bind. bind resolves the three
 * children in declaration order, leaving the labeled block at the first absent one and throwing
 * with that id's resource name. Callers either get a fully populated binding or an exception,
 * never a binding with null views.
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
 * Binding for the bottom_dialog_review_product layout: a LinearLayout root and the views confirmButton, imageView, titleText.
 */
public final class BottomDialogReviewProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleText;

  private BottomDialogReviewProductBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton confirmButton, @NonNull ImageView imageView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.imageView = imageView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomDialogReviewProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: a null parent gives the root no container layout params, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomDialogReviewProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps attaching as a separate step. With attachToParent true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.bottom_dialog_review_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomDialogReviewProductBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup. For example, with confirmButton found but imageView
    // missing, id holds R.id.imageView at the break, so the message names the image view and
    // titleText is not searched for.
    missingId: {
      id = R.id.confirmButton;
      MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new BottomDialogReviewProductBinding((LinearLayout) rootView, confirmButton, imageView, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

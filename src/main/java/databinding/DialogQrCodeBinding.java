/*
 * Holds the dialog_qr_code view tree: a LinearLayout root with a MaterialButton and an ImageView
 * found by ID. The inflate methods create the tree and pass it to bind. bind checks closeButton
 * first and qrImage second, then builds the instance, or throws naming whichever ID was missing
 * first.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the dialog_qr_code layout: a LinearLayout root and the views closeButton, qrImage.
 */
public final class DialogQrCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton closeButton;

  @NonNull
  public final ImageView qrImage;

  private DialogQrCodeBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton closeButton, @NonNull ImageView qrImage) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.qrImage = qrImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the layout root; adding to the
    // parent is left to the next step.
    View root = inflater.inflate(R.layout.dialog_qr_code, parent, false);
    if (attachToParent) {
      // Adding happens only on request and needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQrCodeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID into id before searching. A null result leaves the block early, so
    // the exception below always reports the ID of the failed lookup.
    missingId: {
      id = R.id.closeButton;
      MaterialButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.qrImage;
      // The lookup's type is inferred from ImageView here; a view of another class under this ID
      // fails with ClassCastException.
      ImageView qrImage = ViewBindings.findChildViewById(rootView, id);
      if (qrImage == null) {
        break missingId;
      }

      // Reached only when both views were found, so neither field is ever null.
      return new DialogQrCodeBinding((LinearLayout) rootView, closeButton, qrImage);
    }
    // The resource name of the missing ID goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

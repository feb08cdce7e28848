/*
 * Gives typed access to a row made of a LinearLayout root holding an ImageView (row_image) and a
 * TextView (row_text). bind checks row_image first, then row_text, and the first one missing is
 * named in the NullPointerException. With both found, it casts the root to LinearLayout and builds
 * the holder.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

public final class ImageTextRowBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView text;

  private ImageTextRowBinding2(@NonNull LinearLayout root, @NonNull ImageView image,
      @NonNull TextView text) {
    this.root = root;
    this.image = image;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ImageTextRowBinding2 bind(@NonNull View rootView) {
    // Set before every lookup so the error path reports exactly the ID that was not found.
    int id;
    missingId: {
      id = R.id.row_image;
      ImageView image = ViewBindings.findChildViewById(rootView, R.id.row_image);
      if (image == null) {
        break missingId;
      }

      id = R.id.row_text;
      TextView text = ViewBindings.findChildViewById(rootView, R.id.row_text);
      if (text == null) {
        break missingId;
      }

      return new ImageTextRowBinding2((LinearLayout) rootView, image, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

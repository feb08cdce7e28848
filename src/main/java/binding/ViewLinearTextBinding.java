/*
 * Binds a linear-rooted layout that holds a single text view, exposed as titleText. Only bind is
 * provided. It looks up R.id.text and throws naming that id if the view is absent; otherwise it
 * casts the root to LinearLayout and wraps both views.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

public final class ViewLinearTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  private ViewLinearTextBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLinearTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // titleText comes from R.id.text, the same id ImageTextItemBinding uses, looked up here only
      // under this root.
      id = R.id.text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ViewLinearTextBinding((LinearLayout) rootView, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a frame-rooted layout holding one AppCompatTextView with id label_text, exposed as text.
 * Only bind exists. It throws naming label_text if that view is absent; otherwise it casts the
 * root to FrameLayout, which throws ClassCastException for any other root type.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

public final class ViewSingleTextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView text;

  private ViewSingleTextBinding(@NonNull FrameLayout rootView, @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSingleTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.label_text;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ViewSingleTextBinding((FrameLayout) rootView, text);
    }
    // With a single lookup, id here can only be R.id.label_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

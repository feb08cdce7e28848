/*
 * Binds the caption_value layout: a LinearLayout root holding a caption TextView and a value
 * TextView. inflate creates the view and passes it to bind, which looks up captionText and then
 * valueText and throws on the first one missing. A binding therefore always carries both text
 * views.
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
 * Binding for the caption_value layout: a LinearLayout root and the views captionText, valueText.
 */
public final class CaptionValueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextView valueText;

  /**
   * Private; bind calls it only after both text views were found.
   */
  private CaptionValueBinding(@NonNull LinearLayout rootView, @NonNull TextView captionText, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.captionText = captionText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CaptionValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CaptionValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with the parent's layout params but not attached; attaching below needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.caption_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CaptionValueBinding bind(@NonNull View rootView) {
    // id is updated before each lookup. Example: captionText is found and valueText is not, so the
    // break leaves id as R.id.valueText and the message names valueText.
    int id;
    missingId: {
      id = R.id.captionText;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.valueText;
      // Searches the root's children for R.id.valueText; null when no descendant has that id.
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new CaptionValueBinding((LinearLayout) rootView, captionText, valueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

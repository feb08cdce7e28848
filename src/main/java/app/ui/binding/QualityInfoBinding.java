/*
 * Binds the quality_info layout, exposing a close button, an icon image and two text views under a
 * LinearLayout root. inflate loads R.layout.quality_info, optionally attaches it, and calls bind.
 * bind requires all four views, found by id in the order buttonClose, imageViewIcon, textViewText,
 * textViewTitle, and throws a NullPointerException naming the first one missing.
 */
package app.ui.binding;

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
 * Binding for the quality_info layout: a LinearLayout root and the views buttonClose, imageViewIcon, textViewText.
 */
public final class QualityInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonClose;

  @NonNull
  public final ImageView imageViewIcon;

  @NonNull
  public final TextView textViewText;

  /**
   * Required and looked up last by bind, like the other three.
   */
  @NonNull
  public final TextView textViewTitle;

  /**
   * Private; reached only through bind once every view has been found.
   */
  private QualityInfoBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton buttonClose, @NonNull ImageView imageViewIcon, @NonNull TextView textViewText, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.imageViewIcon = imageViewIcon;
    this.textViewText = textViewText;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QualityInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation: the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QualityInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is done by addView when requested, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.quality_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QualityInfoBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out leaves id set to the view that failed; if textViewText is missing, the error
    // names it and textViewTitle is not searched.
    missingId: {
      id = R.id.buttonClose;
      MaterialButton buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.imageViewIcon;
      ImageView imageViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIcon == null) {
        break missingId;
      }

      id = R.id.textViewText;
      TextView textViewText = ViewBindings.findChildViewById(rootView, id);
      if (textViewText == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new QualityInfoBinding((LinearLayout) rootView, buttonClose, imageViewIcon, textViewText, textViewTitle);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds an inflated informer_view tree to typed fields for its OK button and two text views. All
 * paths end in bind. bind checks each id in turn under the given root and builds the immutable
 * holder only if every view is present. Otherwise the first missing id's resource name goes into a
 * NullPointerException.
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
import com.google.android.material.button.MaterialButton;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the informer_view layout: a LinearLayout root and the views btnOk, messageRegion, messageText.
 */
public final class InformerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnOk;

  @NonNull
  public final TextView messageRegion;

  @NonNull
  public final TextView messageText;

  /**
   * Each argument is stored once in a final field; callers read the public fields directly and
   * there are no setters.
   */
  private InformerViewBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnOk, @NonNull TextView messageRegion, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.messageRegion = messageRegion;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InformerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InformerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.informer_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InformerViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // btnOk is checked first, so when it is missing no other id is tried and the error names
      // btnOk even if the text views are also absent.
      id = R.id.btnOk;
      MaterialButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.messageRegion;
      TextView messageRegion = ViewBindings.findChildViewById(rootView, id);
      if (messageRegion == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // Reached only after btnOk, messageRegion and messageText have all been found.
      return new InformerViewBinding((LinearLayout) rootView, btnOk, messageRegion, messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

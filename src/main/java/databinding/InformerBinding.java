/*
 * Holds typed references to the views of an inflated informer layout: a nested LinearLayout and
 * two text views. bind resolves them one by one from the root, and the first one missing stops
 * construction and is reported by resource name in a NullPointerException. The inflate overloads
 * only create the tree, optionally attach it, and defer to bind.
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

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the informer layout: a LinearLayout root and the views backgroundView, messageText, text.
 */
public final class InformerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout backgroundView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView text;

  private InformerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout backgroundView, @NonNull TextView messageText, @NonNull TextView text) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.messageText = messageText;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InformerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InformerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.informer, parent, false);
    // When attaching, the root is added with addView after inflation rather than by the inflater;
    // a null parent here throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InformerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.backgroundView;
      // Declared as LinearLayout, so the view found under this id must be a LinearLayout or the
      // assignment throws ClassCastException.
      LinearLayout backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new InformerBinding((LinearLayout) rootView, backgroundView, messageText, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

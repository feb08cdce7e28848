/*
 * Binds the flexbox_text layout: the LinearLayout root plus its container, infoText and statusText
 * views are looked up once in bind and kept in final fields for direct use. Both inflate overloads
 * end in bind, so a caller either gets all three views non-null or an exception naming the first
 * one absent.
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
 * Binding for the flexbox_text layout: a LinearLayout root and the views container, infoText, statusText.
 */
public final class FlexboxTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView statusText;

  private FlexboxTextBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container, @NonNull TextView infoText, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.container = container;
    this.infoText = infoText;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlexboxTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlexboxTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here means the parent only lends layout params; attaching is done below, and true with
    // a null parent throws at addView.
    View root = inflater.inflate(R.layout.flexbox_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlexboxTextBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before searching, and a null result breaks out of the block with
    // that id kept; checks run container, infoText, statusText, so only the first missing one is
    // reported.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.infoText;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a missing child is reported ahead of
      // a wrong root type, which throws ClassCastException.
      return new FlexboxTextBinding((LinearLayout) rootView, container, infoText, statusText);
    }
    // getResourceName turns the numeric id into its resource name so the message reads as a view
    // name, not a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

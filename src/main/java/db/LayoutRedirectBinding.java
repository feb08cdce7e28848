/*
 * Gives typed access to the redirect text of the layout_redirect layout. Each inflate overload
 * creates the LinearLayout root and passes it to bind. bind finds textViewRedirect by id, or
 * throws NullPointerException naming that id, before building the binding.
 */
package db;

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
 * Binding for the layout_redirect layout: a LinearLayout root and the views textViewRedirect.
 */
public final class LayoutRedirectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewRedirect;

  private LayoutRedirectBinding(@NonNull LinearLayout rootView, @NonNull TextView textViewRedirect) {
    this.rootView = rootView;
    this.textViewRedirect = textViewRedirect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRedirectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates standalone: there is no parent, so no layout params come from a container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRedirectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only informs inflation. Attaching is a separate addView call, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_redirect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRedirectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.textViewRedirect;
      // A view under this id that is not a TextView fails here with ClassCastException rather than
      // reaching the missing-view error.
      TextView textViewRedirect = ViewBindings.findChildViewById(rootView, id);
      if (textViewRedirect == null) {
        break missingId;
      }

      return new LayoutRedirectBinding((LinearLayout) rootView, textViewRedirect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

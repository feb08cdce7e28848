/*
 * Binds the view_phone_informer layout: inflate builds the view tree, and bind finds
 * textViewInformer beneath the LinearLayout root. It returns a holder whose field gives direct
 * access without further lookups, or throws if the view is absent.
 */
package ru.cynetro.vseinstrumenti.databinding;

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
 * Binding for the view_phone_informer layout: a LinearLayout root and the views textViewInformer.
 */
public final class ViewPhoneInformerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewInformer;

  private ViewPhoneInformerBinding(@NonNull LinearLayout rootView, @NonNull TextView textViewInformer) {
    this.rootView = rootView;
    this.textViewInformer = textViewInformer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPhoneInformerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPhoneInformerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false during inflation, so the parent only contributes layout parameters;
    // the attachToParent branch adds the view itself and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_phone_informer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPhoneInformerBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump past the return to the shared error path, with
    // id still holding the ID that was not found.
    missingId: {
      id = R.id.textViewInformer;
      TextView textViewInformer = ViewBindings.findChildViewById(rootView, id);
      if (textViewInformer == null) {
        break missingId;
      }

      return new ViewPhoneInformerBinding((LinearLayout) rootView, textViewInformer);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the MaterialButton buttonDeferment inside the view_deferment_informer
 * layout, whose root is a LinearLayout. Either inflate overload passes the inflated root to bind.
 * bind creates the binding only after finding the button, so the field is never null.
 */
package ru.cynetro.vseinstrumenti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the view_deferment_informer layout: a LinearLayout root and the views buttonDeferment.
 */
public final class ViewDefermentInformerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonDeferment;

  private ViewDefermentInformerBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton buttonDeferment) {
    this.rootView = rootView;
    this.buttonDeferment = buttonDeferment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDefermentInformerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDefermentInformerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root rather than the parent, which bind needs. addView
    // attaches it only when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.view_deferment_informer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDefermentInformerBinding bind(@NonNull View rootView) {
    int id;
    // The button is the only lookup, so a break leaves id on buttonDeferment. The exception below
    // then names it through getResourceName.
    missingId: {
      id = R.id.buttonDeferment;
      MaterialButton buttonDeferment = ViewBindings.findChildViewById(rootView, id);
      if (buttonDeferment == null) {
        break missingId;
      }

      // The cast expects a LinearLayout root; another root type throws ClassCastException.
      return new ViewDefermentInformerBinding((LinearLayout) rootView, buttonDeferment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

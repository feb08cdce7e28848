/*
 * Gives typed access to the "all" button, the specifications container and the title of the
 * layout_specifications view tree. inflate builds the tree and passes it to bind, or callers pass
 * an existing tree straight to bind. bind finds the three children in a fixed order and throws on
 * the first absent one. The container is only located here; filling it with rows is left to
 * callers.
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
import com.google.android.material.button.MaterialButton;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the layout_specifications layout: a LinearLayout root and the views buttonAll, containerSpecifications, textViewTitle.
 */
public final class LayoutSpecificationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonAll;

  @NonNull
  public final LinearLayout containerSpecifications;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Private, so instances come only from bind once all three children are found.
   */
  private LayoutSpecificationsBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton buttonAll, @NonNull LinearLayout containerSpecifications, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonAll = buttonAll;
    this.containerSpecifications = containerSpecifications;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSpecificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root receives no layout params from a container until a caller adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSpecificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is a separate addView so that bind
    // receives the inflated root. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_specifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSpecificationsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run buttonAll, containerSpecifications, textViewTitle, with id holding the current
    // one. If only textViewTitle is missing, both earlier lookups succeed and the exception names
    // textViewTitle.
    missingId: {
      id = R.id.buttonAll;
      MaterialButton buttonAll = ViewBindings.findChildViewById(rootView, id);
      if (buttonAll == null) {
        break missingId;
      }

      id = R.id.containerSpecifications;
      LinearLayout containerSpecifications = ViewBindings.findChildViewById(rootView, id);
      if (containerSpecifications == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws ClassCastException.
      return new LayoutSpecificationsBinding((LinearLayout) rootView, buttonAll, containerSpecifications, textViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

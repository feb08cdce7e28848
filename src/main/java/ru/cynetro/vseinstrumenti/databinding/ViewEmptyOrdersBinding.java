/*
 * Binds the view_empty_orders layout, a LinearLayout root with a MaterialButton and a TextView, to
 * final fields. inflate produces the tree and calls bind. bind finds buttonAction and then
 * textViewMessage by ID and constructs the binding only when both are present. Otherwise it throws
 * a NullPointerException naming the first absent ID.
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
 * Binding for the view_empty_orders layout: a LinearLayout root and the views buttonAction, textViewMessage.
 */
public final class ViewEmptyOrdersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonAction;

  @NonNull
  public final TextView textViewMessage;

  private ViewEmptyOrdersBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton buttonAction, @NonNull TextView textViewMessage) {
    this.rootView = rootView;
    this.buttonAction = buttonAction;
    this.textViewMessage = textViewMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmptyOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmptyOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root, which bind needs. A requested
    // attach is done by addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.view_empty_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmptyOrdersBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. So if buttonAction is missing, the error names it and
    // textViewMessage is never searched.
    missingId: {
      id = R.id.buttonAction;
      MaterialButton buttonAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction == null) {
        break missingId;
      }

      id = R.id.textViewMessage;
      TextView textViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessage == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new ViewEmptyOrdersBinding((LinearLayout) rootView, buttonAction, textViewMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

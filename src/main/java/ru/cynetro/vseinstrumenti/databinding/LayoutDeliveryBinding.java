/*
 * Wraps layout_delivery, a LinearLayout root with two LinearLayout children,
 * containerDeliveryOptions and linearLayoutDeliveryOptions. inflate builds the view and passes it
 * to bind. bind resolves the two ids in that order and throws a NullPointerException at the first
 * absent one, so an instance always holds both containers.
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

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the layout_delivery layout: a LinearLayout root and the views containerDeliveryOptions, linearLayoutDeliveryOptions.
 */
public final class LayoutDeliveryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerDeliveryOptions;

  @NonNull
  public final LinearLayout linearLayoutDeliveryOptions;

  /**
   * Private; both containers are passed in only after bind has found them.
   */
  private LayoutDeliveryBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout containerDeliveryOptions, @NonNull LinearLayout linearLayoutDeliveryOptions) {
    this.rootView = rootView;
    this.containerDeliveryOptions = containerDeliveryOptions;
    this.linearLayoutDeliveryOptions = linearLayoutDeliveryOptions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the root without a parent, so the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only provides layout params.
    View root = inflater.inflate(R.layout.layout_delivery, parent, false);
    // Needs a non-null parent when the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeliveryBinding bind(@NonNull View rootView) {
    int id;
    // Checks containerDeliveryOptions first, so if both ids are absent the message names only that
    // one.
    missingId: {
      id = R.id.containerDeliveryOptions;
      // Must resolve to a LinearLayout, or assignment throws ClassCastException before the second
      // lookup runs.
      LinearLayout containerDeliveryOptions = ViewBindings.findChildViewById(rootView, id);
      if (containerDeliveryOptions == null) {
        break missingId;
      }

      id = R.id.linearLayoutDeliveryOptions;
      LinearLayout linearLayoutDeliveryOptions = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutDeliveryOptions == null) {
        break missingId;
      }

      // The root cast comes last and throws ClassCastException if the root is not a LinearLayout.
      return new LayoutDeliveryBinding((LinearLayout) rootView, containerDeliveryOptions, linearLayoutDeliveryOptions);
    }
    // Gives the missing id's resource name, for example one ending in
    // id/linearLayoutDeliveryOptions.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Looks up the five views of the organization_edms_status layout and holds them together with its
 * LinearLayout root. inflate builds the layout and hands it to bind. bind finds each child by id
 * in a fixed order, then either returns a binding with all five or throws an exception naming the
 * first id it could not find. All fields are final and set once in the private constructor, so a
 * binding can only come from bind.
 */
package ru.cynetro.vseinstrumenti.ui.organization.list;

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
 * Binding for the organization_edms_status layout: a LinearLayout root and the views closeButton, messageView, primaryButton, secondaryButton, titleView.
 */
public final class OrganizationEdmsStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton closeButton;

  @NonNull
  public final TextView messageView;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final TextView titleView;

  private OrganizationEdmsStatusBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton closeButton, @NonNull TextView messageView, @NonNull MaterialButton primaryButton, @NonNull MaterialButton secondaryButton, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.messageView = messageView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrganizationEdmsStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent from which to generate the root's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrganizationEdmsStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the inflater never attaches it. The view is added by
    // hand below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.organization_edms_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrganizationEdmsStatusBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so after a break, id holds the missing view's id
    // for the message below.
    missingId: {
      id = R.id.closeButton;
      MaterialButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.messageView;
      TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout, and any other root type throws
      // ClassCastException here.
      return new OrganizationEdmsStatusBinding((LinearLayout) rootView, closeButton, messageView, primaryButton, secondaryButton, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the action_block_2 layout's ConstraintLayout root and seven of its
 * child views, so callers reach them without their own findViewById calls. Both inflate overloads
 * build the view tree and hand it to bind. bind looks up every child by ID and either returns a
 * fully filled binding or throws, naming the first ID it could not find. Instances come only from
 * bind, so every field is non-null once a caller holds one.
 */
package ru.cynetro.vseinstrumenti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import ru.cynetro.vseinstrumenti.ui.base.CounterView;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the action_block_2 layout (the product card's bottom action panel): a ConstraintLayout root and the views
 * availabilityIcon, badgeView, buttonTitle, counter, primaryButton, reportAdmissionButton, selfDeliveryDateText.
 */
public final class ActionBlock2Binding implements ViewBinding {
  /**
   * The root that bind received, cast to ConstraintLayout; getRoot returns it with that narrower
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView availabilityIcon;

  @NonNull
  public final LinearLayout badgeView;

  @NonNull
  public final MaterialButton buttonTitle;

  @NonNull
  public final CounterView counter;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton reportAdmissionButton;

  @NonNull
  public final TextView selfDeliveryDateText;

  /**
   * Private, so bind is the only way in, and each argument has already been checked non-null.
   */
  private ActionBlock2Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView availabilityIcon, @NonNull LinearLayout badgeView, @NonNull MaterialButton buttonTitle, @NonNull CounterView counter, @NonNull MaterialButton primaryButton, @NonNull MaterialButton reportAdmissionButton, @NonNull TextView selfDeliveryDateText) {
    this.rootView = rootView;
    this.availabilityIcon = availabilityIcon;
    this.badgeView = badgeView;
    this.buttonTitle = buttonTitle;
    this.counter = counter;
    this.primaryButton = primaryButton;
    this.reportAdmissionButton = reportAdmissionButton;
    this.selfDeliveryDateText = selfDeliveryDateText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionBlock2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionBlock2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because inflating with true would
    // return the parent rather than this layout's root. Passing parent still lets the root's
    // layout parameters be built for that container. When attachToParent is true, parent must not
    // be null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.action_block_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionBlock2Binding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before its lookup, so breaking out of this block leaves id holding
    // the first view not found. For example, if availabilityIcon is found but badgeView is not, id
    // is R.id.badgeView and the exception message ends with that resource's name.
    missingId: {
      id = R.id.availabilityIcon;
      ImageView availabilityIcon = ViewBindings.findChildViewById(rootView, id);
      if (availabilityIcon == null) {
        break missingId;
      }

      id = R.id.badgeView;
      LinearLayout badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      id = R.id.buttonTitle;
      MaterialButton buttonTitle = ViewBindings.findChildViewById(rootView, id);
      if (buttonTitle == null) {
        break missingId;
      }

      id = R.id.counter;
      CounterView counter = ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.reportAdmissionButton;
      MaterialButton reportAdmissionButton = ViewBindings.findChildViewById(rootView, id);
      if (reportAdmissionButton == null) {
        break missingId;
      }

      id = R.id.selfDeliveryDateText;
      TextView selfDeliveryDateText = ViewBindings.findChildViewById(rootView, id);
      if (selfDeliveryDateText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, and that is
      // checked only after all seven lookups succeed.
      return new ActionBlock2Binding((ConstraintLayout) rootView, availabilityIcon, badgeView, buttonTitle, counter, primaryButton, reportAdmissionButton, selfDeliveryDateText);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

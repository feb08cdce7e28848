/*
 * Gives typed access to the item_stream layout: a LinearLayout root holding a badge, an icon, an
 * info container, a NameplateView, two price texts, a subtitle and a title. The inflate methods
 * produce the view tree and pass it to bind. bind resolves the eight children one after another by
 * id and constructs the binding only when every lookup succeeds. Fields are fixed at construction,
 * so a binding stays tied to the tree it was built from, and a different root needs its own call
 * to bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.ui.base.NameplateView;

/**
 * Binding for the item_stream layout: a LinearLayout root and the views badgeView, iconView, infoLayout, nameplate, oldPriceView, priceView, subtitleView, titleView.
 */
public final class NameplateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView badgeView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final NameplateView nameplate;

  @NonNull
  public final TextView oldPriceView;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  private NameplateBinding(@NonNull LinearLayout rootView, @NonNull TextView badgeView, @NonNull ImageView iconView, @NonNull LinearLayout infoLayout, @NonNull NameplateView nameplate, @NonNull TextView oldPriceView, @NonNull TextView priceView, @NonNull TextView subtitleView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.badgeView = badgeView;
    this.iconView = iconView;
    this.infoLayout = infoLayout;
    this.nameplate = nameplate;
    this.oldPriceView = oldPriceView;
    this.priceView = priceView;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NameplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NameplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still handed to the inflater so the root gets layout params suited to it,
    // while attachment waits for the explicit addView below.
    View root = inflater.inflate(R.layout.item_stream, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NameplateBinding bind(@NonNull View rootView) {
    int id;
    // Lookups share the variable id and run in a fixed order, so the first view found absent
    // decides the error. For example, with badgeView and iconView present but infoLayout missing,
    // the block breaks with id set to R.id.infoLayout and the message names that resource.
    missingId: {
      id = R.id.badgeView;
      TextView badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.nameplate;
      // The result is assigned to the app's NameplateView type, so the layout must declare that
      // class or a subclass under this id, or the assignment throws ClassCastException.
      NameplateView nameplate = ViewBindings.findChildViewById(rootView, id);
      if (nameplate == null) {
        break missingId;
      }

      id = R.id.oldPriceView;
      TextView oldPriceView = ViewBindings.findChildViewById(rootView, id);
      if (oldPriceView == null) {
        break missingId;
      }

      id = R.id.priceView;
      TextView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = R.id.subtitleView;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new NameplateBinding((LinearLayout) rootView, badgeView, iconView, infoLayout, nameplate, oldPriceView, priceView, subtitleView, titleView);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

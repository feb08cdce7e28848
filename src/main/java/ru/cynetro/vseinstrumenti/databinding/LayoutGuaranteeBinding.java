/*
 * Gives typed access to the arrow icon, container and title of the layout_guarantee view tree.
 * inflate builds the tree and passes it to bind, or callers pass an existing tree straight to
 * bind. bind looks up each required child by id and throws on the first one it cannot find. A
 * finished instance holds only final view references and keeps no other state.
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

/**
 * Binding for the layout_guarantee layout: a LinearLayout root and the views imageViewArrow, layoutContainer, textViewTitle.
 */
public final class LayoutGuaranteeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewArrow;

  @NonNull
  public final LinearLayout layoutContainer;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Private, so every instance comes from bind, which has already checked that none of the
   * references is null.
   */
  private LayoutGuaranteeBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageViewArrow, @NonNull LinearLayout layoutContainer, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.imageViewArrow = imageViewArrow;
    this.layoutContainer = layoutContainer;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuaranteeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a parent, so its own layout_
    // attributes are not applied until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuaranteeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching
    // happens separately below, so bind receives the inflated root rather than the parent. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_guarantee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuaranteeBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so leaving the block by break leaves id holding the first view
    // that was not found. For example, if imageViewArrow exists but layoutContainer does not, the
    // message names layoutContainer and textViewTitle is never looked up.
    missingId: {
      id = R.id.imageViewArrow;
      ImageView imageViewArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageViewArrow == null) {
        break missingId;
      }

      id = R.id.layoutContainer;
      LinearLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The cast requires the root itself to be a LinearLayout; any other root type throws
      // ClassCastException instead of the missing-view error.
      return new LayoutGuaranteeBinding((LinearLayout) rootView, imageViewArrow, layoutContainer, textViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

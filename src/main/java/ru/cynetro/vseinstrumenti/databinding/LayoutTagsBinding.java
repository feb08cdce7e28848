/*
 * Gives typed access to the tag flow layout, the all-tags row and its count text in the
 * layout_tags view tree. inflate builds the tree and passes it to bind, or callers pass an
 * existing tree straight to bind. bind finds the three children in a fixed order and throws on the
 * first one that is missing. Nothing here adds tags or sets the count; callers do that through the
 * public fields.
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
import ru.cynetro.vseinstrumenti.ui.utils.FlexTagsLayout;

/**
 * Binding for the layout_tags layout: a LinearLayout root and the views layoutTagPages, linearLayoutAllTags, textViewAllTagsCount.
 */
public final class LayoutTagsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as FlexTagsLayout, so the view with this id must be that class or a subclass for the
   * lookup's cast to succeed.
   */
  @NonNull
  public final FlexTagsLayout layoutTagPages;

  @NonNull
  public final LinearLayout linearLayoutAllTags;

  @NonNull
  public final TextView textViewAllTagsCount;

  /**
   * Private, so instances come only from bind after all three lookups succeed.
   */
  private LayoutTagsBinding(@NonNull LinearLayout rootView, @NonNull FlexTagsLayout layoutTagPages, @NonNull LinearLayout linearLayoutAllTags, @NonNull TextView textViewAllTagsCount) {
    this.rootView = rootView;
    this.layoutTagPages = layoutTagPages;
    this.linearLayoutAllTags = linearLayoutAllTags;
    this.textViewAllTagsCount = textViewAllTagsCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by addView so bind receives the
    // inflated root. addView throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.layout_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTagsBinding bind(@NonNull View rootView) {
    int id;
    // The order is layoutTagPages, linearLayoutAllTags, textViewAllTagsCount, and id tracks the
    // current lookup. If the flow layout is missing, the error names layoutTagPages and nothing
    // after it is searched.
    missingId: {
      id = R.id.layoutTagPages;
      FlexTagsLayout layoutTagPages = ViewBindings.findChildViewById(rootView, id);
      if (layoutTagPages == null) {
        break missingId;
      }

      id = R.id.linearLayoutAllTags;
      LinearLayout linearLayoutAllTags = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutAllTags == null) {
        break missingId;
      }

      id = R.id.textViewAllTagsCount;
      TextView textViewAllTagsCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewAllTagsCount == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout or the cast throws ClassCastException.
      return new LayoutTagsBinding((LinearLayout) rootView, layoutTagPages, linearLayoutAllTags, textViewAllTagsCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

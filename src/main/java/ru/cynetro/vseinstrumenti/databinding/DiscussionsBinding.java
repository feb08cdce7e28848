/*
 * Gives typed access to the discussions layout: a LinearLayout root with a MaterialButton, five
 * TextViews and two nested LinearLayouts. Callers get an instance from inflate, which inflates the
 * resource and optionally attaches it to a parent, or from bind on an existing root. bind resolves
 * the eight ids one after another inside a labeled block. The first view not found exits the block
 * and leads to a NullPointerException with its resource name, so a returned binding always has all
 * eight views. The fields are final and set only in the private constructor.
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
 * Binding for the discussions layout: a LinearLayout root and the views allDiscussionsButton, allDiscussionsText, answersText, contentContainer, contentText, dateText, emptyDiscussionsLayout, userNameText.
 */
public final class DiscussionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton allDiscussionsButton;

  @NonNull
  public final TextView allDiscussionsText;

  @NonNull
  public final TextView answersText;

  /**
   * contentContainer and emptyDiscussionsLayout are both bound from fixed ids, and bind sets no
   * visibility on either, so choosing which one shows is left to the caller.
   */
  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final LinearLayout emptyDiscussionsLayout;

  @NonNull
  public final TextView userNameText;

  /**
   * Called only from bind after all eight lookups have returned non-null views.
   */
  private DiscussionsBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton allDiscussionsButton, @NonNull TextView allDiscussionsText, @NonNull TextView answersText, @NonNull LinearLayout contentContainer, @NonNull TextView contentText, @NonNull TextView dateText, @NonNull LinearLayout emptyDiscussionsLayout, @NonNull TextView userNameText) {
    this.rootView = rootView;
    this.allDiscussionsButton = allDiscussionsButton;
    this.allDiscussionsText = allDiscussionsText;
    this.answersText = answersText;
    this.contentContainer = contentContainer;
    this.contentText = contentText;
    this.dateText = dateText;
    this.emptyDiscussionsLayout = emptyDiscussionsLayout;
    this.userNameText = userNameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscussionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscussionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false keeps the returned view the layout root, so bind can cast it; a
    // true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.discussions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscussionsBinding bind(@NonNull View rootView) {
    int id;
    // The order of the lookups below decides which id is reported: if only dateText and
    // userNameText are absent, the block exits at dateText, the sixth check, and userNameText is
    // never searched.
    missingId: {
      id = R.id.allDiscussionsButton;
      MaterialButton allDiscussionsButton = ViewBindings.findChildViewById(rootView, id);
      if (allDiscussionsButton == null) {
        break missingId;
      }

      id = R.id.allDiscussionsText;
      TextView allDiscussionsText = ViewBindings.findChildViewById(rootView, id);
      if (allDiscussionsText == null) {
        break missingId;
      }

      id = R.id.answersText;
      TextView answersText = ViewBindings.findChildViewById(rootView, id);
      if (answersText == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.contentText;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.emptyDiscussionsLayout;
      LinearLayout emptyDiscussionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyDiscussionsLayout == null) {
        break missingId;
      }

      id = R.id.userNameText;
      TextView userNameText = ViewBindings.findChildViewById(rootView, id);
      if (userNameText == null) {
        break missingId;
      }

      // The cast assumes rootView is this layout's LinearLayout root; other root types throw
      // ClassCastException here.
      return new DiscussionsBinding((LinearLayout) rootView, allDiscussionsButton, allDiscussionsText, answersText, contentContainer, contentText, dateText, emptyDiscussionsLayout, userNameText);
    }
    // id still holds the value from the failed step, so getResourceName names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references into a view tree rooted at a CoordinatorLayout, with an app bar, a
 * toolbar, a nested scroll view, a content LinearLayout, two TextInputLayoutView inputs, a title,
 * a subtitle and a button. Both inflate overloads end in bind. bind looks the nine children up by
 * id in order and either returns a fully populated binding or throws naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.cynetro.vseinstrumenti.ui.base.TextInputLayoutView;

public final class FormScreenBinding4 implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final AppBarLayout appBar;

  public final Button actionButton;

  public final LinearLayout contentContainer;

  public final TextInputLayoutView firstInputLayout;

  public final TextInputLayoutView secondInputLayout;

  public final NestedScrollView scrollView;

  public final TextView titleText;

  public final AppCompatTextView subtitleText;

  public final Toolbar toolbar;

  /**
   * Private; only bind calls it, once all nine references are known to be non-null.
   */
  private FormScreenBinding4(CoordinatorLayout rootView, AppBarLayout appBar, Button actionButton,
      LinearLayout contentContainer, TextInputLayoutView firstInputLayout,
      TextInputLayoutView secondInputLayout, NestedScrollView scrollView, TextView titleText,
      AppCompatTextView subtitleText, Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.actionButton = actionButton;
    this.contentContainer = contentContainer;
    this.firstInputLayout = firstInputLayout;
    this.secondInputLayout = secondInputLayout;
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.toolbar = toolbar;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent: the root gets no layout parameters from a parent and is not attached
   * anywhere, so the caller must add it to a hierarchy.
   */
  public static FormScreenBinding4 inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FormScreenBinding4 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflated unattached; when attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(2131558451, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Reports only the first absent view even when several are missing, because the lookups stop at
   * the first null.
   */
  public static FormScreenBinding4 bind(View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Lookup order decides which name is reported: with both inputs missing, id is 2131363120 at
      // the break and the first input's name appears in the message.
      id = 2131362073;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = 2131362256;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131362418;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = 2131363120;
      TextInputLayoutView firstInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstInputLayout == null) {
        break missingId;
      }

      id = 2131363123;
      TextInputLayoutView secondInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondInputLayout == null) {
        break missingId;
      }

      id = 2131363618;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131364611;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131364913;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131365061;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The CoordinatorLayout cast runs only after every lookup succeeds; any other root type
      // throws ClassCastException here.
      return new FormScreenBinding4((CoordinatorLayout) rootView, appBar, actionButton,
          contentContainer, firstInputLayout, secondInputLayout, scrollView, titleText,
          subtitleText, toolbar);
    }
    // getResourceName yields the package:type/entry form and throws Resources.NotFoundException
    // for an id the resources lack.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

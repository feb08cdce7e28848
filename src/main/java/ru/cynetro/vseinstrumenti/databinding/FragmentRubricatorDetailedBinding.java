/*
 * Binds the fragment_rubricator_detailed layout: title and subtitle texts, the app's own search
 * field, a list inside a nested scroll view, a refresh container, a toolbar, an overlay view and
 * an included section with its own binding. The inflate overloads produce the root view, and bind
 * resolves the ten children in a fixed order. The first missing child stops the process with an
 * exception naming its ID. Otherwise the private constructor receives every view, and all fields
 * of the result are non-null.
 */
package ru.cynetro.vseinstrumenti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.ui.base.SearchField;

/**
 * Binding for the fragment_rubricator_detailed layout: a LinearLayout root and the views contentFrame, includeBinding, overlayFrame, recyclerView, scrollView, searchField, subtitleText, swipeRefresh, titleText, toolbar.
 */
public final class FragmentRubricatorDetailedBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentFrame;

  @NonNull
  public final IncludeBinding includeBinding;

  /**
   * Declared as plain View, so whatever class sits under this ID is accepted as long as it exists.
   */
  @NonNull
  public final View overlayFrame;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Typed as the app's SearchField, so the layout must contain that class, or a subclass, under
   * this ID.
   */
  @NonNull
  public final SearchField searchField;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * bind is the only caller, and it passes nothing until every lookup has succeeded.
   */
  private FragmentRubricatorDetailedBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentFrame, @NonNull IncludeBinding includeBinding, @NonNull View overlayFrame, @NonNull RecyclerView recyclerView, @NonNull NestedScrollView scrollView, @NonNull SearchField searchField, @NonNull TextView subtitleText, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView titleText, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.includeBinding = includeBinding;
    this.overlayFrame = overlayFrame;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.searchField = searchField;
    this.subtitleText = subtitleText;
    this.swipeRefresh = swipeRefresh;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRubricatorDetailedBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller decides later where the root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRubricatorDetailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; the parent, when present, only shapes its layout
    // parameters.
    View root = inflater.inflate(R.layout.fragment_rubricator_detailed, parent, false);
    if (attachToParent) {
      // Precondition: parent is non-null whenever attachToParent is true, since addView is called
      // on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRubricatorDetailedBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so on failure it holds the ID of the view that was missing.
    int id;
    missingId: {
      id = R.id.contentFrame;
      LinearLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.includeBinding;
      View includeBindingView = ViewBindings.findChildViewById(rootView, id);
      if (includeBindingView == null) {
        break missingId;
      }
      // The include is wrapped as soon as it is found; an exception from this binding would hide
      // any views missing further down the list.
      IncludeBinding includeBinding = IncludeBinding.bind(includeBindingView);

      id = R.id.overlayFrame;
      // Needs no cast beyond View, so this check can fail only when the ID is absent, never
      // because of the view's class.
      View overlayFrame = ViewBindings.findChildViewById(rootView, id);
      if (overlayFrame == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.searchField;
      // The assignment casts the result to SearchField; a view of another class under this ID
      // throws ClassCastException.
      SearchField searchField = ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast last, after all ten children were found; a root that is not a
      // LinearLayout fails here.
      return new FragmentRubricatorDetailedBinding((LinearLayout) rootView, contentFrame, includeBinding, overlayFrame, recyclerView, scrollView, searchField, subtitleText, swipeRefresh, titleText, toolbar);
    }
    // Example: with subtitleText and toolbar both absent, the checks stop at subtitleText, so the
    // message names only it, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

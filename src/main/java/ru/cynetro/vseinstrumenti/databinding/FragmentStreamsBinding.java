/*
 * Gives typed access to the fragment_streams layout, including a SwipeRefreshLayout, a
 * RecyclerView and nested bindings for the header and footer views. bind looks up six ids in
 * order. For includedFooter and includedHeader it finds the view, checks it for null, then passes
 * it to the matching nested bind. The private constructor is called only when all six succeed;
 * otherwise a NullPointerException names the first missing id.
 */
package ru.cynetro.vseinstrumenti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the fragment_streams layout: a LinearLayout root and the views frameContainer, includedFooter, includedHeader, recyclerView, refreshLayout, toolbar.
 */
public final class FragmentStreamsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameContainer;

  /**
   * Nested binding over the footer view; the footer's children are reached through this object.
   */
  @NonNull
  public final IncludedFooterBinding includedFooter;

  @NonNull
  public final IncludedHeaderBinding includedHeader;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final Toolbar toolbar;

  private FragmentStreamsBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frameContainer, @NonNull IncludedFooterBinding includedFooter, @NonNull IncludedHeaderBinding includedHeader, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.includedFooter = includedFooter;
    this.includedHeader = includedHeader;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStreamsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no layout params until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStreamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root; parent only shapes its layout
    // params.
    View root = inflater.inflate(R.layout.fragment_streams, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStreamsBinding bind(@NonNull View rootView) {
    int id;
    // Search order is frameContainer, includedFooter, includedHeader, recyclerView, refreshLayout,
    // toolbar; the first miss breaks out with id at that view.
    missingId: {
      id = R.id.frameContainer;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.includedFooter;
      View includedFooterView = ViewBindings.findChildViewById(rootView, id);
      if (includedFooterView == null) {
        break missingId;
      }
      // Runs only after the null check above; anything IncludedFooterBinding.bind throws
      // propagates unchanged.
      IncludedFooterBinding includedFooter = IncludedFooterBinding.bind(includedFooterView);

      id = R.id.includedHeader;
      View includedHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (includedHeaderView == null) {
        break missingId;
      }
      // For example, if includedHeader is missing, the footer binding is already built and is then
      // discarded when the break reports R.id.includedHeader.
      IncludedHeaderBinding includedHeader = IncludedHeaderBinding.bind(includedHeaderView);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All six were found; the cast requires a LinearLayout root.
      return new FragmentStreamsBinding((LinearLayout) rootView, frameContainer, includedFooter, includedHeader, recyclerView, refreshLayout, toolbar);
    }
    // Resource name of the failed id, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

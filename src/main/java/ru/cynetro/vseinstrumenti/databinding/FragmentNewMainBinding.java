/*
 * Holds typed references for the fragment_new_main layout, whose toolbar is an included layout
 * wrapped in ToolbarBinding rather than a Toolbar widget. inflate builds the tree and hands its
 * root to bind. bind resolves the four required children and builds the instance. The first absent
 * id raises a NullPointerException naming it.
 */
package ru.cynetro.vseinstrumenti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the fragment_new_main layout: a LinearLayout root and the views layoutContent, recyclerView, swipeRefresh, toolbar.
 */
public final class FragmentNewMainBinding implements ViewBinding {
  /**
   * bind casts its argument to LinearLayout, which fixes the root's type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * A ToolbarBinding over the included toolbar view, so the toolbar's own widgets are reached
   * through this binding's fields.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private FragmentNewMainBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutContent, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attaching, when requested, is the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_new_main, parent, false);
    // attachToParent true with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewMainBinding bind(@NonNull View rootView) {
    // Set before each lookup so the error path knows which id was missing.
    int id;
    missingId: {
      id = R.id.layoutContent;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View because ToolbarBinding.bind does the typed wrapping.
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);

      // Reached only after all four lookups succeed.
      return new FragmentNewMainBinding((LinearLayout) rootView, layoutContent, recyclerView, swipeRefresh, toolbar);
    }
    // Example: with layoutContent absent, id is R.id.layoutContent and the message ends with its
    // package:id/layoutContent name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

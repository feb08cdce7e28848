/*
 * Binds the fragment_write_review_success layout to a nested empty-state binding, a RecyclerView,
 * a toolbar and a ViewFlipper under a LinearLayout root. inflate creates the tree, and bind
 * resolves the four IDs in order. It converts the empty-state include into its own binding as soon
 * as it is found. Any absent ID stops binding with a NullPointerException naming it, so the
 * private constructor only receives non-null views.
 */
package ru.cynetro.vseinstrumenti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the fragment_write_review_success layout: a LinearLayout root and the views emptyState, recyclerView, toolbar, viewFlipper.
 */
public final class FragmentWriteReviewSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a nested binding built from the include's root view, not the view itself.
   */
  @NonNull
  public final EmptyStateBinding emptyState;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewFlipper viewFlipper;

  private FragmentWriteReviewSuccessBinding(@NonNull LinearLayout rootView, @NonNull EmptyStateBinding emptyState, @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar, @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.emptyState = emptyState;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWriteReviewSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWriteReviewSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_write_review_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWriteReviewSuccessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.emptyState;
      // The include root is fetched as a plain View; EmptyStateBinding.bind on the next step gives
      // it typed fields.
      View emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }
      // Runs before recyclerView, toolbar and viewFlipper are checked, so any error it throws
      // comes first.
      EmptyStateBinding emptyState = EmptyStateBinding.bind(emptyStateView);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewFlipper;
      ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      return new FragmentWriteReviewSuccessBinding((LinearLayout) rootView, emptyState, recyclerView, toolbar, viewFlipper);
    }
    // For example, with the empty state and the list found but no toolbar, id is R.id.toolbar here
    // and viewFlipper was never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

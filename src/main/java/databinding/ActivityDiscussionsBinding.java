/*
 * Ties the activity_discussions layout to typed fields: a message text, the list inside a
 * swipe-to-refresh container, the toolbar, and two included error and loading views. The included
 * views are exposed as their own binding objects, not as raw views. bind checks each child in turn
 * and throws on the first one that is missing. inflate always finishes by calling bind, so both
 * paths apply the same checks.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.databinding.ViewErrorBinding;
import ru.cynetro.vseinstrumenti.databinding.ViewLoadingBinding;

/**
 * Binding for the activity_discussions layout: a LinearLayout root and the views message, recyclerView, swipeRefresh, toolbar, viewError, viewLoading.
 */
public final class ActivityDiscussionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView message;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewErrorBinding viewError;

  @NonNull
  public final ViewLoadingBinding viewLoading;

  private ActivityDiscussionsBinding(@NonNull LinearLayout rootView, @NonNull TextView message, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull Toolbar toolbar, @NonNull ViewErrorBinding viewError, @NonNull ViewLoadingBinding viewLoading) {
    this.rootView = rootView;
    this.message = message;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.viewError = viewError;
    this.viewLoading = viewLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiscussionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiscussionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root size itself from the parent's
    // layout parameters; the explicit addView follows only on request.
    View root = inflater.inflate(R.layout.activity_discussions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiscussionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups run in the order message, recyclerView, swipeRefresh, toolbar, viewError,
      // viewLoading, and the first one missing decides the id that is reported.
      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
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
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewError;
      // An include is found as a plain View under its include id and then handed to
      // ViewErrorBinding.bind, so viewError exposes the included layout through that binding
      // rather than as a bare view.
      View viewErrorView = ViewBindings.findChildViewById(rootView, id);
      if (viewErrorView == null) {
        break missingId;
      }
      ViewErrorBinding viewError = ViewErrorBinding.bind(viewErrorView);

      id = R.id.viewLoading;
      View viewLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (viewLoadingView == null) {
        break missingId;
      }
      // Wrapped in the same way as viewError, so the caller reaches the loading views through
      // viewLoading.
      ViewLoadingBinding viewLoading = ViewLoadingBinding.bind(viewLoadingView);

      // Only reached with all six parts found, and the root must be a LinearLayout for the cast.
      return new ActivityDiscussionsBinding((LinearLayout) rootView, message, recyclerView, swipeRefresh, toolbar, viewError, viewLoading);
    }
    // For example, if the error include is missing, id is R.id.viewError and the exception names
    // that include, not any view inside it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to a screen whose root is a CoordinatorLayout. The one-argument inflate
 * delegates to the three-argument form with no parent, which inflates the activity_main layout and
 * hands the tree to bind. bind finds three plain views and two included sections by id. Each
 * included section is bound through its own binding class, so this instance exposes them as nested
 * bindings rather than raw views. A missing view at any step stops the lookups and throws with
 * that view's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

public final class MainScreenBinding3 implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final Toolbar appToolbar;

  /**
   * Nested binding built from the view found under the headerBinding id; the header's own children
   * are reached through its fields rather than through this class.
   */
  @NonNull
  public final SortSectionBinding headerBinding;

  @NonNull
  public final ProgressBarBinding footerBinding;

  private MainScreenBinding3(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout contentFrame, @NonNull RecyclerView listView,
      @NonNull Toolbar appToolbar, @NonNull SortSectionBinding headerBinding,
      @NonNull ProgressBarBinding footerBinding) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.listView = listView;
    this.appToolbar = appToolbar;
    this.headerBinding = headerBinding;
    this.footerBinding = footerBinding;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainScreenBinding3 inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the tree gets no layout parameters from a
    // parent and stays detached until the caller adds getRoot() somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainScreenBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainScreenBinding3 bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.contentFrame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.listView;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.appToolbar;
      Toolbar appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }

      id = R.id.headerBinding;
      // Looked up as a plain View because only its presence is checked here. The null check runs
      // before SortSectionBinding.bind, so that method is never handed null from this path; the
      // footer section below follows the same order.
      View headerBinding = ViewBindings.findChildViewById(rootView, id);
      if (headerBinding == null) {
        break missingId;
      }
      SortSectionBinding binding_headerBinding = SortSectionBinding.bind(headerBinding);

      id = R.id.footerBinding;
      View footerBinding = ViewBindings.findChildViewById(rootView, id);
      if (footerBinding == null) {
        break missingId;
      }
      ProgressBarBinding binding_footerBinding = ProgressBarBinding.bind(footerBinding);

      return new MainScreenBinding3((CoordinatorLayout) rootView, contentFrame, listView, appToolbar,
          binding_headerBinding, binding_footerBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

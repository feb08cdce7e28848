/*
 * Binds a layout whose CoordinatorLayout root holds an app bar, a view flipper, a recycler view, a
 * toolbar and an included toolbar section. inflate builds the view tree from a fixed layout
 * resource and passes its root to bind. bind looks up the five children in a fixed order and
 * creates the binding only when all are found. The included section is wrapped in a nested
 * LoadingRefreshBinding and reached through toolbarContent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.cynetro.vseinstrumenti.R;

public final class AppBarListBinding2 implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ViewFlipper viewFlipper;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LoadingRefreshBinding toolbarContent;

  private AppBarListBinding2(@NonNull final CoordinatorLayout rootView,
      @NonNull final AppBarLayout appBar,
      @NonNull final ViewFlipper viewFlipper, @NonNull final RecyclerView recyclerView,
      @NonNull final Toolbar toolbar, @NonNull final LoadingRefreshBinding toolbarContent) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.viewFlipper = viewFlipper;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.toolbarContent = toolbarContent;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarListBinding2 inflate(@NonNull final LayoutInflater inflater,
      @NonNull final ViewGroup parent, final boolean attachToParent) {
    // The parent is passed so the root gets layout params suited to that container. Attaching
    // stays false so inflate returns the new root rather than the parent. Attaching is then done
    // by hand below.
    View root = inflater.inflate(2131558610, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarListBinding2 bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id holding the first view not
    // found. For example, if appBar and viewFlipper exist but recyclerView does not, the message
    // names the recyclerView id.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      id = R.id.viewFlipper;
      ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }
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
      id = R.id.toolbarContent;
      View _toolbarContent = ViewBindings.findChildViewById(rootView, id);
      if (_toolbarContent == null) {
        break missingId;
      }
      // The included section is found as a plain View and handed to LoadingRefreshBinding.bind.
      // Anything that call throws is not caught here.
      LoadingRefreshBinding toolbarContent = LoadingRefreshBinding.bind(_toolbarContent);
      // The root is cast only after every child is found, so a root of another type throws
      // ClassCastException rather than the missing-id message.
      return new AppBarListBinding2((CoordinatorLayout) rootView, appBar, viewFlipper,
          recyclerView, toolbar, toolbarContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Provides typed fields for the fragment_my_notifications layout: a list, a toolbar, an included
 * toolbar-content block and a ViewFlipper. inflate builds the tree and passes its root to bind.
 * bind checks the four children in order, wraps the included block in a binding from another
 * package, and constructs the instance. A missing child ends binding with a NullPointerException
 * naming its id.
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
 * Binding for the fragment_my_notifications layout: a LinearLayout root and the views recyclerView, toolbar, toolbarContent, viewFlipper.
 */
public final class FragmentMyNotificationsBinding implements ViewBinding {
  /**
   * bind casts the root it receives to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The binding type comes from the app.ui.binding package and is referenced by its fully
   * qualified name. Its bind builds this field from the toolbarContent view.
   */
  @NonNull
  public final app.ui.binding.LoadingRefreshBinding toolbarContent;

  /**
   * Required like the other children, and looked up last.
   */
  @NonNull
  public final ViewFlipper viewFlipper;

  private FragmentMyNotificationsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar, @NonNull app.ui.binding.LoadingRefreshBinding toolbarContent, @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.toolbarContent = toolbarContent;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. The parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_my_notifications, parent, false);
    // A null parent combined with a true flag makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyNotificationsBinding bind(@NonNull View rootView) {
    // Holds the id being searched so the error path can name it.
    int id;
    missingId: {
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

      // The view is found first and then wrapped. A null here breaks out before
      // LoadingRefreshBinding.bind is called.
      id = R.id.toolbarContent;
      View toolbarContentView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContentView == null) {
        break missingId;
      }
      app.ui.binding.LoadingRefreshBinding toolbarContent = app.ui.binding.LoadingRefreshBinding.bind(toolbarContentView);

      id = R.id.viewFlipper;
      ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed.
      return new FragmentMyNotificationsBinding((LinearLayout) rootView, recyclerView, toolbar, toolbarContent, viewFlipper);
    }
    // Example: if viewFlipper is absent, the message ends with the package:id/viewFlipper name of
    // R.id.viewFlipper.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

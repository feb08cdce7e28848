/*
 * Binds the order screen's LinearLayout root to its content frame, list, refresh wrapper, toolbar
 * and a nested toolbar block. Both inflate overloads end in bind. bind checks the five ids in
 * order and throws with the resource name of the first one missing. The nested ToolbarBlockBinding
 * is built from its container view only after that view has been found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Binding for the fragment_order layout: a LinearLayout root and the views contentFrame, listView, refreshLayout, toolbar, toolbarBlock.
 */
public final class FragmentOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentFrame;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ToolbarBlockBinding toolbarBlock;

  private FragmentOrderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentFrame, @NonNull RecyclerView listView, @NonNull SwipeRefreshLayout refreshLayout, @NonNull Toolbar toolbar, @NonNull ToolbarBlockBinding toolbarBlock) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.listView = listView;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.toolbarBlock = toolbarBlock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand that passes a null parent and false, so the result is never attached and gets no
   * parent layout parameters.
   */
  @NonNull
  public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; attaching happens below, and with attachToParent
    // true the parent must not be null.
    View root = inflater.inflate(R.layout.fragment_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderBinding bind(@NonNull View rootView) {
    // Holds whichever id was being looked up when the block was left. It is read only after a
    // break, when it names the missing view.
    int id;
    // A null from any lookup jumps past the return to the exception code. Falling out of the block
    // is otherwise impossible, because it ends in a return.
    missingId: {
      id = R.id.contentFrame;
      LinearLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.listView;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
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

      id = R.id.toolbarBlock;
      View toolbarBlockView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBlockView == null) {
        break missingId;
      }
      // Created from the found child view, so the nested binding sees the included layout as its
      // own root.
      ToolbarBlockBinding toolbarBlock = ToolbarBlockBinding.bind(toolbarBlockView);

      // The cast requires the inflated or supplied root to be a LinearLayout, otherwise
      // ClassCastException.
      return new FragmentOrderBinding((LinearLayout) rootView, contentFrame, listView, refreshLayout, toolbar, toolbarBlock);
    }
    // Example: if contentFrame and listView exist but refreshLayout does not, the message reads
    // "Missing required view with ID: " followed by package:id/refreshLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

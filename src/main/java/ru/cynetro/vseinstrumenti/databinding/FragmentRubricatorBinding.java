/*
 * Binds the fragment_rubricator layout, which holds two lists, two view flippers, a nested scroll
 * view, a refresh container, a content layout and four included blocks wrapped in their own
 * bindings. Unlike the other bindings here, it has no toolbar field. The inflate overloads build
 * the tree and hand its root to bind. bind checks eleven children in a fixed order, creating each
 * nested binding as soon as its view is found. It then either builds the instance with every field
 * set or throws, naming the first ID that is absent.
 */
package ru.cynetro.vseinstrumenti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the fragment_rubricator layout: a LinearLayout root and the views contentLayout, flipperBottom, flipperTop, headerBlock, recyclerView, recyclerViewTop, scrollView, stateBottom, stateTop, statusBlock, swipeRefresh.
 */
public final class FragmentRubricatorBinding implements ViewBinding {
  /**
   * Private; getRoot is the only accessor, and every public field refers to a view inside it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Both flippers are required; bind looks for flipperBottom before flipperTop, so when both are
   * absent flipperBottom is reported.
   */
  @NonNull
  public final ViewFlipper flipperBottom;

  @NonNull
  public final ViewFlipper flipperTop;

  @NonNull
  public final HeaderBlockBinding headerBlock;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewTop;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * stateBottom and stateTop are separate nested bindings, each built from its own included view.
   */
  @NonNull
  public final StateBottomBinding stateBottom;

  @NonNull
  public final StateTopBinding stateTop;

  @NonNull
  public final StatusBlockBinding statusBlock;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * bind is the only caller, and it passes every argument only after a successful null check.
   */
  private FragmentRubricatorBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLayout, @NonNull ViewFlipper flipperBottom, @NonNull ViewFlipper flipperTop, @NonNull HeaderBlockBinding headerBlock, @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerViewTop, @NonNull NestedScrollView scrollView, @NonNull StateBottomBinding stateBottom, @NonNull StateTopBinding stateTop, @NonNull StatusBlockBinding statusBlock, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.flipperBottom = flipperBottom;
    this.flipperTop = flipperTop;
    this.headerBlock = headerBlock;
    this.recyclerView = recyclerView;
    this.recyclerViewTop = recyclerViewTop;
    this.scrollView = scrollView;
    this.stateBottom = stateBottom;
    this.stateTop = stateTop;
    this.statusBlock = statusBlock;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRubricatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root is inflated without layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRubricatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here; the parent only supplies layout parameters, and
    // attaching is handled in the next step.
    View root = inflater.inflate(R.layout.fragment_rubricator, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, because the call is made on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRubricatorBinding bind(@NonNull View rootView) {
    // Tracks the ID of the current lookup so the error path after the block can name it.
    int id;
    missingId: {
      // The search covers the root's descendants, not the root itself, so an ID on the root never
      // satisfies any of these checks.
      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.flipperBottom;
      ViewFlipper flipperBottom = ViewBindings.findChildViewById(rootView, id);
      if (flipperBottom == null) {
        break missingId;
      }

      id = R.id.flipperTop;
      ViewFlipper flipperTop = ViewBindings.findChildViewById(rootView, id);
      if (flipperTop == null) {
        break missingId;
      }

      id = R.id.headerBlock;
      View headerBlockView = ViewBindings.findChildViewById(rootView, id);
      if (headerBlockView == null) {
        break missingId;
      }
      // The header block's binding is created before the two lists are checked; an exception from
      // it would hide a missing list.
      HeaderBlockBinding headerBlock = HeaderBlockBinding.bind(headerBlockView);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerViewTop;
      RecyclerView recyclerViewTop = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTop == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.stateBottom;
      View stateBottomView = ViewBindings.findChildViewById(rootView, id);
      if (stateBottomView == null) {
        break missingId;
      }
      // Built from the view just found; stateTop below follows the same steps with its own ID.
      StateBottomBinding stateBottom = StateBottomBinding.bind(stateBottomView);

      id = R.id.stateTop;
      View stateTopView = ViewBindings.findChildViewById(rootView, id);
      if (stateTopView == null) {
        break missingId;
      }
      StateTopBinding stateTop = StateTopBinding.bind(stateTopView);

      id = R.id.statusBlock;
      View statusBlockView = ViewBindings.findChildViewById(rootView, id);
      if (statusBlockView == null) {
        break missingId;
      }
      // The last nested binding; only swipeRefresh is checked after it.
      StatusBlockBinding statusBlock = StatusBlockBinding.bind(statusBlockView);

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // Reached after all eleven lookups succeed; the root must be a LinearLayout or this cast
      // throws.
      return new FragmentRubricatorBinding((LinearLayout) rootView, contentLayout, flipperBottom, flipperTop, headerBlock, recyclerView, recyclerViewTop, scrollView, stateBottom, stateTop, statusBlock, swipeRefresh);
    }
    // Example: if statusBlock and swipeRefresh are both absent, the first nine checks pass, the
    // break happens with id equal to R.id.statusBlock, and only statusBlock is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

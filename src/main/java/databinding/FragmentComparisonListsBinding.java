/*
 * Binds the fragment_comparison_lists layout: a content frame, an included header held as its own
 * binding, a list inside a pull-to-refresh container, and a toolbar. The inflate overloads inflate
 * the layout and pass its root to bind. bind resolves each child by id in a fixed order and wraps
 * the header's root with ContentHeaderBinding.bind. It constructs the binding only when nothing is
 * missing.
 */
package databinding;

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
 * Binding for the fragment_comparison_lists layout: a LinearLayout root and the views contentFrame, contentHeader, recyclerView, refreshLayout, toolbar.
 */
public final class FragmentComparisonListsBinding implements ViewBinding {
  /**
   * Private so the root is obtained through getRoot, which returns it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentFrame;

  /**
   * A nested binding, so the header's inner views are reached as contentHeader's fields rather
   * than searched for again.
   */
  @NonNull
  public final ContentHeaderBinding contentHeader;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final Toolbar toolbar;

  private FragmentComparisonListsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentFrame, @NonNull ContentHeaderBinding contentHeader, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.contentHeader = contentHeader;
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
  public static FragmentComparisonListsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentComparisonListsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends its layout params without attaching. A true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_comparison_lists, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentComparisonListsBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being searched, so any break reports the first missing child. For
    // example, with both recyclerView and toolbar absent, the message names recyclerView.
    missingId: {
      id = R.id.contentFrame;
      LinearLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.contentHeader;
      View contentHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (contentHeaderView == null) {
        break missingId;
      }
      // Any view missing inside the header layout throws from the nested bind here, before
      // recyclerView is checked.
      ContentHeaderBinding contentHeader = ContentHeaderBinding.bind(contentHeaderView);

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

      // Casting to LinearLayout throws ClassCastException if bind was handed a root of another
      // type.
      return new FragmentComparisonListsBinding((LinearLayout) rootView, contentFrame, contentHeader, recyclerView, refreshLayout, toolbar);
    }
    // Looks up the resource name of the id left by the break so the error names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

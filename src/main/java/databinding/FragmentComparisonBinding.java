/*
 * Binds the fragment_comparison layout, exposing its frame, list, pull-to-refresh container and
 * toolbar as fields, plus three included sub-layouts held as their own bindings. Both inflate
 * overloads end in bind, which looks up each child by id and hands included roots to the nested
 * bind methods. Only after every lookup succeeds does it build the object, so every field is
 * non-null. A missing view is reported as a NullPointerException carrying its resource name.
 */
package databinding;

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
import ru.cynetro.vseinstrumenti.databinding.BottomBarBinding;

/**
 * Binding for the fragment_comparison layout: a LinearLayout root and the views bannerRow, bottomBar, frame, headerRow, recyclerView, refreshLayout, toolbar.
 */
public final class FragmentComparisonBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as the layout's LinearLayout root.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Included layouts are stored as bindings rather than raw views, so their children are reached
   * through bannerRow's own fields. The same applies to bottomBar and headerRow.
   */
  @NonNull
  public final BannerRowBinding bannerRow;

  @NonNull
  public final BottomBarBinding bottomBar;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final HeaderRowBinding headerRow;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final Toolbar toolbar;

  private FragmentComparisonBinding(@NonNull LinearLayout rootView, @NonNull BannerRowBinding bannerRow, @NonNull BottomBarBinding bottomBar, @NonNull FrameLayout frame, @NonNull HeaderRowBinding headerRow, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bannerRow = bannerRow;
    this.bottomBar = bottomBar;
    this.frame = frame;
    this.headerRow = headerRow;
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
  public static FragmentComparisonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentComparisonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only supplies layout params. Attachment happens in the addView step, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_comparison, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentComparisonBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and each one writes its id before searching. Breaking out
    // therefore leaves id at the first view that was not found.
    missingId: {
      id = R.id.bannerRow;
      View bannerRowView = ViewBindings.findChildViewById(rootView, id);
      if (bannerRowView == null) {
        break missingId;
      }
      // This nested bind runs before the remaining lookups. A view missing inside the banner row
      // therefore fails in BannerRowBinding before any later id of this layout is checked.
      BannerRowBinding bannerRow = BannerRowBinding.bind(bannerRowView);

      id = R.id.bottomBar;
      View bottomBarView = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarView == null) {
        break missingId;
      }
      // The bottom bar's children are resolved here too, so a failure inside it stops the bind
      // before frame is looked up.
      BottomBarBinding bottomBar = BottomBarBinding.bind(bottomBarView);

      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.headerRow;
      View headerRowView = ViewBindings.findChildViewById(rootView, id);
      if (headerRowView == null) {
        break missingId;
      }
      HeaderRowBinding headerRow = HeaderRowBinding.bind(headerRowView);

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

      // Reached only when all seven lookups and the three nested binds succeeded. The root must
      // also be a LinearLayout, or the cast fails.
      return new FragmentComparisonBinding((LinearLayout) rootView, bannerRow, bottomBar, frame, headerRow, recyclerView, refreshLayout, toolbar);
    }
    // Maps the id recorded just before the break to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

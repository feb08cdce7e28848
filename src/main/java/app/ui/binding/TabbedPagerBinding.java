/*
 * Collects an app bar, toolbar, TabLayout, ViewPager, a frame and two included sections under a
 * TouchableCoordinatorLayout root. inflate builds the layout and passes its root to bind. bind
 * finds each child in a fixed order and binds the included filter and progress sections through
 * SortSectionBinding and ProgressBarBinding as it reaches them. It returns the holder or throws,
 * naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import ru.cynetro.vseinstrumenti.ui.utils.TouchableCoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TabbedPagerBinding implements ViewBinding {
  @NonNull
  private final TouchableCoordinatorLayout root;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout frame;

  /**
   * Filled by casting the root, so it is the same object that root holds and getRoot returns.
   */
  @NonNull
  public final TouchableCoordinatorLayout content;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final SortSectionBinding filterBar;

  @NonNull
  public final ProgressBarBinding includedBar;

  @NonNull
  public final ViewPager viewPager;

  private TabbedPagerBinding(@NonNull TouchableCoordinatorLayout root, @NonNull AppBarLayout appBar,
      @NonNull FrameLayout frame, @NonNull TouchableCoordinatorLayout content,
      @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar, @NonNull SortSectionBinding filterBar,
      @NonNull ProgressBarBinding includedBar, @NonNull ViewPager viewPager) {
    this.root = root;
    this.appBar = appBar;
    this.frame = frame;
    this.content = content;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.filterBar = filterBar;
    this.includedBar = includedBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public TouchableCoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static TabbedPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned view the layout's root for bind. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(2131558641, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabbedPagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131362075;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = 2131363330;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      // Needs no lookup and changes no id, because the root itself is the content view.
      TouchableCoordinatorLayout content = (TouchableCoordinatorLayout) rootView;

      id = 2131364416;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = 2131365061;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131365140;
      View filterBar = ViewBindings.findChildViewById(rootView, id);
      if (filterBar == null) {
        break missingId;
      }
      // Bound right after its view is found, before the remaining lookups run.
      SortSectionBinding binding_filterBar = SortSectionBinding.bind(filterBar);

      id = 2131365183;
      View includedBar = ViewBindings.findChildViewById(rootView, id);
      if (includedBar == null) {
        break missingId;
      }
      ProgressBarBinding binding_includedBar = ProgressBarBinding.bind(includedBar);

      // The pager is looked up last, so it is reported only when every earlier view, including
      // both included sections, was found.
      id = 2131365190;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new TabbedPagerBinding((TouchableCoordinatorLayout) rootView, appBar, frame, content,
          tabLayout, toolbar, binding_filterBar, binding_includedBar, viewPager);
    }
    // Any break above lands here with id holding the failed lookup's value. For example, a missing
    // tab layout after the app bar and frame were found names the tab layout's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

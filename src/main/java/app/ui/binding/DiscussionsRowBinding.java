/*
 * Wraps an inflated discussions_row tree and exposes its tabs and banner containers, a ViewPager2
 * and a back button. Only the three-argument inflate is offered, so callers always state a parent
 * and whether to attach. bind resolves the four views in a fixed order and builds the binding only
 * when every one is present; otherwise it throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.button.MaterialButton;
import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the discussions_row layout (the discussions page of the reviews/discussions flipper): tabsLayout, bannerLayout, viewPager, backButton.
 */
public final class DiscussionsRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout tabsLayout;

  @NonNull
  public final LinearLayout bannerLayout;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final MaterialButton backButton;

  private DiscussionsRowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout tabsLayout, @NonNull LinearLayout bannerLayout, @NonNull ViewPager2 viewPager, @NonNull MaterialButton backButton) {
    this.rootView = rootView;
    this.tabsLayout = tabsLayout;
    this.bannerLayout = bannerLayout;
    this.viewPager = viewPager;
    this.backButton = backButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Pass null as parent and false to inflate without a container; passing true with a null parent
   * fails at addView.
   */
  @NonNull
  public static DiscussionsRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching, so the method returns the discussions_row root rather than the
    // parent.
    View root = inflater.inflate(R.layout.discussions_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscussionsRowBinding bind(@NonNull View rootView) {
    // The id in progress names the first missing view in the exception.
    int id;
    // A failed lookup exits this block, and the code after it turns the id into a resource name
    // for the message.
    missingId: {
      // If tabsLayout is present but bannerLayout is absent, the second check breaks out and the
      // exception names bannerLayout; viewPager and backButton are never looked up.
      id = R.id.tabsLayout;
      LinearLayout tabsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabsLayout == null) {
        break missingId;
      }
      id = R.id.bannerLayout;
      LinearLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }
      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }
      id = R.id.backButton;
      MaterialButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }
      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new DiscussionsRowBinding((LinearLayout) rootView, tabsLayout, bannerLayout, viewPager, backButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

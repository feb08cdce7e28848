/*
 * Binds a LinearLayout holding a ViewPager2 and a CircleIndicator3. bind finds both by id and
 * builds the binding, or throws naming the first one missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import me.relex.circleindicator.CircleIndicator3;

import ru.cynetro.vseinstrumenti.R;

public final class PagerIndicatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleIndicator3 indicator;

  /**
   * container is the root itself, so container and getRoot() return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ViewPager2 pager;

  private PagerIndicatorBinding(@NonNull LinearLayout rootView,
      @NonNull CircleIndicator3 indicator, @NonNull LinearLayout container,
      @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.container = container;
    this.pager = pager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerIndicatorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.indicator;
      CircleIndicator3 indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // Taken by casting rootView rather than by id lookup, so it needs no null check. A root that
      // is not a LinearLayout throws ClassCastException here, after the indicator was found but
      // before the pager is looked up.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      return new PagerIndicatorBinding((LinearLayout) rootView, indicator, container, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the view tree of R.layout.header_row: two ScrollingPagerIndicator views, four ViewPager2
 * pagers and four nested bindings under a LinearLayout root. bind resolves each id in field order.
 * For the nested parts it finds the container view and hands it to that part's own binding class,
 * so those fields hold bindings rather than views. Two fields share the CompareAnalogsPanelBinding
 * type, bound from the separate ids leftPanel and rightPanel. A null lookup at any step ends bind
 * with a NullPointerException naming that id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;
import androidx.viewpager2.widget.ViewPager2;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the header_row layout: a LinearLayout root and the views indicatorLeft, indicatorRight, leftPanel, pagerBottom, pagerExtra, pagerMiddle, pagerTop, rightPanel, sectionEnd, sectionStart.
 */
public final class HeaderRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollingPagerIndicator indicatorLeft;

  @NonNull
  public final ScrollingPagerIndicator indicatorRight;

  /**
   * A binding rather than a view: it comes from CompareAnalogsPanelBinding.bind applied to the
   * view found under R.id.leftPanel.
   */
  @NonNull
  public final CompareAnalogsPanelBinding leftPanel;

  @NonNull
  public final ViewPager2 pagerBottom;

  @NonNull
  public final ViewPager2 pagerExtra;

  @NonNull
  public final ViewPager2 pagerMiddle;

  @NonNull
  public final ViewPager2 pagerTop;

  @NonNull
  public final CompareAnalogsPanelBinding rightPanel;

  @NonNull
  public final SectionEndBinding sectionEnd;

  @NonNull
  public final SectionStartBinding sectionStart;

  private HeaderRowBinding(@NonNull LinearLayout rootView, @NonNull ScrollingPagerIndicator indicatorLeft, @NonNull ScrollingPagerIndicator indicatorRight, @NonNull CompareAnalogsPanelBinding leftPanel, @NonNull ViewPager2 pagerBottom, @NonNull ViewPager2 pagerExtra, @NonNull ViewPager2 pagerMiddle, @NonNull ViewPager2 pagerTop, @NonNull CompareAnalogsPanelBinding rightPanel, @NonNull SectionEndBinding sectionEnd, @NonNull SectionStartBinding sectionStart) {
    this.rootView = rootView;
    this.indicatorLeft = indicatorLeft;
    this.indicatorRight = indicatorRight;
    this.leftPanel = leftPanel;
    this.pagerBottom = pagerBottom;
    this.pagerExtra = pagerExtra;
    this.pagerMiddle = pagerMiddle;
    this.pagerTop = pagerTop;
    this.rightPanel = rightPanel;
    this.sectionEnd = sectionEnd;
    this.sectionStart = sectionStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the header_row root itself. addView then attaches
    // it when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.header_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.indicatorLeft;
      ScrollingPagerIndicator indicatorLeft = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLeft == null) {
        break missingId;
      }

      id = R.id.indicatorRight;
      ScrollingPagerIndicator indicatorRight = ViewBindings.findChildViewById(rootView, id);
      if (indicatorRight == null) {
        break missingId;
      }

      // Only the container is checked here. It is looked up as a plain View and passed to
      // CompareAnalogsPanelBinding.bind, and whatever that call does with its own children is not
      // reported through this method's id variable.
      id = R.id.leftPanel;
      View leftPanelView = ViewBindings.findChildViewById(rootView, id);
      if (leftPanelView == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so this nested binding is built even if a later id,
      // such as pagerBottom, turns out to be missing and the whole bind fails.
      CompareAnalogsPanelBinding leftPanel = CompareAnalogsPanelBinding.bind(leftPanelView);

      id = R.id.pagerBottom;
      ViewPager2 pagerBottom = ViewBindings.findChildViewById(rootView, id);
      if (pagerBottom == null) {
        break missingId;
      }

      id = R.id.pagerExtra;
      ViewPager2 pagerExtra = ViewBindings.findChildViewById(rootView, id);
      if (pagerExtra == null) {
        break missingId;
      }

      id = R.id.pagerMiddle;
      ViewPager2 pagerMiddle = ViewBindings.findChildViewById(rootView, id);
      if (pagerMiddle == null) {
        break missingId;
      }

      id = R.id.pagerTop;
      ViewPager2 pagerTop = ViewBindings.findChildViewById(rootView, id);
      if (pagerTop == null) {
        break missingId;
      }

      // Same pattern as leftPanel with its own id, so the two panel fields wrap different
      // container views.
      id = R.id.rightPanel;
      View rightPanelView = ViewBindings.findChildViewById(rootView, id);
      if (rightPanelView == null) {
        break missingId;
      }
      CompareAnalogsPanelBinding rightPanel = CompareAnalogsPanelBinding.bind(rightPanelView);

      id = R.id.sectionEnd;
      View sectionEndView = ViewBindings.findChildViewById(rootView, id);
      if (sectionEndView == null) {
        break missingId;
      }
      SectionEndBinding sectionEnd = SectionEndBinding.bind(sectionEndView);

      id = R.id.sectionStart;
      View sectionStartView = ViewBindings.findChildViewById(rootView, id);
      if (sectionStartView == null) {
        break missingId;
      }
      SectionStartBinding sectionStart = SectionStartBinding.bind(sectionStartView);

      return new HeaderRowBinding((LinearLayout) rootView, indicatorLeft, indicatorRight, leftPanel, pagerBottom, pagerExtra, pagerMiddle, pagerTop, rightPanel, sectionEnd, sectionStart);
    }
    // Reached after any break. id names the first container or pager that was not found, e.g.
    // R.id.sectionEnd if every earlier lookup succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to a layout whose root is a LinearLayout holding a button, an image, text
 * views, inner LinearLayouts and a ViewPager2, all found by id beneath the root. bind looks them
 * up in declaration order and stops at the first missing one, throwing a NullPointerException that
 * names its resource. The root is stored twice, as rootView and as bottomLayout, so changes made
 * through either field act on the same view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import ru.cynetro.vseinstrumenti.R;

public final class PagerBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button backButton;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final LinearLayout tabsLayout;

  /**
   * Alias of the root view, not a separate child; bind fills it by cast.
   */
  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LinearLayout bannerLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final ViewPager2 viewPager;

  private PagerBinding2(@NonNull LinearLayout rootView, @NonNull Button backButton,
      @NonNull ImageView iconView, @NonNull LinearLayout tabsLayout,
      @NonNull LinearLayout bottomLayout, @NonNull LinearLayout bannerLayout,
      @NonNull TextView titleView, @NonNull TextView subtitleView,
      @NonNull AppCompatTextView labelText, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.iconView = iconView;
    this.tabsLayout = tabsLayout;
    this.bottomLayout = bottomLayout;
    this.bannerLayout = bannerLayout;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.labelText = labelText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerBinding2 bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // If, say, the first three views exist but bannerLayout does not, id holds bannerLayout's id
    // when the break reaches the throw below, and the later four views are never searched.
    missingId: {
      id = R.id.backButton;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.tabsLayout;
      LinearLayout tabsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabsLayout == null) {
        break missingId;
      }

      // Taken from the root by cast, not by id, so this step cannot produce the missing-view
      // error. A root that is not a LinearLayout throws ClassCastException here, after the first
      // three lookups have already succeeded.
      LinearLayout bottomLayout = (LinearLayout) rootView;

      id = R.id.bannerLayout;
      LinearLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.subtitleView;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.labelText;
      AppCompatTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast root is passed both as the root and as bottomLayout, which is why getRoot() and
      // bottomLayout return the same object.
      return new PagerBinding2(bottomLayout, backButton, iconView, tabsLayout, bottomLayout,
          bannerLayout, titleView, subtitleView, labelText, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

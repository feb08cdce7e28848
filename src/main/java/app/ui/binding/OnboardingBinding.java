/*
 * Binds the onboarding layout: a FrameLayout root holding an indicator view, a title, a divider, a
 * NoSwipeViewPager and an overlay view. inflate is a shortcut for inflateWithParent with no parent
 * and no attaching. inflateWithParent inflates the layout and hands the root to bind, so all three
 * entry points share the same lookups and the same failure rule.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.ui.onboarding.OnboardingIndicatorView;
import ru.cynetro.vseinstrumenti.ui.utils.NoSwipeViewPager;

public final class OnboardingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final OnboardingIndicatorView indicator;

  @NonNull
  public final TextView title;

  @NonNull
  public final View divider;

  @NonNull
  public final NoSwipeViewPager pager;

  @NonNull
  public final View overlay;

  private OnboardingBinding(@NonNull FrameLayout rootView,
      @NonNull OnboardingIndicatorView indicator, @NonNull TextView title, @NonNull View divider,
      @NonNull NoSwipeViewPager pager, @NonNull View overlay) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.title = title;
    this.divider = divider;
    this.pager = pager;
    this.overlay = overlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout_ attributes produce no LayoutParams. They take
    // effect only once the view is added to a container.
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static OnboardingBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout root. With true, inflate
    // would return the parent, and bind would search from the wrong view.
    View root = inflater.inflate(R.layout.onboarding, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, since addView is called on it
      // with no check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.indicator;
      OnboardingIndicatorView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The divider field is read from R.id.onboardingDivider, so its id and field name differ.
      id = R.id.onboardingDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.pager;
      NoSwipeViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      // Only after all five views are found is the root cast to FrameLayout. Another root class
      // fails here.
      return new OnboardingBinding((FrameLayout) rootView, indicator, title, divider, pager,
          overlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

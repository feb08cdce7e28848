/*
 * Wraps the fragment_what_improve layout: four TextInputLayoutView fields, a NestedScrollView, a
 * title TextView, a MaterialButton and a toolbar. inflate creates the tree from the layout
 * resource. bind looks each ID up beneath the root in alphabetical field order, not in the order
 * the inputs are numbered. The private constructor runs only after all eight lookups succeed; the
 * first failed lookup throws a NullPointerException carrying that ID's resource name instead.
 */
package ru.cynetro.vseinstrumenti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.ui.base.TextInputLayoutView;

/**
 * Binding for the fragment_what_improve layout: a LinearLayout root and the views button, firstInputLayout, fourthInputLayout, scrollView, secondInputLayout, thirdInputLayout, titleText, toolbar.
 */
public final class FragmentWhatImproveBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting the view it was given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton button;

  /**
   * The four input fields are separate lookups with no shared logic, so each ID must exist on its
   * own.
   */
  @NonNull
  public final TextInputLayoutView firstInputLayout;

  @NonNull
  public final TextInputLayoutView fourthInputLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextInputLayoutView secondInputLayout;

  @NonNull
  public final TextInputLayoutView thirdInputLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Toolbar toolbar;

  private FragmentWhatImproveBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton button, @NonNull TextInputLayoutView firstInputLayout, @NonNull TextInputLayoutView fourthInputLayout, @NonNull NestedScrollView scrollView, @NonNull TextInputLayoutView secondInputLayout, @NonNull TextInputLayoutView thirdInputLayout, @NonNull TextView titleText, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.button = button;
    this.firstInputLayout = firstInputLayout;
    this.fourthInputLayout = fourthInputLayout;
    this.scrollView = scrollView;
    this.secondInputLayout = secondInputLayout;
    this.thirdInputLayout = thirdInputLayout;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWhatImproveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWhatImproveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // At this point a given parent is used only for layout params; attaching follows as a separate
    // step.
    View root = inflater.inflate(R.layout.fragment_what_improve, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWhatImproveBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is button, firstInputLayout, fourthInputLayout, scrollView, secondInputLayout,
    // thirdInputLayout, titleText, toolbar. If both secondInputLayout and titleText are missing,
    // the break happens at secondInputLayout and only it is reported.
    missingId: {
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.firstInputLayout;
      TextInputLayoutView firstInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstInputLayout == null) {
        break missingId;
      }

      id = R.id.fourthInputLayout;
      TextInputLayoutView fourthInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (fourthInputLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.secondInputLayout;
      TextInputLayoutView secondInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondInputLayout == null) {
        break missingId;
      }

      id = R.id.thirdInputLayout;
      TextInputLayoutView thirdInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdInputLayout == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which matches the field order above.
      return new FragmentWhatImproveBinding((LinearLayout) rootView, button, firstInputLayout, fourthInputLayout, scrollView, secondInputLayout, thirdInputLayout, titleText, toolbar);
    }
    // Reached only through a break; id is the ID that was being looked up at that moment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

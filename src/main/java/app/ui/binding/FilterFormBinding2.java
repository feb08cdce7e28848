/*
 * Wraps an inflated filter_form2 tree and exposes nine child views: a toolbar, a scroll view, a
 * content section, three input views, a title, a subtitle and a button. inflate builds the tree
 * and passes it to bind. bind looks each child up in field order and calls the private constructor
 * only when all nine were found. If any is absent, bind throws with that view's resource name, so
 * an instance never holds a null reference.
 */
package app.ui.binding;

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
 * Binding for the filter_form2 layout: a LinearLayout root and the views button, contentSection, firstInput, scrollView, secondInput, subtitleText, thirdInput, titleText, toolbar.
 */
public final class FilterFormBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final LinearLayout contentSection;

  @NonNull
  public final TextInputLayoutView firstInput;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextInputLayoutView secondInput;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextInputLayoutView thirdInput;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, after every argument has passed its null check.
   */
  private FilterFormBinding2(@NonNull LinearLayout rootView, @NonNull MaterialButton button, @NonNull LinearLayout contentSection, @NonNull TextInputLayoutView firstInput, @NonNull NestedScrollView scrollView, @NonNull TextInputLayoutView secondInput, @NonNull TextView subtitleText, @NonNull TextInputLayoutView thirdInput, @NonNull TextView titleText, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.button = button;
    this.contentSection = contentSection;
    this.firstInput = firstInput;
    this.scrollView = scrollView;
    this.secondInput = secondInput;
    this.subtitleText = subtitleText;
    this.thirdInput = thirdInput;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterFormBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment, so the root gets no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterFormBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root. When attachToParent is true the
    // root is added below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.filter_form2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterFormBinding2 bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it identifies the view that was not found.
    int id;
    missingId: {
      // Checks run in the listed order. If firstInput and titleText are both absent, the message
      // names firstInput and the later lookups never run.
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.contentSection;
      LinearLayout contentSection = ViewBindings.findChildViewById(rootView, id);
      if (contentSection == null) {
        break missingId;
      }

      id = R.id.firstInput;
      TextInputLayoutView firstInput = ViewBindings.findChildViewById(rootView, id);
      if (firstInput == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.secondInput;
      TextInputLayoutView secondInput = ViewBindings.findChildViewById(rootView, id);
      if (secondInput == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.thirdInput;
      TextInputLayoutView thirdInput = ViewBindings.findChildViewById(rootView, id);
      if (thirdInput == null) {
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

      // The root is cast to LinearLayout, so binding a view of another type throws
      // ClassCastException.
      return new FilterFormBinding2((LinearLayout) rootView, button, contentSection, firstInput, scrollView, secondInput, subtitleText, thirdInput, titleText, toolbar);
    }
    // Converts the numeric id into its resource name, of the form package:type/entry, for a
    // readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

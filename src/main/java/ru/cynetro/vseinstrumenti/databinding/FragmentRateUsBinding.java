/*
 * Lets callers reach the rating form views of the fragment_rate_us layout as plain fields: comment
 * input, rating bar, submit button, two text views and a toolbar. inflate creates the view tree
 * and hands its root to bind. bind checks the six required children in a fixed order and stops at
 * the first one it cannot find. Only a fully resolved set of views ever reaches the private
 * constructor, so no field of an instance is null.
 */
package ru.cynetro.vseinstrumenti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.ui.base.TextInputLayoutView;

/**
 * Binding for the fragment_rate_us layout: a LinearLayout root and the views commentInput, ratingBar, submitButton, subtitleText, titleText, toolbar.
 */
public final class FragmentRateUsBinding implements ViewBinding {
  /**
   * Returned by getRoot; callers use it, for example, as the view a fragment displays.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the app's own TextInputLayoutView, so the layout must hold that class, or a subclass
   * of it, under this ID.
   */
  @NonNull
  public final TextInputLayoutView commentInput;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded.
   */
  private FragmentRateUsBinding(@NonNull LinearLayout rootView, @NonNull TextInputLayoutView commentInput, @NonNull RatingBar ratingBar, @NonNull MaterialButton submitButton, @NonNull TextView subtitleText, @NonNull TextView titleText, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.commentInput = commentInput;
    this.ratingBar = ratingBar;
    this.submitButton = submitButton;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRateUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form for callers with no container; it is the same as passing a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRateUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here so the manual addView below is the only place the
    // root gets attached.
    View root = inflater.inflate(R.layout.fragment_rate_us, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRateUsBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; the error path after the block reads it to name the
    // view that was missing.
    int id;
    missingId: {
      id = R.id.commentInput;
      // The found view is cast to TextInputLayoutView as it is assigned, so a view of another
      // class under this ID throws ClassCastException, not the missing-view error.
      TextInputLayoutView commentInput = ViewBindings.findChildViewById(rootView, id);
      if (commentInput == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.submitButton;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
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

      // The root itself is cast here, after all the child checks, so a missing child is reported
      // before a wrong root type would be.
      return new FragmentRateUsBinding((LinearLayout) rootView, commentInput, ratingBar, submitButton, subtitleText, titleText, toolbar);
    }
    // Example: with ratingBar and toolbar both absent, id still equals R.id.ratingBar when the
    // block breaks, so only ratingBar is named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

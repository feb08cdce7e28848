/*
 * Binds the product_reviews layout, holding eleven child views under a LinearLayout root: a
 * button, a ViewFlipper, header and footer layouts, a frame, an input layout, a rating bar, two
 * RecyclerViews, a title text and a toolbar. Both inflate overloads inflate
 * R.layout.product_reviews and delegate to bind. bind looks up all eleven by id in declaration
 * order and throws a NullPointerException naming the first one missing, so a constructed binding
 * never holds a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import ru.cynetro.vseinstrumenti.ui.base.TextInputLayoutView;
import android.widget.ViewFlipper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the product_reviews layout: a LinearLayout root and the views button, flipper, footerLayout, frame, headerLayout, inputLayout, ratingBar, recyclerView, secondRecyclerView, titleText, toolbar.
 */
public final class ProductReviewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final ViewFlipper flipper;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final LinearLayout headerLayout;

  /**
   * Typed as the project's TextInputLayoutView; the generic lookup returns whatever view has this
   * id, so a view of another type fails at runtime.
   */
  @NonNull
  public final TextInputLayoutView inputLayout;

  @NonNull
  public final RatingBar ratingBar;

  /**
   * Found by the recyclerView id.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A separate view found by its own secondRecyclerView id.
   */
  @NonNull
  public final RecyclerView secondRecyclerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private; only bind calls it, after every argument has passed its null check.
   */
  private ProductReviewsBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton button, @NonNull ViewFlipper flipper, @NonNull LinearLayout footerLayout, @NonNull FrameLayout frame, @NonNull LinearLayout headerLayout, @NonNull TextInputLayoutView inputLayout, @NonNull RatingBar ratingBar, @NonNull RecyclerView recyclerView, @NonNull RecyclerView secondRecyclerView, @NonNull TextView titleText, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.button = button;
    this.flipper = flipper;
    this.footerLayout = footerLayout;
    this.frame = frame;
    this.headerLayout = headerLayout;
    this.inputLayout = inputLayout;
    this.ratingBar = ratingBar;
    this.recyclerView = recyclerView;
    this.secondRecyclerView = secondRecyclerView;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductReviewsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only drives layout-param generation here; attaching is the explicit addView step,
    // which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.product_reviews, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductReviewsBinding bind(@NonNull View rootView) {
    int id;
    // All eleven lookups share one labelled block: each sets id before searching, and the first
    // null breaks straight to the error path. For example, if ratingBar is absent, button through
    // inputLayout have been found, id holds ratingBar's id, and the remaining four lookups never
    // run.
    missingId: {
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.flipper;
      ViewFlipper flipper = ViewBindings.findChildViewById(rootView, id);
      if (flipper == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      TextInputLayoutView inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.secondRecyclerView;
      RecyclerView secondRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (secondRecyclerView == null) {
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

      // Reached only when every lookup returned a view; the cast requires the root to be a
      // LinearLayout, or ClassCastException is thrown.
      return new ProductReviewsBinding((LinearLayout) rootView, button, flipper, footerLayout, frame, headerLayout, inputLayout, ratingBar, recyclerView, secondRecyclerView, titleText, toolbar);
    }
    // getResourceName maps the failing id to its readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

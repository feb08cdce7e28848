/*
 * Binds a ConstraintLayout root holding an inner ConstraintLayout, a ComposeView, a custom
 * CounterView, an ImageView, a FrameLayout, a LinearLayout and two TextViews. bind is the only way
 * to get an instance. It finds the eight children by id in order and throws a NullPointerException
 * naming the first id it cannot find. No inflate method is offered, so the caller must already
 * hold the view tree.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.R;

import ru.cynetro.vseinstrumenti.ui.base.CounterView;

public final class CounterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id under the root, so it is a different view from the root ConstraintLayout even
   * though both have the same type.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final CounterView counterView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final FrameLayout imageViewLayout;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView textViewFront;

  @NonNull
  public final TextView textViewLeft;

  /**
   * Private, and bind passes the views in field order. Because contentLayout shares the root's
   * type, swapping the first two arguments would still compile but bind the wrong view.
   */
  private CounterBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout contentLayout,
      @NonNull ComposeView composeView, @NonNull CounterView counterView,
      @NonNull ImageView imageView, @NonNull FrameLayout imageViewLayout,
      @NonNull LinearLayout linearLayout, @NonNull TextView textViewFront,
      @NonNull TextView textViewLeft) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.composeView = composeView;
    this.counterView = counterView;
    this.imageView = imageView;
    this.imageViewLayout = imageViewLayout;
    this.linearLayout = linearLayout;
    this.textViewFront = textViewFront;
    this.textViewLeft = textViewLeft;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CounterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is updated before every lookup, and a miss makes the break skip construction and jump to
    // the message code with id still set. For example, when content_layout, compose_view and
    // counter_view are found but image_view is not, the message is built from R.id.image_view.
    missingId: {
      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.counter_view;
      CounterView counterView = ViewBindings.findChildViewById(rootView, id);
      if (counterView == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.image_view_layout;
      FrameLayout imageViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLayout == null) {
        break missingId;
      }

      id = R.id.linear_layout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.text_view_front;
      TextView textViewFront = ViewBindings.findChildViewById(rootView, id);
      if (textViewFront == null) {
        break missingId;
      }

      id = R.id.text_view_left;
      TextView textViewLeft = ViewBindings.findChildViewById(rootView, id);
      if (textViewLeft == null) {
        break missingId;
      }

      // This is the only cast of the root in the method, so a root that is not a ConstraintLayout
      // fails here with a ClassCastException after all eight lookups succeed.
      return new CounterBinding((ConstraintLayout) rootView, contentLayout, composeView,
          counterView, imageView, imageViewLayout, linearLayout, textViewFront, textViewLeft);
    }
    // getResourceName turns the numeric id into the resource's full name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

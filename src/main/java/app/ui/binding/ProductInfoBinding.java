/*
 * Binds a ConstraintLayout-rooted product info view made of a LinearLayout container, an image
 * button, two images, three text views and a TightTextView. There is no inflate here, so the
 * caller passes an already inflated root to bind. bind looks up the eight children one after
 * another and builds the binding only when all exist; otherwise it throws with the resource name
 * of the first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.ui.utils.TightTextView;

public final class ProductInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageButton actionButton;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final TextView textOne;

  /**
   * Typed as TightTextView, so the view under tight_text must be of that class for the assignment
   * in bind to succeed.
   */
  @NonNull
  public final TightTextView tightText;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  /**
   * bind is the only caller and has already checked each argument is non-null.
   */
  private ProductInfoBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout container,
      @NonNull ImageButton actionButton, @NonNull ImageView imageOne, @NonNull ImageView imageTwo,
      @NonNull TextView textOne, @NonNull TightTextView tightText, @NonNull TextView textTwo,
      @NonNull TextView textThree) {
    this.rootView = rootView;
    this.container = container;
    this.actionButton = actionButton;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.textOne = textOne;
    this.tightText = tightText;
    this.textTwo = textTwo;
    this.textThree = textThree;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductInfoBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup reassigns id first, so the value left in id on a break identifies exactly which
    // view was absent.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.action_button;
      // Declared as ImageButton; a view of another class under action_button fails with
      // ClassCastException at this assignment instead of reaching the error path.
      ImageButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.image_one;
      ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.image_two;
      ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = R.id.text_one;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.tight_text;
      TightTextView tightText = ViewBindings.findChildViewById(rootView, id);
      if (tightText == null) {
        break missingId;
      }

      id = R.id.text_two;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.text_three;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view; the root cast to ConstraintLayout comes
      // last.
      return new ProductInfoBinding((ConstraintLayout) rootView, container, actionButton,
          imageOne, imageTwo, textOne, tightText, textTwo, textThree);
    }
    // For example, if text_one is missing, the first four lookups succeed, the fifth breaks, and
    // the message names text_one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

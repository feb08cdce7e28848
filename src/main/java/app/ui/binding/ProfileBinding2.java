/*
 * Binds a LinearLayout root holding thirteen required descendants: frames and nested layouts, an
 * image, a RecyclerView and several text views. bind looks up each one by id in a fixed order. The
 * first lookup that returns null ends the search, and its id is turned into a resource name for
 * the thrown NullPointerException. The binding is built only when all thirteen are found, so every
 * public field is non-null and final for its lifetime.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

public final class ProfileBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final ConstraintLayout constraintContainer;

  @NonNull
  public final LinearLayout layoutOne;

  @NonNull
  public final LinearLayout layoutTwo;

  @NonNull
  public final LinearLayout layoutThree;

  /**
   * The RecyclerView is only located here; the binding sets no adapter or layout manager, so the
   * caller must do that.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final AppCompatTextView subtitleView;

  @NonNull
  public final TextView textThree;

  private ProfileBinding2(@NonNull LinearLayout rootView, @NonNull FrameLayout frame,
      @NonNull LinearLayout linearContainer, @NonNull AppCompatImageView imageView,
      @NonNull ConstraintLayout constraintContainer, @NonNull LinearLayout layoutOne,
      @NonNull LinearLayout layoutTwo, @NonNull LinearLayout layoutThree,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView titleView,
      @NonNull TextView textOne, @NonNull TextView textTwo,
      @NonNull AppCompatTextView subtitleView, @NonNull TextView textThree) {
    this.rootView = rootView;
    this.frame = frame;
    this.linearContainer = linearContainer;
    this.imageView = imageView;
    this.constraintContainer = constraintContainer;
    this.layoutOne = layoutOne;
    this.layoutTwo = layoutTwo;
    this.layoutThree = layoutThree;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.subtitleView = subtitleView;
    this.textThree = textThree;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileBinding2 bind(@NonNull View rootView) {
    // Each lookup that fails breaks out with the missing id.
    int id;
    // Example: if frame, linear_container and imageView resolve but constraint_container does not,
    // id is R.id.constraint_container at the break. The nine later ids are then never searched,
    // and the message names constraint_container.
    missingId: {
      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.linear_container;
      LinearLayout linearContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearContainer == null) {
        break missingId;
      }

      id = R.id.imageView;
      // The lookup result is assigned without a check of its class, so a view with id imageView
      // that is not an AppCompatImageView fails with ClassCastException.
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.constraint_container;
      ConstraintLayout constraintContainer = ViewBindings.findChildViewById(rootView, id);
      if (constraintContainer == null) {
        break missingId;
      }

      id = R.id.layoutOne;
      LinearLayout layoutOne = ViewBindings.findChildViewById(rootView, id);
      if (layoutOne == null) {
        break missingId;
      }

      id = R.id.layoutTwo;
      LinearLayout layoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (layoutTwo == null) {
        break missingId;
      }

      id = R.id.layoutThree;
      LinearLayout layoutThree = ViewBindings.findChildViewById(rootView, id);
      if (layoutThree == null) {
        break missingId;
      }

      // Like every lookup here, this one searches from rootView, not from the containers found
      // above, so each id only needs to exist somewhere below the root.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleView;
      AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.textOne;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.textTwo;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.subtitleView;
      AppCompatTextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.textThree;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout. The arguments follow the constructor's order, so
      // any change to that parameter order must be repeated here.
      return new ProfileBinding2((LinearLayout) rootView, frame, linearContainer, imageView,
          constraintContainer, layoutOne, layoutTwo, layoutThree, recyclerView, titleView, textOne,
          textTwo, subtitleView, textThree);
    }
    // getResourceName gives the full package, type and entry name of the id that failed, and the
    // message appends it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

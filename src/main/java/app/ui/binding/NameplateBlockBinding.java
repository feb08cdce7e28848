/*
 * Binds five child views of a ConstraintLayout root, including a ComposeView and a NameplateView,
 * into public final fields. bind checks the ids in declaration order, breaks out at the first
 * missing one and reports it by resource name. It casts the root only after all five are found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.ui.base.NameplateView;

public final class NameplateBlockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The ComposeView is found like any other child; this class sets no content on it.
   */
  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final NameplateView nameplate;

  /**
   * These ids also appear in CartItemBinding, whose own lookups walk into this block as well.
   */
  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView captionView;

  private NameplateBlockBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView composeView, @NonNull NameplateView nameplate,
      @NonNull TextView titleView, @NonNull TextView subtitleView, @NonNull TextView captionView) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.nameplate = nameplate;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.captionView = captionView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Used by CartItemBinding.bind for its nameplateBlock; the root passed in must be a
   * ConstraintLayout or the final cast throws ClassCastException.
   */
  @NonNull
  public static NameplateBlockBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.nameplate;
      NameplateView nameplate = ViewBindings.findChildViewById(rootView, id);
      if (nameplate == null) {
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

      id = R.id.captionView;
      TextView captionView = ViewBindings.findChildViewById(rootView, id);
      if (captionView == null) {
        break missingId;
      }

      return new NameplateBlockBinding((ConstraintLayout) rootView, composeView, nameplate,
          titleView, subtitleView, captionView);
    }
    // getResourceName turns the int id into its full name, and throws Resources.NotFoundException
    // instead if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

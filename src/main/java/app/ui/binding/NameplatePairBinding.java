/*
 * Binds a FrameLayout holding two image views and two NameplateView widgets, grouped as a first
 * and a second pair. Only bind is offered, so the caller supplies a view inflated elsewhere. bind
 * finds both images before either nameplate and returns a holder whose getRoot gives back the
 * frame.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.ui.base.NameplateView;

public final class NameplatePairBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView firstImage;

  @NonNull
  public final NameplateView firstNameplate;

  @NonNull
  public final AppCompatImageView secondImage;

  @NonNull
  public final NameplateView secondNameplate;

  private NameplatePairBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView firstImage, @NonNull NameplateView firstNameplate,
      @NonNull AppCompatImageView secondImage, @NonNull NameplateView secondNameplate) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.firstNameplate = firstNameplate;
    this.secondImage = secondImage;
    this.secondNameplate = secondNameplate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NameplatePairBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.firstImage;
      // Children are found only among the root's descendants, never the root itself, and the first
      // descendant carrying the id wins.
      AppCompatImageView firstImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.secondImage;
      AppCompatImageView secondImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.firstNameplate;
      // Because both images are checked first, a layout missing an image and a nameplate reports
      // the image's id.
      NameplateView firstNameplate = (NameplateView) ViewBindings.findChildViewById(rootView, id);
      if (firstNameplate == null) {
        break missingId;
      }

      id = R.id.secondNameplate;
      NameplateView secondNameplate = (NameplateView) ViewBindings.findChildViewById(rootView, id);
      if (secondNameplate == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all four children exist; the constructor takes
      // the views in first then second order, which differs from lookup order.
      return new NameplatePairBinding((FrameLayout) rootView, firstImage, firstNameplate,
          secondImage, secondNameplate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds an existing ConstraintLayout-rooted view to a holder exposing its ImageView and
 * NameplateView children, both of which are required. bind tries them in order and throws a
 * NullPointerException carrying the resource name of whichever is missing first.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.ui.base.NameplateView;

public final class NameplateItemBinding3 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final NameplateView nameplateView;

  private NameplateItemBinding3(@NonNull ConstraintLayout rootView, @NonNull ImageView iconImage,
      @NonNull NameplateView nameplateView) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.nameplateView = nameplateView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NameplateItemBinding3 bind(@NonNull View rootView) {
    int id;
    // A break jumps past the return to the throw below. Because id is reassigned before each
    // lookup, it names exactly the absent child; if only the NameplateView is missing, the message
    // names the NameplateView's id.
    missingId: {
      id = 2131362924;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131363579;
      NameplateView nameplateView = ViewBindings.findChildViewById(rootView, id);
      if (nameplateView == null) {
        break missingId;
      }

      return new NameplateItemBinding3((ConstraintLayout) rootView, iconImage, nameplateView);
    }
    String missingId1 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
  }
}

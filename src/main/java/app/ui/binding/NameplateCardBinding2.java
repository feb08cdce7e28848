/*
 * Looks up four required children of a CardView root in a fixed order: two ImageViews, a
 * NameplateView and a TextView. It packs them with the root into a holder. The first child that is
 * not found stops the search and raises a NullPointerException naming that view's resource, so no
 * holder is built with a missing child.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.ui.base.NameplateView;

public final class NameplateCardBinding2 implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final NameplateView nameplateView;

  @NonNull
  public final TextView nameplateText;

  private NameplateCardBinding2(@NonNull CardView rootView, @NonNull ImageView firstIcon,
      @NonNull ImageView iconImage, @NonNull NameplateView nameplateView,
      @NonNull TextView nameplateText) {
    this.rootView = rootView;
    this.firstIcon = firstIcon;
    this.iconImage = iconImage;
    this.nameplateView = nameplateView;
    this.nameplateText = nameplateText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NameplateCardBinding2 bind(@NonNull View rootView) {
    int id;
    // id is reset before each lookup, so a break reports the one that failed. For example, if
    // firstIcon is found but iconImage is not, the message names the second id tried.
    missingId: {
      id = 2131362952;
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = 2131363034;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131363582;
      NameplateView nameplateView = ViewBindings.findChildViewById(rootView, id);
      if (nameplateView == null) {
        break missingId;
      }

      id = 2131364543;
      TextView nameplateText = ViewBindings.findChildViewById(rootView, id);
      if (nameplateText == null) {
        break missingId;
      }

      // The root is cast only after all four children are found. A root of another type therefore
      // surfaces as ClassCastException, not as the missing-view error.
      return new NameplateCardBinding2((CardView) rootView, firstIcon, iconImage, nameplateView,
          nameplateText);
    }
    String missingId1 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
  }
}

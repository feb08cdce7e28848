/*
 * Holds typed references to the views of the nameplate_card layout so callers can skip repeated
 * lookups. Both inflate overloads inflate R.layout.nameplate_card and pass the root to bind. bind
 * finds seven required child views by id and throws a NullPointerException naming the first one
 * that is absent. Only when all are found does it build the immutable binding, whose getRoot
 * returns the LinearLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.ui.base.NameplateView;

/**
 * Binding for the nameplate_card layout: a LinearLayout root and the views image, leftColumn, nameplate1, nameplate2, price, subtitle, title.
 */
public final class NameplateCardBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the given view to LinearLayout, so a root of any other
   * type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final View leftColumn;

  @NonNull
  public final NameplateView nameplate1;

  @NonNull
  public final NameplateView nameplate2;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind, after it has checked every view argument for null.
   */
  private NameplateCardBinding(@NonNull LinearLayout rootView, @NonNull ImageView image, @NonNull View leftColumn, @NonNull NameplateView nameplate1, @NonNull NameplateView nameplate2, @NonNull TextView price, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.leftColumn = leftColumn;
    this.nameplate1 = nameplate1;
    this.nameplate2 = nameplate2;
    this.price = price;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NameplateCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NameplateCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for the
    // parent's type, while attaching is left to the explicit addView below; parent must be
    // non-null when attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.nameplate_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NameplateCardBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id into id before searching, so a break leaves id holding the first
    // missing view; with image present and leftColumn absent, the error names leftColumn. Lookups
    // run in this fixed order, so when several views are missing only the earliest is reported.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.leftColumn;
      View leftColumn = ViewBindings.findChildViewById(rootView, id);
      if (leftColumn == null) {
        break missingId;
      }

      id = R.id.nameplate1;
      NameplateView nameplate1 = ViewBindings.findChildViewById(rootView, id);
      if (nameplate1 == null) {
        break missingId;
      }

      id = R.id.nameplate2;
      NameplateView nameplate2 = ViewBindings.findChildViewById(rootView, id);
      if (nameplate2 == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed.
      return new NameplateCardBinding((LinearLayout) rootView, image, leftColumn, nameplate1, nameplate2, price, subtitle, title);
    }
    // getResourceName turns the numeric id into its readable resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

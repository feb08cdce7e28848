/*
 * Holds typed references to the views of a layout rooted in a LinearLayout; the static bind finds
 * them once and they are then read through public final fields. bind looks up ten ids under the
 * given root in a fixed order. It wraps the two nested blocks in their own binding classes as soon
 * as each is found, and only then calls the private constructor. A missing id stops the lookups at
 * that point and raises a NullPointerException naming it; nothing is kept between calls.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.ui.base.CounterView;

public final class CartItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final CounterView counter;

  @NonNull
  public final ImageView image;

  /**
   * Binding for the nested block, not a view; it is built from the view found under
   * R.id.headerBlock.
   */
  @NonNull
  public final NameplateItemBinding2 headerBlock;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final NameplateBlockBinding nameplateBlock;

  @NonNull
  public final LinearLayout footer;

  /**
   * R.id.titleView and R.id.subtitleView are also looked up inside NameplateBlockBinding, and
   * findChildViewById returns the first match in a depth-first walk of the children, so the
   * layout's child order decides which same-id view lands here.
   */
  @NonNull
  public final TextView titleView;

  @NonNull
  public final AppCompatTextView subtitleView;

  @NonNull
  public final TextView priceView;

  private CartItemBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton button,
      @NonNull CounterView counter, @NonNull ImageView image,
      @NonNull NameplateItemBinding2 headerBlock, @NonNull ConstraintLayout container,
      @NonNull NameplateBlockBinding nameplateBlock, @NonNull LinearLayout footer,
      @NonNull TextView titleView, @NonNull AppCompatTextView subtitleView,
      @NonNull TextView priceView) {
    this.rootView = rootView;
    this.button = button;
    this.counter = counter;
    this.image = image;
    this.headerBlock = headerBlock;
    this.container = container;
    this.nameplateBlock = nameplateBlock;
    this.footer = footer;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.priceView = priceView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Precondition: rootView must be a LinearLayout holding every id below; the cast runs only after
   * all ten lookups succeed, so a root of another type with all children present throws
   * ClassCastException instead.
   */
  @NonNull
  public static CartItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.button;
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.counter;
      CounterView counter = ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.headerBlock;
      View headerBlock = ViewBindings.findChildViewById(rootView, id);
      if (headerBlock == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so any failure it raises surfaces
      // before the ids after it are checked.
      NameplateItemBinding2 binding_headerBlock = NameplateItemBinding2.bind(headerBlock);

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.nameplateBlock;
      View nameplateBlock = ViewBindings.findChildViewById(rootView, id);
      if (nameplateBlock == null) {
        break missingId;
      }
      NameplateBlockBinding binding_nameplateBlock = NameplateBlockBinding.bind(nameplateBlock);

      id = R.id.footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.subtitleView;
      // findChildViewById is generic, so the assignment carries a cast; if the first match for
      // this id is a plain TextView, this line throws ClassCastException rather than breaking out.
      AppCompatTextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.priceView;
      TextView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      return new CartItemBinding((LinearLayout) rootView, button, counter, image,
          binding_headerBlock, container, binding_nameplateBlock, footer, titleView, subtitleView,
          priceView);
    }
    // id still holds the failing lookup; e.g. with counter absent it is R.id.counter, and the
    // message ends in the package:id/counter form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

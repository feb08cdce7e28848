/*
 * Binds a LinearLayout-rooted product row with seventeen required children: buttons, images, text
 * views, containers, an offers RecyclerView, a TouchableFrameLayout and a NameplateView. inflate
 * creates the tree and calls bind, which looks up each id in a fixed sequence, commerceButton
 * first and priceText last. On the first absent id it throws a NullPointerException naming it.
 * When every lookup succeeds, a single binding is built that exposes each child as a final field
 * alongside the root returned by getRoot.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.ui.base.NameplateView;
import ru.cynetro.vseinstrumenti.ui.utils.TouchableFrameLayout;

/**
 * Binding for the item_cart_unavailable_new layout: a LinearLayout root and the views commerceButton, deleteButton, favoriteButton, foregroundLayout, giftsContainer, informersContainer, nameText, offersArrow, offersHeader, offersRecycler, offersTitleText, oldPriceLayout, oldPriceText, packingText, productImage, saleNameplate.
 */
public final class UnavailableProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton commerceButton;

  @NonNull
  public final MaterialButton deleteButton;

  /**
   * favoriteButton is typed as an ImageView rather than a button class, so the layout must declare
   * an ImageView or a subclass of it at this id.
   */
  @NonNull
  public final ImageView favoriteButton;

  /**
   * TouchableFrameLayout is an app class from ui.utils; the view at this id must be of that class
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TouchableFrameLayout foregroundLayout;

  @NonNull
  public final LinearLayout giftsContainer;

  @NonNull
  public final LinearLayout informersContainer;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView offersArrow;

  @NonNull
  public final TextView offersHeader;

  @NonNull
  public final RecyclerView offersRecycler;

  @NonNull
  public final TextView offersTitleText;

  @NonNull
  public final LinearLayout oldPriceLayout;

  @NonNull
  public final TextView oldPriceText;

  @NonNull
  public final TextView packingText;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final NameplateView saleNameplate;

  /**
   * priceText is declared last, is the last constructor parameter and is looked up last in bind,
   * yet it is assigned second in the constructor. Assignment order has no effect, since every
   * field is set before the constructor returns.
   */
  @NonNull
  public final TextView priceText;

  /**
   * Six parameters are TextView, three are LinearLayout, three are ImageView and two are
   * MaterialButton. Positional mistakes between same-typed arguments therefore compile silently,
   * and the call in bind must keep this exact order.
   */
  private UnavailableProductBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton commerceButton, @NonNull MaterialButton deleteButton, @NonNull ImageView favoriteButton, @NonNull TouchableFrameLayout foregroundLayout, @NonNull LinearLayout giftsContainer, @NonNull LinearLayout informersContainer, @NonNull TextView nameText, @NonNull ImageView offersArrow, @NonNull TextView offersHeader, @NonNull RecyclerView offersRecycler, @NonNull TextView offersTitleText, @NonNull LinearLayout oldPriceLayout, @NonNull TextView oldPriceText, @NonNull TextView packingText, @NonNull ImageView productImage, @NonNull NameplateView saleNameplate, @NonNull TextView priceText) {
    this.rootView = rootView;
    this.priceText = priceText;
    this.commerceButton = commerceButton;
    this.deleteButton = deleteButton;
    this.favoriteButton = favoriteButton;
    this.foregroundLayout = foregroundLayout;
    this.giftsContainer = giftsContainer;
    this.informersContainer = informersContainer;
    this.nameText = nameText;
    this.offersArrow = offersArrow;
    this.offersHeader = offersHeader;
    this.offersRecycler = offersRecycler;
    this.offersTitleText = offersTitleText;
    this.oldPriceLayout = oldPriceLayout;
    this.oldPriceText = oldPriceText;
    this.packingText = packingText;
    this.productImage = productImage;
    this.saleNameplate = saleNameplate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnavailableProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnavailableProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only borrows parent for layout parameters. Attaching is a separate addView
    // guarded by attachToParent, and a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.item_cart_unavailable_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnavailableProductBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before each of the seventeen lookups, so a break leaves it naming the
      // absent view. For example, if only packingText is absent, the thirteen lookups before it
      // succeed and the message names packingText.
      id = R.id.commerceButton;
      MaterialButton commerceButton = ViewBindings.findChildViewById(rootView, id);
      if (commerceButton == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      MaterialButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.favoriteButton;
      ImageView favoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }

      id = R.id.foregroundLayout;
      TouchableFrameLayout foregroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (foregroundLayout == null) {
        break missingId;
      }

      id = R.id.giftsContainer;
      LinearLayout giftsContainer = ViewBindings.findChildViewById(rootView, id);
      if (giftsContainer == null) {
        break missingId;
      }

      id = R.id.informersContainer;
      LinearLayout informersContainer = ViewBindings.findChildViewById(rootView, id);
      if (informersContainer == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.offersArrow;
      ImageView offersArrow = ViewBindings.findChildViewById(rootView, id);
      if (offersArrow == null) {
        break missingId;
      }

      id = R.id.offersHeader;
      TextView offersHeader = ViewBindings.findChildViewById(rootView, id);
      if (offersHeader == null) {
        break missingId;
      }

      id = R.id.offersRecycler;
      // The offers list view is only located here; nothing in this class sets its adapter or
      // layout manager.
      RecyclerView offersRecycler = ViewBindings.findChildViewById(rootView, id);
      if (offersRecycler == null) {
        break missingId;
      }

      id = R.id.offersTitleText;
      TextView offersTitleText = ViewBindings.findChildViewById(rootView, id);
      if (offersTitleText == null) {
        break missingId;
      }

      id = R.id.oldPriceLayout;
      LinearLayout oldPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (oldPriceLayout == null) {
        break missingId;
      }

      id = R.id.oldPriceText;
      TextView oldPriceText = ViewBindings.findChildViewById(rootView, id);
      if (oldPriceText == null) {
        break missingId;
      }

      id = R.id.packingText;
      TextView packingText = ViewBindings.findChildViewById(rootView, id);
      if (packingText == null) {
        break missingId;
      }

      id = R.id.productImage;
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.saleNameplate;
      NameplateView saleNameplate = ViewBindings.findChildViewById(rootView, id);
      if (saleNameplate == null) {
        break missingId;
      }

      // priceText is checked after every other child, so it is reported only when all sixteen
      // earlier views were found.
      id = R.id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeed; the root must be a LinearLayout or the
      // cast throws ClassCastException.
      return new UnavailableProductBinding((LinearLayout) rootView, commerceButton, deleteButton, favoriteButton, foregroundLayout, giftsContainer, informersContainer, nameText, offersArrow, offersHeader, offersRecycler, offersTitleText, oldPriceLayout, oldPriceText, packingText, productImage, saleNameplate, priceText);
    }
    // getResourceName turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

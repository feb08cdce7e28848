/*
 * Binds the LinearLayout root of item_product and twenty-two child views: three ComposeViews,
 * image views, text views, nested LinearLayout containers and a plain divider View. bind looks the
 * children up one at a time in alphabetical order of their ids. The first missing one stops the
 * lookups and raises a NullPointerException carrying its resource name. When all are found they go
 * to the private constructor in the same order, and the inflate overloads inflate the layout and
 * feed the root to bind.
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
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the item_product layout: a LinearLayout root and the views composeBottom, composeMiddle, composeTop, divider, flexbox, iconFirst, iconSecond, iconThird, image, itemImageView, moreText, quantityContainer, quantityText, remainderContainer, remainderText, rowFirst, rowSecond, tagsLayout, textFirst, textFourth, textSecond, textThird.
 */
public final class ItemProductBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as LinearLayout rather than
   * plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three ComposeViews are where Compose content is placed inside this view-based row; the
   * binding only holds references to them.
   */
  @NonNull
  public final ComposeView composeBottom;

  @NonNull
  public final ComposeView composeMiddle;

  @NonNull
  public final ComposeView composeTop;

  /**
   * Declared as plain View, so the divider lookup accepts a view of any class under that id.
   */
  @NonNull
  public final View divider;

  /**
   * Typed LinearLayout, so the view with id flexbox must be a LinearLayout or a subclass for the
   * lookup to succeed.
   */
  @NonNull
  public final LinearLayout flexbox;

  @NonNull
  public final ImageView iconFirst;

  @NonNull
  public final ImageView iconSecond;

  @NonNull
  public final ImageView iconThird;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView itemImageView;

  @NonNull
  public final TextView moreText;

  @NonNull
  public final LinearLayout quantityContainer;

  @NonNull
  public final TextView quantityText;

  @NonNull
  public final LinearLayout remainderContainer;

  @NonNull
  public final TextView remainderText;

  @NonNull
  public final LinearLayout rowFirst;

  @NonNull
  public final LinearLayout rowSecond;

  @NonNull
  public final LinearLayout tagsLayout;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textFourth;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final TextView textThird;

  /**
   * Parameters follow the bind lookup order. Many share a type (seven TextViews, six LinearLayouts
   * and five ImageViews), so a misordered argument still compiles and silently binds the wrong
   * view.
   */
  private ItemProductBinding(@NonNull LinearLayout rootView, @NonNull ComposeView composeBottom, @NonNull ComposeView composeMiddle, @NonNull ComposeView composeTop, @NonNull View divider, @NonNull LinearLayout flexbox, @NonNull ImageView iconFirst, @NonNull ImageView iconSecond, @NonNull ImageView iconThird, @NonNull ImageView image, @NonNull ImageView itemImageView, @NonNull TextView moreText, @NonNull LinearLayout quantityContainer, @NonNull TextView quantityText, @NonNull LinearLayout remainderContainer, @NonNull TextView remainderText, @NonNull LinearLayout rowFirst, @NonNull LinearLayout rowSecond, @NonNull LinearLayout tagsLayout, @NonNull TextView textFirst, @NonNull TextView textFourth, @NonNull TextView textSecond, @NonNull TextView textThird) {
    this.rootView = rootView;
    this.composeBottom = composeBottom;
    this.composeMiddle = composeMiddle;
    this.composeTop = composeTop;
    this.divider = divider;
    this.flexbox = flexbox;
    this.iconFirst = iconFirst;
    this.iconSecond = iconSecond;
    this.iconThird = iconThird;
    this.image = image;
    this.itemImageView = itemImageView;
    this.moreText = moreText;
    this.quantityContainer = quantityContainer;
    this.quantityText = quantityText;
    this.remainderContainer = remainderContainer;
    this.remainderText = remainderText;
    this.rowFirst = rowFirst;
    this.rowSecond = rowSecond;
    this.tagsLayout = tagsLayout;
    this.textFirst = textFirst;
    this.textFourth = textFourth;
    this.textSecond = textSecond;
    this.textThird = textThird;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only provides layout params; attaching is left to addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductBinding bind(@NonNull View rootView) {
    // id is reassigned before each of the twenty-two lookups, so after a break it identifies
    // exactly the view that was absent.
    int id;
    missingId: {
      id = R.id.composeBottom;
      // findChildViewById casts its result to the declared type. A view with the right id but an
      // incompatible class throws ClassCastException here rather than reaching the missing-id
      // path.
      ComposeView composeBottom = ViewBindings.findChildViewById(rootView, id);
      if (composeBottom == null) {
        break missingId;
      }

      id = R.id.composeMiddle;
      ComposeView composeMiddle = ViewBindings.findChildViewById(rootView, id);
      if (composeMiddle == null) {
        break missingId;
      }

      id = R.id.composeTop;
      ComposeView composeTop = ViewBindings.findChildViewById(rootView, id);
      if (composeTop == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.flexbox;
      LinearLayout flexbox = ViewBindings.findChildViewById(rootView, id);
      if (flexbox == null) {
        break missingId;
      }

      id = R.id.iconFirst;
      ImageView iconFirst = ViewBindings.findChildViewById(rootView, id);
      if (iconFirst == null) {
        break missingId;
      }

      id = R.id.iconSecond;
      ImageView iconSecond = ViewBindings.findChildViewById(rootView, id);
      if (iconSecond == null) {
        break missingId;
      }

      id = R.id.iconThird;
      ImageView iconThird = ViewBindings.findChildViewById(rootView, id);
      if (iconThird == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.itemImageView;
      ImageView itemImageView = ViewBindings.findChildViewById(rootView, id);
      if (itemImageView == null) {
        break missingId;
      }

      id = R.id.moreText;
      TextView moreText = ViewBindings.findChildViewById(rootView, id);
      if (moreText == null) {
        break missingId;
      }

      id = R.id.quantityContainer;
      LinearLayout quantityContainer = ViewBindings.findChildViewById(rootView, id);
      if (quantityContainer == null) {
        break missingId;
      }

      id = R.id.quantityText;
      TextView quantityText = ViewBindings.findChildViewById(rootView, id);
      if (quantityText == null) {
        break missingId;
      }

      id = R.id.remainderContainer;
      LinearLayout remainderContainer = ViewBindings.findChildViewById(rootView, id);
      if (remainderContainer == null) {
        break missingId;
      }

      id = R.id.remainderText;
      TextView remainderText = ViewBindings.findChildViewById(rootView, id);
      if (remainderText == null) {
        break missingId;
      }

      id = R.id.rowFirst;
      LinearLayout rowFirst = ViewBindings.findChildViewById(rootView, id);
      if (rowFirst == null) {
        break missingId;
      }

      id = R.id.rowSecond;
      LinearLayout rowSecond = ViewBindings.findChildViewById(rootView, id);
      if (rowSecond == null) {
        break missingId;
      }

      id = R.id.tagsLayout;
      LinearLayout tagsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagsLayout == null) {
        break missingId;
      }

      id = R.id.textFirst;
      TextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      // textFourth is looked up before textSecond and textThird because the lookups follow
      // alphabetical id order. A message naming textFourth therefore means textFirst was found.
      id = R.id.textFourth;
      TextView textFourth = ViewBindings.findChildViewById(rootView, id);
      if (textFourth == null) {
        break missingId;
      }

      id = R.id.textSecond;
      TextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      id = R.id.textThird;
      TextView textThird = ViewBindings.findChildViewById(rootView, id);
      if (textThird == null) {
        break missingId;
      }

      // The root cast requires item_product to have a LinearLayout at its top, and the argument
      // order must match the constructor exactly.
      return new ItemProductBinding((LinearLayout) rootView, composeBottom, composeMiddle, composeTop, divider, flexbox, iconFirst, iconSecond, iconThird, image, itemImageView, moreText, quantityContainer, quantityText, remainderContainer, remainderText, rowFirst, rowSecond, tagsLayout, textFirst, textFourth, textSecond, textThird);
    }
    // Example: a layout lacking only remainderText passes fourteen lookups, breaks on the
    // fifteenth, and reports the resource name of R.id.remainderText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

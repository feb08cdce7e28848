/*
 * Binds the card_item7 layout. inflate creates it and bind looks up icon, includedItem, priceText,
 * ratingText, subtitleText and titleText, in that order. The includedItem view is wrapped in its
 * own ThreeTextBinding, so the answer preview's inner views are reached through that nested
 * binding. The first lookup that fails stops bind with a NullPointerException naming the missing
 * view, so a built binding holds all six.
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

/**
 * Binding for the card_item7 layout (a question card with its first answer, DiscussionWithAnswersAdapter):
 * a LinearLayout root, the views icon, priceText, ratingText, subtitleText, titleText and the
 * included answer preview includedItem (three_text).
 */
public final class CardItemBinding7 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ThreeTextBinding includedItem;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Private; only bind creates instances, after all views were found and the nested binding built.
   */
  private CardItemBinding7(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull ThreeTextBinding includedItem, @NonNull TextView priceText, @NonNull TextView ratingText, @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.icon = icon;
    this.includedItem = includedItem;
    this.priceText = priceText;
    this.ratingText = ratingText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This class has only the three-argument inflate; with attachToParent true the parent must be
   * non-null for the add below.
   */
  @NonNull
  public static CardItemBinding7 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the card its layout params; attaching is left to the next step.
    View root = inflater.inflate(R.layout.card_item7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItemBinding7 bind(@NonNull View rootView) {
    // id holds the id under search, so after a failed lookup it names the missing view.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.includedItem;
      // Found as a plain View because it is the root of the included layout, not a view this
      // binding uses directly.
      View includedItemView = ViewBindings.findChildViewById(rootView, id);
      if (includedItemView == null) {
        break missingId;
      }
      // The nested binding is built from the included view, so its views are looked up within that
      // subtree only.
      ThreeTextBinding includedItem = ThreeTextBinding.bind(includedItemView);

      // Example: if priceText is missing, id is R.id.priceText at the break and the message names
      // priceText.
      id = R.id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.ratingText;
      TextView ratingText = ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast fails with ClassCastException if the
      // root is not a LinearLayout.
      return new CardItemBinding7((LinearLayout) rootView, icon, includedItem, priceText, ratingText, subtitleText, titleText);
    }
    // getResourceName gives the readable package:type/entry name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

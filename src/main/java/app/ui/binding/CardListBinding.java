/*
 * Holds typed references to the views of one layout whose root is a ConstraintLayout, so callers
 * reach each child through a final field instead of looking it up. The static bind method is the
 * only way to get an instance. It looks up eighteen child ids under the given root in a fixed
 * order, stops at the first one that is absent, and reports that id by resource name in a
 * NullPointerException. Only when every lookup succeeds does it cast the root and pass all views
 * to the private constructor, so every field of a returned binding is set.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

public final class CardListBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final AppCompatImageView badge;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final FrameLayout imageFrame;

  @NonNull
  public final CardView card;

  @NonNull
  public final LinearLayout row;

  @NonNull
  public final LinearLayout column;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final FrameLayout listFrame;

  @NonNull
  public final RecyclerView list;

  /**
   * Bound to the view with id titleText; in this class each field name matches the id that bind
   * looks up for it.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final AppCompatTextView labelOne;

  @NonNull
  public final AppCompatTextView labelTwo;

  @NonNull
  public final AppCompatTextView labelThree;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView detailText;

  /**
   * Private so that instances come only from bind, which has null-checked each argument before
   * calling it; the constructor only stores references and does no checks of its own.
   */
  private CardListBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout header,
      @NonNull ImageView icon, @NonNull AppCompatImageView badge, @NonNull ImageView thumbnail,
      @NonNull FrameLayout imageFrame, @NonNull CardView card, @NonNull LinearLayout row,
      @NonNull LinearLayout column, @NonNull LinearLayout footer, @NonNull FrameLayout listFrame,
      @NonNull RecyclerView list, @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull AppCompatTextView labelOne, @NonNull AppCompatTextView labelTwo,
      @NonNull AppCompatTextView labelThree, @NonNull TextView valueText,
      @NonNull TextView detailText) {
    this.rootView = rootView;
    this.header = header;
    this.icon = icon;
    this.badge = badge;
    this.thumbnail = thumbnail;
    this.imageFrame = imageFrame;
    this.card = card;
    this.row = row;
    this.column = column;
    this.footer = footer;
    this.listFrame = listFrame;
    this.list = list;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.valueText = valueText;
    this.detailText = detailText;
  }

  /**
   * Satisfies ViewBinding by returning the root that bind received, already cast to
   * ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Throws NullPointerException naming the first id not found, and ClassCastException if rootView
   * is not a ConstraintLayout or a found view is not of its field's type.
   */
  @NonNull
  public static CardListBinding bind(@NonNull View rootView) {
    // Breaks out to the error below with the id of the first missing view.
    int id;
    // Because the block ends with a return, the error code after it runs only when a lookup breaks
    // out.
    missingId: {
      // id is assigned before each lookup so the message is accurate: if header and icon are found
      // but badge is not, id equals R.id.badge at the break, and later ids are never checked.
      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.badge;
      AppCompatImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.imageFrame;
      FrameLayout imageFrame = ViewBindings.findChildViewById(rootView, id);
      if (imageFrame == null) {
        break missingId;
      }

      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.row;
      LinearLayout row = ViewBindings.findChildViewById(rootView, id);
      if (row == null) {
        break missingId;
      }

      id = R.id.column;
      LinearLayout column = ViewBindings.findChildViewById(rootView, id);
      if (column == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.listFrame;
      FrameLayout listFrame = ViewBindings.findChildViewById(rootView, id);
      if (listFrame == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.labelOne;
      AppCompatTextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.labelTwo;
      AppCompatTextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.labelThree;
      AppCompatTextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = R.id.valueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.detailText;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      // The cast runs only after all eighteen lookups succeed, so a root of the wrong type fails
      // with ClassCastException rather than with a missing-view error.
      return new CardListBinding((ConstraintLayout) rootView, header, icon, badge, thumbnail,
          imageFrame, card, row, column, footer, listFrame, list, titleText, subtitleText, labelOne,
          labelTwo, labelThree, valueText, detailText);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

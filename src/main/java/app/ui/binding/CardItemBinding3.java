/*
 * Inflates the card_item layout, or wraps a tree inflated elsewhere, and exposes its card and two
 * text views as typed fields. inflate always inflates detached and then hands the tree to bind, so
 * both entry points share one lookup path. bind casts the root to FrameLayout, searches it for
 * card_view, title_text and subtitle_text in that order, and stops at the first one missing. That
 * id is named in the NullPointerException it throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import ru.cynetro.vseinstrumenti.R;

public final class CardItemBinding3 implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the same object as rootView. bind fills it by casting the root, not by a child lookup,
   * so no id can be reported missing for it.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  private CardItemBinding3(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull CardView cardView, @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.container = container;
    this.cardView = cardView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating with attachToRoot false lets parent supply layout params without adding the view. It
   * is added only when attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static CardItemBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItemBinding3 bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in id for the error below.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a FrameLayout throws
      // ClassCastException before any child is searched.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.card_view;
      CardView cardView = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new CardItemBinding3((FrameLayout) rootView, container, cardView, titleText,
          subtitleText);
    }
    // id still holds whichever of the three ids was being searched when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Exposes the views of the layout_card_text layout as typed fields: a card and five text views
 * under a FrameLayout root. inflate builds the tree and passes its root to bind. bind looks up
 * each child by id in a fixed order and throws, naming the first id it cannot find. Before any
 * search, the root itself is cast to FrameLayout and then serves both as rootView and as
 * contentLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

public final class CardTextBinding3 implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the same FrameLayout as rootView, because bind passes one object for both, so changes
   * made through either field affect the same view.
   */
  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView extraText;

  private CardTextBinding3(@NonNull FrameLayout rootView, @NonNull FrameLayout contentLayout,
      @NonNull CardView cardView, @NonNull TextView titleText, @NonNull TextView valueText,
      @NonNull TextView captionText, @NonNull TextView footerText, @NonNull TextView extraText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.cardView = cardView;
    this.titleText = titleText;
    this.valueText = valueText;
    this.captionText = captionText;
    this.footerText = footerText;
    this.extraText = extraText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardTextBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the card layout's own root, not parent; the
    // optional attach happens afterwards through addView.
    View root = inflater.inflate(R.layout.layout_card_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardTextBinding3 bind(@NonNull View rootView) {
    // Because this cast comes first, a root that is not a FrameLayout fails with
    // ClassCastException before any child lookup runs.
    FrameLayout contentLayout = (FrameLayout) rootView;

    // Each lookup that fails breaks out with the missing id.
    int id;
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.valueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.captionText;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.extraText;
      TextView extraText = ViewBindings.findChildViewById(rootView, id);
      if (extraText == null) {
        break missingId;
      }

      // All six children were found, so the constructor receives only non-null views, and
      // contentLayout fills both of the first two slots.
      return new CardTextBinding3(contentLayout, contentLayout, cardView,
          titleText, valueText, captionText, footerText, extraText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

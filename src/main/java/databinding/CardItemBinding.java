/*
 * Gives typed access to the views of the card_item layout. The inflate overloads build the view
 * tree and pass its root to bind. bind looks up seven required children by id in a fixed order,
 * wraps the actions view in a nested ActionsBinding, and throws on the first id it cannot find.
 * getRoot returns the CardView that bind received.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.databinding.ActionsBinding;

/**
 * Binding for the card_item layout: a CardView root and the views actions, badgeView, cardView, contentLayout, iconView, textView, titleView.
 */
public final class CardItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ActionsBinding actions;

  @NonNull
  public final ImageView badgeView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView titleView;

  private CardItemBinding(@NonNull CardView rootView, @NonNull ActionsBinding actions, @NonNull ImageView badgeView, @NonNull MaterialCardView cardView, @NonNull LinearLayout contentLayout, @NonNull ImageView iconView, @NonNull TextView textView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.actions = actions;
    this.badgeView = badgeView;
    this.cardView = cardView;
    this.contentLayout = contentLayout;
    this.iconView = iconView;
    this.textView = textView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching is done by hand below, so
    // the root is never added twice.
    View root = inflater.inflate(R.layout.card_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; the one-argument overload passes
      // null with false, so it never gets here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItemBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out to the shared throw below, and id still holds the id just
    // tried: if iconView is absent, actions through contentLayout are already found, and textView
    // and titleView are never searched.
    missingId: {
      id = R.id.actions;
      View actionsView = ViewBindings.findChildViewById(rootView, id);
      if (actionsView == null) {
        break missingId;
      }
      // The actions view is handed to ActionsBinding.bind; anything that call throws leaves this
      // method before badgeView is searched.
      ActionsBinding actions = ActionsBinding.bind(actionsView);

      id = R.id.badgeView;
      ImageView badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // A root that is not a CardView fails this cast with ClassCastException, even after all
      // seven children were found.
      return new CardItemBinding((CardView) rootView, actions, badgeView, cardView, contentLayout, iconView, textView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps an inflated header layout with a FrameLayout root, two buttons, two cards, a text view and
 * a nested binding for the emptyState view. The inflate overloads inflate the header layout and
 * hand the root to bind. bind can also be used on a view inflated elsewhere. It checks the six
 * required children in a fixed order and throws on the first one it cannot find, so every field of
 * a returned instance is set.
 */
package ru.cynetro.vseinstrumenti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the header layout: a FrameLayout root and the views addButton, cardFirst, cardSecond, emptyState, infoButton, messageView.
 */
public final class HeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton addButton;

  @NonNull
  public final MaterialCardView cardFirst;

  @NonNull
  public final MaterialCardView cardSecond;

  /**
   * Unlike the other fields this holds a nested binding rather than a view, giving typed access to
   * the views under the emptyState view.
   */
  @NonNull
  public final EmptyStateBinding emptyState;

  @NonNull
  public final MaterialButton infoButton;

  @NonNull
  public final TextView messageView;

  private HeaderBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton addButton, @NonNull MaterialCardView cardFirst, @NonNull MaterialCardView cardSecond, @NonNull EmptyStateBinding emptyState, @NonNull MaterialButton infoButton, @NonNull TextView messageView) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.cardFirst = cardFirst;
    this.cardSecond = cardSecond;
    this.emptyState = emptyState;
    this.infoButton = infoButton;
    this.messageView = messageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header, parent, false);
    if (attachToParent) {
      // When attachToParent is true the caller must supply a non-null parent, since addView is
      // called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before the lookup, so on any break the variable names the view that was
    // not found, and the code after the block reports it.
    missingId: {
      id = R.id.addButton;
      MaterialButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.cardFirst;
      MaterialCardView cardFirst = ViewBindings.findChildViewById(rootView, id);
      if (cardFirst == null) {
        break missingId;
      }

      id = R.id.cardSecond;
      MaterialCardView cardSecond = ViewBindings.findChildViewById(rootView, id);
      if (cardSecond == null) {
        break missingId;
      }

      id = R.id.emptyState;
      View emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }
      // The found view is handed to EmptyStateBinding.bind, which builds the nested binding from
      // it. The later lookups run only after that call returns.
      EmptyStateBinding emptyState = EmptyStateBinding.bind(emptyStateView);

      id = R.id.infoButton;
      MaterialButton infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.messageView;
      TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      return new HeaderBinding((FrameLayout) rootView, addButton, cardFirst, cardSecond, emptyState, infoButton, messageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

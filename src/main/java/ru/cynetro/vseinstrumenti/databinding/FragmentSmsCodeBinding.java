/*
 * Gives typed access to the fragment_sms_code layout, including a PinCodeView and a nested
 * FooterBinding for the footer view. inflate builds the tree and calls bind, which looks up ten
 * ids in order. For the footer, bind first finds the view and then passes it to
 * FooterBinding.bind. The binding is created only when every lookup succeeds; otherwise the first
 * missing id is reported in a NullPointerException.
 */
package ru.cynetro.vseinstrumenti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.ui.authorregflow.smscode.PinCodeView;

/**
 * Binding for the fragment_sms_code layout: a LinearLayout root and the views button, captionView, errorView, footer, hintView, messageView, overlay, pinCodeView, secondButton, toolbar.
 */
public final class FragmentSmsCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final TextView captionView;

  @NonNull
  public final TextView errorView;

  /**
   * A nested binding over the footer view rather than the view itself; the footer's own children
   * are reached through it.
   */
  @NonNull
  public final FooterBinding footer;

  @NonNull
  public final TextView hintView;

  @NonNull
  public final TextView messageView;

  /**
   * Typed as plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View overlay;

  @NonNull
  public final PinCodeView pinCodeView;

  @NonNull
  public final MaterialButton secondButton;

  @NonNull
  public final Toolbar toolbar;

  private FragmentSmsCodeBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton button, @NonNull TextView captionView, @NonNull TextView errorView, @NonNull FooterBinding footer, @NonNull TextView hintView, @NonNull TextView messageView, @NonNull View overlay, @NonNull PinCodeView pinCodeView, @NonNull MaterialButton secondButton, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.button = button;
    this.captionView = captionView;
    this.errorView = errorView;
    this.footer = footer;
    this.hintView = hintView;
    this.messageView = messageView;
    this.overlay = overlay;
    this.pinCodeView = pinCodeView;
    this.secondButton = secondButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmsCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root's XML layout_ attributes are not applied until it is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmsCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the return value the layout root, which bind relies on.
    View root = inflater.inflate(R.layout.fragment_sms_code, parent, false);
    // A true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmsCodeBinding bind(@NonNull View rootView) {
    // Holds the id currently being searched so the error path can name it.
    int id;
    missingId: {
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.captionView;
      TextView captionView = ViewBindings.findChildViewById(rootView, id);
      if (captionView == null) {
        break missingId;
      }

      id = R.id.errorView;
      TextView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      // The footer is first found as a generic View; its null check runs before any nested binding
      // is made.
      id = R.id.footer;
      View footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }
      // Hands the footer view to FooterBinding.bind; anything that call throws propagates out of
      // this bind.
      FooterBinding footer = FooterBinding.bind(footerView);

      id = R.id.hintView;
      TextView hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      id = R.id.messageView;
      TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      // For example, if overlay is missing, five views and the footer binding are already built
      // when the break occurs, and the message names overlay.
      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.pinCodeView;
      PinCodeView pinCodeView = ViewBindings.findChildViewById(rootView, id);
      if (pinCodeView == null) {
        break missingId;
      }

      id = R.id.secondButton;
      MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All ten were found; the root must also be a LinearLayout for this cast.
      return new FragmentSmsCodeBinding((LinearLayout) rootView, button, captionView, errorView, footer, hintView, messageView, overlay, pinCodeView, secondButton, toolbar);
    }
    // Resource name of the failed id, used in the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

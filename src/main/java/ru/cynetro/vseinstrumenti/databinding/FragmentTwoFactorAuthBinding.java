/*
 * Binds the fragment_two_factor_auth layout to typed fields: a PinCodeView, two MaterialButtons,
 * four TextViews, a plain divider View, a toolbar and a nested footer binding. inflate builds the
 * tree and passes it to bind. bind resolves ten IDs one by one in alphabetical field order and
 * stops at the first without a match, throwing a NullPointerException with that ID's resource
 * name. Only a fully resolved set reaches the private constructor, so callers can use every field
 * without null checks.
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
 * Binding for the fragment_two_factor_auth layout: a LinearLayout root and the views divider, errorText, footerInclude, pinCodeView, primaryButton, resendText, secondaryButton, subtitleText, timerText, toolbar.
 */
public final class FragmentTwoFactorAuthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so any view class with this ID satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final FooterIncludeBinding footerInclude;

  /**
   * The lookup result is cast to this class on assignment. A view of a different type under this
   * ID fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final PinCodeView pinCodeView;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final TextView resendText;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView timerText;

  @NonNull
  public final Toolbar toolbar;

  private FragmentTwoFactorAuthBinding(@NonNull LinearLayout rootView, @NonNull View divider, @NonNull TextView errorText, @NonNull FooterIncludeBinding footerInclude, @NonNull PinCodeView pinCodeView, @NonNull MaterialButton primaryButton, @NonNull TextView resendText, @NonNull MaterialButton secondaryButton, @NonNull TextView subtitleText, @NonNull TextView timerText, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.divider = divider;
    this.errorText = errorText;
    this.footerInclude = footerInclude;
    this.pinCodeView = pinCodeView;
    this.primaryButton = primaryButton;
    this.resendText = resendText;
    this.secondaryButton = secondaryButton;
    this.subtitleText = subtitleText;
    this.timerText = timerText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTwoFactorAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTwoFactorAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_two_factor_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTwoFactorAuthBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id left at that step's ID. For example, if pinCodeView is
    // absent, divider, errorText and footerInclude were already found, and the message names
    // pinCodeView.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.footerInclude;
      View footerIncludeView = ViewBindings.findChildViewById(rootView, id);
      if (footerIncludeView == null) {
        break missingId;
      }
      // The footer root is turned into its own binding right away, before the remaining seven IDs
      // are checked.
      FooterIncludeBinding footerInclude = FooterIncludeBinding.bind(footerIncludeView);

      id = R.id.pinCodeView;
      PinCodeView pinCodeView = ViewBindings.findChildViewById(rootView, id);
      if (pinCodeView == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.resendText;
      TextView resendText = ViewBindings.findChildViewById(rootView, id);
      if (resendText == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.timerText;
      TextView timerText = ViewBindings.findChildViewById(rootView, id);
      if (timerText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check, so a root of another type throws
      // ClassCastException here.
      return new FragmentTwoFactorAuthBinding((LinearLayout) rootView, divider, errorText, footerInclude, pinCodeView, primaryButton, resendText, secondaryButton, subtitleText, timerText, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

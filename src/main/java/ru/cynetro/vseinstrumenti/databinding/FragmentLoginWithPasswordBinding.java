/*
 * Gives typed access to the views of the fragment_login_with_password layout. inflate builds the
 * tree and hands the root to bind, which finds six required children by id and stores them with
 * the root. If any child is absent, binding fails with a NullPointerException that names that id.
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
import ru.cynetro.vseinstrumenti.ui.base.TextInputLayoutView;

/**
 * Binding for the fragment_login_with_password layout: a LinearLayout root and the views firstButton, inputLayout, secondButton, subtitleText, thirdButton, toolbar.
 */
public final class FragmentLoginWithPasswordBinding implements ViewBinding {
  /**
   * bind casts the incoming root to LinearLayout, so a different root type raises
   * ClassCastException there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton firstButton;

  /**
   * A project view class is looked up by type inference just like the platform widgets, so the
   * view under inputLayout must be a TextInputLayoutView or a subclass of it.
   */
  @NonNull
  public final TextInputLayoutView inputLayout;

  @NonNull
  public final MaterialButton secondButton;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final MaterialButton thirdButton;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Reachable only from bind. References are kept as passed.
   */
  private FragmentLoginWithPasswordBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton firstButton, @NonNull TextInputLayoutView inputLayout, @NonNull MaterialButton secondButton, @NonNull TextView subtitleText, @NonNull MaterialButton thirdButton, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.inputLayout = inputLayout;
    this.secondButton = secondButton;
    this.subtitleText = subtitleText;
    this.thirdButton = thirdButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginWithPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginWithPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the inflater only uses parent for the root's
    // layout params.
    View root = inflater.inflate(R.layout.fragment_login_with_password, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginWithPasswordBinding bind(@NonNull View rootView) {
    // Carries the most recently requested id so the failure path can report which view was absent.
    int id;
    missingId: {
      // Lookups run in alphabetical order of field names. Example: if both secondButton and
      // toolbar are missing, only secondButton is reported.
      id = R.id.firstButton;
      MaterialButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      TextInputLayoutView inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.secondButton;
      MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.thirdButton;
      MaterialButton thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all six lookups return non-null views.
      return new FragmentLoginWithPasswordBinding((LinearLayout) rootView, firstButton, inputLayout, secondButton, subtitleText, thirdButton, toolbar);
    }
    // getResourceName turns the integer id into its package:id/name form for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

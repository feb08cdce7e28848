/*
 * Gives typed access to the ten views of the fragment_edit_profile layout, six of them
 * TextInputLayoutView fields, alongside its LinearLayout root. inflate produces the root view and
 * delegates to bind. bind checks each view in the order of its lookups and hands all of them to
 * the private constructor. The first absent ID ends the process with a NullPointerException naming
 * that resource, so no partially filled binding is ever returned.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.ui.base.TextInputLayoutView;

/**
 * Binding for the fragment_edit_profile layout: a LinearLayout root and the views addressInput, confirmInput, container, emailInput, nameInput, passwordInput, phoneInput, scrollView, titleText, toolbar.
 */
public final class FragmentEditProfileBinding implements ViewBinding {
  /**
   * Kept private behind getRoot; it is the same object bind received, only narrowed to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayoutView addressInput;

  @NonNull
  public final TextInputLayoutView confirmInput;

  /**
   * A second LinearLayout, separate from rootView; bind finds it by R.id.container among the
   * root's descendants.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextInputLayoutView emailInput;

  @NonNull
  public final TextInputLayoutView nameInput;

  @NonNull
  public final TextInputLayoutView passwordInput;

  @NonNull
  public final TextInputLayoutView phoneInput;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The only constructor, private so instances come through bind, which has already checked each
   * argument for null. Arguments are matched by position, so their order must match the call at
   * the end of bind.
   */
  private FragmentEditProfileBinding(@NonNull LinearLayout rootView, @NonNull TextInputLayoutView addressInput, @NonNull TextInputLayoutView confirmInput, @NonNull LinearLayout container, @NonNull TextInputLayoutView emailInput, @NonNull TextInputLayoutView nameInput, @NonNull TextInputLayoutView passwordInput, @NonNull TextInputLayoutView phoneInput, @NonNull NestedScrollView scrollView, @NonNull TextView titleText, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.addressInput = addressInput;
    this.confirmInput = confirmInput;
    this.container = container;
    this.emailInput = emailInput;
    this.nameInput = nameInput;
    this.passwordInput = passwordInput;
    this.phoneInput = phoneInput;
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root's layout_ attributes from the XML
    // are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, using parent only to build layout parameters. When attachToParent is
    // true, the root is added explicitly afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditProfileBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before the lookup and breaks on null. The throw after the block
    // therefore always reports the ID that failed, and the lookups that follow it never run.
    missingId: {
      id = R.id.addressInput;
      TextInputLayoutView addressInput = ViewBindings.findChildViewById(rootView, id);
      if (addressInput == null) {
        break missingId;
      }

      id = R.id.confirmInput;
      TextInputLayoutView confirmInput = ViewBindings.findChildViewById(rootView, id);
      if (confirmInput == null) {
        break missingId;
      }

      // The implicit cast from the generic lookup means a view with this ID that is not a
      // LinearLayout throws ClassCastException rather than the missing-view exception.
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.emailInput;
      TextInputLayoutView emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.nameInput;
      TextInputLayoutView nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.passwordInput;
      TextInputLayoutView passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.phoneInput;
      TextInputLayoutView phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Requires the layout root itself to be a LinearLayout. Every field passed here has passed
      // its null check.
      return new FragmentEditProfileBinding((LinearLayout) rootView, addressInput, confirmInput, container, emailInput, nameInput, passwordInput, phoneInput, scrollView, titleText, toolbar);
    }
    // Turns the numeric ID into its package:id/name form. For example, a layout that lacks only
    // phoneInput produces a message ending in ":id/phoneInput".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a form screen whose CoordinatorLayout root holds a toolbar, a scroll view, email and
 * password inputs of type TextInputLayoutView, and cancel and submit buttons. Callers either
 * inflate a fixed layout resource, with or without a parent, or pass an existing root to bind;
 * both inflate paths end in bind. bind looks up six children in a fixed order and throws, naming
 * the first missing id. The layout field is the same object as the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.ui.base.TextInputLayoutView;

public final class FormScreenBinding2 implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final CoordinatorLayout layout;

  @NonNull
  public final TextInputLayoutView emailInput;

  @NonNull
  public final TextInputLayoutView passwordInput;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  private FormScreenBinding2(@NonNull final CoordinatorLayout rootView,
      @NonNull final Button cancelButton, @NonNull final Button submitButton,
      @NonNull final TextInputLayoutView emailInput,
      @NonNull final TextInputLayoutView passwordInput, @NonNull final NestedScrollView scrollView,
      @NonNull final Toolbar toolbar) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.submitButton = submitButton;
    this.layout = this.rootView;
    this.emailInput = emailInput;
    this.passwordInput = passwordInput;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormScreenBinding2 inflate(@NonNull final LayoutInflater inflater) {
    // Delegates with no parent and no attaching. The root comes back detached and without layout
    // params derived from a container.
    return inflateAttached(inflater, null, false);
  }

  @NonNull
  public static FormScreenBinding2 inflateAttached(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflating with attach false and adding by hand keeps the return value as the new root. If
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(2131558433, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormScreenBinding2 bind(@NonNull View rootView) {
    int id;
    // The block is left at the first null. For example, a tree lacking both submitButton and
    // scrollView reports only submitButton, because the buttons are checked first.
    missingId: {
      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }
      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }
      // The cast happens after the two buttons but before the inputs. A root of the wrong type
      // therefore fails with ClassCastException even if later views are also missing.
      CoordinatorLayout layout = (CoordinatorLayout) rootView;
      id = R.id.emailInput;
      TextInputLayoutView emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }
      id = R.id.passwordInput;
      TextInputLayoutView passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }
      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      return new FormScreenBinding2(layout, cancelButton, submitButton, emailInput, passwordInput,
          scrollView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

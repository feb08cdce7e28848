/*
 * Collects typed references to a layout's root and its five required children, so callers need no
 * view lookups of their own. inflate builds the tree and delegates to bind. bind checks the
 * children one by one in a fixed order and either constructs the holder or throws
 * NullPointerException for the first id it cannot find. Three of the children share the custom
 * TextInputLayoutView type.
 */
package ru.cynetro.vseinstrumenti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.ui.base.TextInputLayoutView;

/**
 * Binding for the fragment_change_password layout: a LinearLayout root and the views firstInput, scrollView, secondInput, thirdInput, toolbar.
 */
public final class FragmentChangePasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayoutView firstInput;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextInputLayoutView secondInput;

  @NonNull
  public final TextInputLayoutView thirdInput;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so bind is the only way to get an instance, and every argument it receives has
   * already passed its null check.
   */
  private FragmentChangePasswordBinding(@NonNull LinearLayout rootView, @NonNull TextInputLayoutView firstInput, @NonNull NestedScrollView scrollView, @NonNull TextInputLayoutView secondInput, @NonNull TextInputLayoutView thirdInput, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.firstInput = firstInput;
    this.scrollView = scrollView;
    this.secondInput = secondInput;
    this.thirdInput = thirdInput;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets LayoutInflater build layout parameters from parent
    // while still returning the layout root. Attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangePasswordBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives all the lookups one error path: any break skips construction and
    // lands on the throw, with id set to the id that failed.
    missingId: {
      id = R.id.firstInput;
      TextInputLayoutView firstInput = ViewBindings.findChildViewById(rootView, id);
      if (firstInput == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.secondInput;
      TextInputLayoutView secondInput = ViewBindings.findChildViewById(rootView, id);
      if (secondInput == null) {
        break missingId;
      }

      id = R.id.thirdInput;
      TextInputLayoutView thirdInput = ViewBindings.findChildViewById(rootView, id);
      if (thirdInput == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Requires rootView to be a LinearLayout; any other root type throws ClassCastException
      // here.
      return new FragmentChangePasswordBinding((LinearLayout) rootView, firstInput, scrollView, secondInput, thirdInput, toolbar);
    }
    // Resources.getResourceName throws NotFoundException if the id is unknown to rootView's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a layout whose root holds four required children: two MaterialButtons, a LinearLayout and
 * a custom TextInputLayoutView. inflate builds the tree and calls bind. bind looks up the children
 * in a fixed order and either returns the holder with final fields or throws NullPointerException
 * naming the first id not found.
 */
package ru.cynetro.vseinstrumenti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.ui.base.TextInputLayoutView;

/**
 * Binding for the fragment_check_order_status layout: a LinearLayout root and the views firstBlock, firstButton, inputLayout, secondButton.
 */
public final class FragmentCheckOrderStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout firstBlock;

  @NonNull
  public final MaterialButton firstButton;

  @NonNull
  public final TextInputLayoutView inputLayout;

  @NonNull
  public final MaterialButton secondButton;

  private FragmentCheckOrderStatusBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout firstBlock, @NonNull MaterialButton firstButton, @NonNull TextInputLayoutView inputLayout, @NonNull MaterialButton secondButton) {
    this.rootView = rootView;
    this.firstBlock = firstBlock;
    this.firstButton = firstButton;
    this.inputLayout = inputLayout;
    this.secondButton = secondButton;
  }

  /**
   * Returns the root that bind received, cast to LinearLayout at construction.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckOrderStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because addView is called on it. parent
   * is also handed to LayoutInflater, which uses it only for the root's layout parameters because
   * attach is false there.
   */
  @NonNull
  public static FragmentCheckOrderStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_check_order_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckOrderStatusBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup breaks here on null, leaving id at the failed id. For instance, if firstBlock
    // and firstButton exist but inputLayout does not, secondButton is never looked up and the
    // message names inputLayout.
    missingId: {
      id = R.id.firstBlock;
      LinearLayout firstBlock = ViewBindings.findChildViewById(rootView, id);
      if (firstBlock == null) {
        break missingId;
      }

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

      // Reached only when all four lookups returned views; the cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new FragmentCheckOrderStatusBinding((LinearLayout) rootView, firstBlock, firstButton, inputLayout, secondButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

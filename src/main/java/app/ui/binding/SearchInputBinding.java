/*
 * Binds the search_input layout: a LinearLayout root with clear, search and back icons, a frame, a
 * container, an ExtendedInputEditText, a TextInputLayout, and hint, title, counter and error text
 * views. inflate builds the tree, optionally attaches it, then calls bind. bind fills all eleven
 * fields in declaration order or throws, naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.ui.utils.ExtendedInputEditText;

public final class SearchInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Typed as ExtendedInputEditText, so the layout must declare that class at R.id.input. Any other
   * class there fails with ClassCastException when the lookup result is assigned.
   */
  @NonNull
  public final ExtendedInputEditText input;

  /**
   * Material TextInputLayout, found by its own id rather than derived from the input field.
   */
  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final TextView hintText;

  /**
   * Read from R.id.inputTitleText, which does not match the field name.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView counterText;

  @NonNull
  public final TextView errorText;

  private SearchInputBinding(@NonNull LinearLayout rootView, @NonNull ImageView clearIcon,
      @NonNull ImageView searchIcon, @NonNull ImageView backIcon, @NonNull FrameLayout frame,
      @NonNull ConstraintLayout container, @NonNull ExtendedInputEditText input,
      @NonNull TextInputLayout inputLayout, @NonNull TextView hintText, @NonNull TextView titleText,
      @NonNull TextView counterText, @NonNull TextView errorText) {
    this.rootView = rootView;
    this.clearIcon = clearIcon;
    this.searchIcon = searchIcon;
    this.backIcon = backIcon;
    this.frame = frame;
    this.container = container;
    this.input = input;
    this.inputLayout = inputLayout;
    this.hintText = hintText;
    this.titleText = titleText;
    this.counterText = counterText;
    this.errorText = errorText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflated root, not the parent, reaches bind. The parent
    // only lends layout parameters.
    View root = inflater.inflate(R.layout.search_input, parent, false);
    if (attachToParent) {
      // attachToParent true demands a non-null parent, since addView is called on it unchecked.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchInputBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.clearIcon;
      ImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      id = R.id.searchIcon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.backIcon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      // Container views are required just like the leaf views. Removing R.id.frame or
      // R.id.container from the layout makes bind throw.
      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.input;
      ExtendedInputEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.inputTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.counterText;
      TextView counterText = ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      // This is the last check, so reaching the return below means all eleven views were found.
      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      // Only here is the root cast to LinearLayout, so a different root class throws
      // ClassCastException after every child has been found.
      return new SearchInputBinding((LinearLayout) rootView, clearIcon, searchIcon, backIcon, frame,
          container, input, inputLayout, hintText, titleText, counterText, errorText);
    }
    // Example: with counterText absent, the nine lookups before it succeed and id holds
    // R.id.counterText. errorText is never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

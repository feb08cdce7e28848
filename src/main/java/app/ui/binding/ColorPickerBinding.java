/*
 * Binds the color picker layout: a ConstraintLayout root holding a custom ColorPickerItemView, two
 * ImageViews, a LinearLayout and two TextViews. inflate creates the view tree from the
 * color_picker layout and passes its root to bind. bind finds each child by id, stops at the first
 * missing one and throws a NullPointerException naming it. layoutContainer is the root itself, not
 * a child found by id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.ui.filter.ColorPickerItemView;

public final class ColorPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ColorPickerItemView colorPicker;

  @NonNull
  public final ImageView firstImageView;

  @NonNull
  public final ImageView secondImageView;

  @NonNull
  public final LinearLayout layoutColorPicker;

  @NonNull
  public final ConstraintLayout layoutContainer;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  private ColorPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ColorPickerItemView colorPicker, @NonNull ImageView firstImageView,
      @NonNull ImageView secondImageView, @NonNull LinearLayout layoutColorPicker,
      @NonNull ConstraintLayout layoutContainer, @NonNull TextView firstTextView,
      @NonNull TextView secondTextView) {
    this.rootView = rootView;
    this.colorPicker = colorPicker;
    this.firstImageView = firstImageView;
    this.secondImageView = secondImageView;
    this.layoutColorPicker = layoutColorPicker;
    this.layoutContainer = layoutContainer;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in this order: colorPicker, the two image views, the LinearLayout, then the two
   * text views. Because id is set before each lookup, a missing second image view leaves id equal
   * to app.ui.R.id.second_image_view when the block is exited.
   */
  @NonNull
  public static ColorPickerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Ids are written with the full app.ui.R name because this file imports no R class.
      id = app.ui.R.id.color_picker;
      ColorPickerItemView colorPicker = ViewBindings.findChildViewById(rootView, id);
      if (colorPicker == null) {
        break missingId;
      }

      id = app.ui.R.id.first_image_view;
      ImageView firstImageView = ViewBindings.findChildViewById(rootView, id);
      if (firstImageView == null) {
        break missingId;
      }

      id = app.ui.R.id.second_image_view;
      ImageView secondImageView = ViewBindings.findChildViewById(rootView, id);
      if (secondImageView == null) {
        break missingId;
      }

      id = app.ui.R.id.layout_color_picker;
      LinearLayout layoutColorPicker = ViewBindings.findChildViewById(rootView, id);
      if (layoutColorPicker == null) {
        break missingId;
      }

      // Cast rather than looked up, so a root of any other type fails here with a
      // ClassCastException.
      ConstraintLayout layoutContainer = (ConstraintLayout) rootView;

      id = app.ui.R.id.color_first_text_view;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = app.ui.R.id.color_second_text_view;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      return new ColorPickerBinding((ConstraintLayout) rootView, colorPicker, firstImageView,
          secondImageView, layoutColorPicker, layoutContainer, firstTextView, secondTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with attachToRoot false even when attachToParent is true, so the parent only supplies
   * layout parameters. The root is added by hand afterwards, and bind always wraps the inflated
   * root, never the parent. A null parent with attachToParent true throws a NullPointerException
   * at addView.
   */
  @NonNull
  public static ColorPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(app.ui.R.layout.color_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

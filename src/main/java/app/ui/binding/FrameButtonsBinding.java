/*
 * Binds a FrameLayout-rooted layout with two buttons, an input field with its icon, a title and
 * two linear blocks. inflate builds frame_buttons and passes the root to bind. bind resolves seven
 * children by id in order, then casts the root to FrameLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.ui.base.TextInputLayoutView;

public final class FrameButtonsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the view with id decline_button.
   */
  @NonNull
  public final Button firstButton;

  /**
   * Holds the view with id edit_button.
   */
  @NonNull
  public final Button secondButton;

  /**
   * Holds the view with id input_icon.
   */
  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final TextInputLayoutView inputLayout;

  @NonNull
  public final LinearLayout firstBlock;

  @NonNull
  public final LinearLayout secondBlock;

  @NonNull
  public final AppCompatTextView titleText;

  private FrameButtonsBinding(@NonNull FrameLayout rootView, @NonNull Button firstButton,
      @NonNull Button secondButton, @NonNull AppCompatImageView imageView,
      @NonNull TextInputLayoutView inputLayout, @NonNull LinearLayout firstBlock,
      @NonNull LinearLayout secondBlock, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.imageView = imageView;
    this.inputLayout = inputLayout;
    this.firstBlock = firstBlock;
    this.secondBlock = secondBlock;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with the attach flag off and adds the root to parent only when attachToParent is
   * true. A null parent is therefore fine only while attachToParent is false; otherwise addView
   * throws NullPointerException.
   */
  @NonNull
  public static FrameButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frame_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameButtonsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.decline_button;
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.edit_button;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.input_icon;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.input_layout;
      TextInputLayoutView inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.first_block;
      LinearLayout firstBlock = ViewBindings.findChildViewById(rootView, id);
      if (firstBlock == null) {
        break missingId;
      }

      id = R.id.second_block;
      LinearLayout secondBlock = ViewBindings.findChildViewById(rootView, id);
      if (secondBlock == null) {
        break missingId;
      }

      // Only views under this root are searched, so title_view resolves to this layout's own view
      // even though other layouts use the same id.
      id = R.id.title_view;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new FrameButtonsBinding((FrameLayout) rootView, firstButton, secondButton, imageView,
          inputLayout, firstBlock, secondBlock, titleText);
    }
    // Example: if decline_button and edit_button exist but input_icon does not, id is
    // R.id.input_icon here and the exception names it. The remaining four ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

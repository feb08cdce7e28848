/*
 * Binds the category_item layout: a LinearLayout root holding a category ImageView, a ProgressBar
 * and a title TextView. inflate creates the view and bind looks the three up in order, throwing on
 * the first one missing, so a binding never carries a null view. Callers can then switch between
 * the progress bar and the image without null checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the category_item layout: a LinearLayout root and the views imageViewCategory, progressBar, textViewTitle.
 */
public final class CategoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewCategory;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Private; bind is the only caller, after all three views were found.
   */
  private CategoryItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageViewCategory, @NonNull ProgressBar progressBar, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.imageViewCategory = imageViewCategory;
    this.progressBar = progressBar;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with the parent's layout params but not attached; the add below runs only when
    // attachToParent is true and needs a non-null parent then.
    View root = inflater.inflate(R.layout.category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryItemBinding bind(@NonNull View rootView) {
    // id is set before each lookup so the error after the block names the view that failed.
    int id;
    missingId: {
      id = R.id.imageViewCategory;
      ImageView imageViewCategory = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCategory == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // Example: imageViewCategory is found and progressBar is not, so the break leaves id as
      // R.id.progressBar and the message names progressBar.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      // A view with this id that is not a TextView fails with ClassCastException instead of the
      // missing-view error.
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Reached only after all three lookups succeeded; the root cast fails if the root is not a
      // LinearLayout.
      return new CategoryItemBinding((LinearLayout) rootView, imageViewCategory, progressBar, textViewTitle);
    }
    // The numeric id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

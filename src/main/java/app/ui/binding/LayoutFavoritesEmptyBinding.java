/*
 * Binds layout_favorites_empty, a LinearLayout root holding the empty-state title, a catalog
 * button and a RecyclerView for product blocks. It has only the three-argument inflate, which ends
 * in bind. bind checks the title, then the button, then the list before building the holder, and
 * throws on the first one that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for layout_favorites_empty: the empty favourites text, the way to the catalog and the
 * products blocks.
 */
public final class LayoutFavoritesEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from the view with id R.id.emptyTitleText, not R.id.titleText; the field name does not
   * decide which view is bound.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final Button buttonCatalog;

  /**
   * Only the RecyclerView reference is held; this holder sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerViewBlocks;

  private LayoutFavoritesEmptyBinding(
      @NonNull LinearLayout rootView,
      @NonNull TextView titleText,
      @NonNull Button buttonCatalog,
      @NonNull RecyclerView recyclerViewBlocks) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.buttonCatalog = buttonCatalog;
    this.recyclerViewBlocks = recyclerViewBlocks;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFavoritesEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent true requires a non-null parent, since the root is added with parent.addView
    // after inflation.
    View root = inflater.inflate(R.layout.layout_favorites_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFavoritesEmptyBinding bind(@NonNull View rootView) {
    // The id in progress names the first missing view in the exception.
    int id;
    missingId: {
      id = R.id.emptyTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.buttonCatalog;
      Button buttonCatalog = ViewBindings.findChildViewById(rootView, id);
      if (buttonCatalog == null) {
        break missingId;
      }
      id = R.id.recyclerViewBlocks;
      RecyclerView recyclerViewBlocks = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewBlocks == null) {
        break missingId;
      }
      // Arguments go in constructor order, root first; the cast requires the root to be a
      // LinearLayout.
      return new LayoutFavoritesEmptyBinding(
          (LinearLayout) rootView,
          titleText,
          buttonCatalog,
          recyclerViewBlocks);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

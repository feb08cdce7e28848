/*
 * Binds the item_list_filter_collection_color_picker layout, which groups a colour list with a
 * popular section, a count label, a show-all label and a divider. inflate produces the view tree
 * and delegates to bind. bind looks up ten child views one after another and either returns an
 * instance with every field set or throws, naming the first ID it could not find. All fields are
 * final and set once by the private constructor.
 */
package fj;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the item_list_filter_collection_color_picker layout: a LinearLayout root and the views containerColors, containerPopular, layoutColors, layoutPopularButton, recyclerViewColors, textViewCount, textViewName, textViewPopularTitle, textViewShowAll, viewDivider.
 */
public final class ItemListFilterCollectionColorPickerBinding implements ViewBinding {
  /**
   * Kept private; outside code reaches it through getRoot, which is typed as LinearLayout so no
   * cast is needed there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerColors;

  @NonNull
  public final LinearLayout containerPopular;

  @NonNull
  public final LinearLayout layoutColors;

  @NonNull
  public final LinearLayout layoutPopularButton;

  /**
   * Holds the colour list; bind checks only that a RecyclerView with this ID exists, not its
   * adapter or contents.
   */
  @NonNull
  public final RecyclerView recyclerViewColors;

  @NonNull
  public final TextView textViewCount;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewPopularTitle;

  @NonNull
  public final TextView textViewShowAll;

  /**
   * Typed as plain View, so any widget carrying the viewDivider ID satisfies the lookup.
   */
  @NonNull
  public final View viewDivider;

  private ItemListFilterCollectionColorPickerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout containerColors, @NonNull LinearLayout containerPopular, @NonNull LinearLayout layoutColors, @NonNull LinearLayout layoutPopularButton, @NonNull RecyclerView recyclerViewColors, @NonNull TextView textViewCount, @NonNull TextView textViewName, @NonNull TextView textViewPopularTitle, @NonNull TextView textViewShowAll, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.containerColors = containerColors;
    this.containerPopular = containerPopular;
    this.layoutColors = layoutColors;
    this.layoutPopularButton = layoutPopularButton;
    this.recyclerViewColors = recyclerViewColors;
    this.textViewCount = textViewCount;
    this.textViewName = textViewName;
    this.textViewPopularTitle = textViewPopularTitle;
    this.textViewShowAll = textViewShowAll;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListFilterCollectionColorPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the row is created detached, and the caller
    // adds it somewhere later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListFilterCollectionColorPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout parameters for the
    // parent's type without adding the view yet.
    View root = inflater.inflate(R.layout.item_list_filter_collection_color_picker, parent, false);
    // Adding after inflation keeps one code path for both cases; the returned binding is the same
    // whether or not the root was attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListFilterCollectionColorPickerBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups below decides which ID the error reports when several are missing; for
    // example, if both containerColors and viewDivider are absent, only containerColors is named.
    missingId: {
      id = R.id.containerColors;
      LinearLayout containerColors = ViewBindings.findChildViewById(rootView, id);
      if (containerColors == null) {
        break missingId;
      }

      id = R.id.containerPopular;
      LinearLayout containerPopular = ViewBindings.findChildViewById(rootView, id);
      if (containerPopular == null) {
        break missingId;
      }

      id = R.id.layoutColors;
      LinearLayout layoutColors = ViewBindings.findChildViewById(rootView, id);
      if (layoutColors == null) {
        break missingId;
      }

      id = R.id.layoutPopularButton;
      LinearLayout layoutPopularButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutPopularButton == null) {
        break missingId;
      }

      id = R.id.recyclerViewColors;
      RecyclerView recyclerViewColors = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewColors == null) {
        break missingId;
      }

      id = R.id.textViewCount;
      TextView textViewCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewCount == null) {
        break missingId;
      }

      id = R.id.textViewName;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.textViewPopularTitle;
      TextView textViewPopularTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewPopularTitle == null) {
        break missingId;
      }

      id = R.id.textViewShowAll;
      TextView textViewShowAll = ViewBindings.findChildViewById(rootView, id);
      if (textViewShowAll == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // All ten lookups passed; the cast of rootView assumes the layout's top element is a
      // LinearLayout.
      return new ItemListFilterCollectionColorPickerBinding((LinearLayout) rootView, containerColors, containerPopular, layoutColors, layoutPopularButton, recyclerViewColors, textViewCount, textViewName, textViewPopularTitle, textViewShowAll, viewDivider);
    }
    // getResourceName gives the full package:type/entry name of the failing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

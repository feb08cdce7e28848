/*
 * Wraps the list_item_category layout, holding its two images and its name text under a
 * LinearLayout root. inflate creates the view tree and hands its root to bind. bind looks up the
 * three children by id and builds the binding only if all are present; otherwise it throws, naming
 * the first missing id.
 */
package db;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the list_item_category layout: a LinearLayout root and the views imageViewArrow, imageViewCategory, textViewName.
 */
public final class ListItemCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewArrow;

  @NonNull
  public final ImageView imageViewCategory;

  @NonNull
  public final TextView textViewName;

  /**
   * Private, so instances exist only after bind has found every view.
   */
  private ListItemCategoryBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageViewArrow, @NonNull ImageView imageViewCategory, @NonNull TextView textViewName) {
    this.rootView = rootView;
    this.imageViewArrow = imageViewArrow;
    this.imageViewCategory = imageViewCategory;
    this.textViewName = textViewName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root for bind. Attaching, if
    // wanted, happens on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCategoryBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run as arrow, category image, then name, and id tracks the current one. A break
    // therefore reports the first absent view in that order.
    missingId: {
      id = R.id.imageViewArrow;
      ImageView imageViewArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageViewArrow == null) {
        break missingId;
      }

      id = R.id.imageViewCategory;
      ImageView imageViewCategory = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCategory == null) {
        break missingId;
      }

      id = R.id.textViewName;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; any other root type throws ClassCastException here.
      return new ListItemCategoryBinding((LinearLayout) rootView, imageViewArrow, imageViewCategory, textViewName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

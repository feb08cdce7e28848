/*
 * Binds the LinearLayout root of item_product_group, two LinearLayout containers and two nested
 * bindings for included sections. bind finds itemsLayout, then the labels view wrapped by
 * LabelsBinding.bind, then productsContainer, then the ratingBinding view wrapped by
 * RatingBinding2.bind. Any absent id ends the search with a NullPointerException naming it. The
 * inflate overloads inflate the layout and pass its root through bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the item_product_group layout: a LinearLayout root and the views itemsLayout, labels, productsContainer, ratingBinding.
 */
public final class ItemProductGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemsLayout;

  /**
   * Holds the LabelsBinding built from the view with id labels, not that view itself.
   */
  @NonNull
  public final LabelsBinding labels;

  @NonNull
  public final LinearLayout productsContainer;

  /**
   * Typed RatingBinding2 and built from the view with id ratingBinding, so this field is itself a
   * binding rather than a view.
   */
  @NonNull
  public final RatingBinding2 ratingBinding;

  private ItemProductGroupBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemsLayout, @NonNull LabelsBinding labels, @NonNull LinearLayout productsContainer, @NonNull RatingBinding2 ratingBinding) {
    this.rootView = rootView;
    this.itemsLayout = itemsLayout;
    this.labels = labels;
    this.productsContainer = productsContainer;
    this.ratingBinding = ratingBinding;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params for the root; attachToParent true requires a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.item_product_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.itemsLayout;
      LinearLayout itemsLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemsLayout == null) {
        break missingId;
      }

      id = R.id.labels;
      // Looked up as plain View because it is handed to LabelsBinding.bind rather than stored
      // directly.
      View labelsView = ViewBindings.findChildViewById(rootView, id);
      if (labelsView == null) {
        break missingId;
      }
      LabelsBinding labels = LabelsBinding.bind(labelsView);

      id = R.id.productsContainer;
      LinearLayout productsContainer = ViewBindings.findChildViewById(rootView, id);
      if (productsContainer == null) {
        break missingId;
      }

      id = R.id.ratingBinding;
      View ratingBindingView = ViewBindings.findChildViewById(rootView, id);
      if (ratingBindingView == null) {
        break missingId;
      }
      // Runs only after the three earlier lookups have succeeded and the labels binding has been
      // built.
      RatingBinding2 ratingBinding = RatingBinding2.bind(ratingBindingView);

      return new ItemProductGroupBinding((LinearLayout) rootView, itemsLayout, labels, productsContainer, ratingBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_list_filter_collection_option layout, exposing a header ConstraintLayout and a
 * LinearLayout named layoutRadioGroup. inflate creates the tree, and bind resolves the two
 * children, throwing on the first one missing.
 */
package fj;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the item_list_filter_collection_option layout: a LinearLayout root and the views layoutHeader, layoutRadioGroup.
 */
public final class ItemListFilterCollectionOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout layoutHeader;

  @NonNull
  public final LinearLayout layoutRadioGroup;

  private ItemListFilterCollectionOptionBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout layoutHeader, @NonNull LinearLayout layoutRadioGroup) {
    this.rootView = rootView;
    this.layoutHeader = layoutHeader;
    this.layoutRadioGroup = layoutRadioGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListFilterCollectionOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListFilterCollectionOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here; attachment is handled below, so the same bind call serves both
    // cases.
    View root = inflater.inflate(R.layout.item_list_filter_collection_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListFilterCollectionOptionBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so the exception reports layoutHeader if that is absent,
    // otherwise layoutRadioGroup.
    missingId: {
      id = R.id.layoutHeader;
      ConstraintLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layoutRadioGroup;
      LinearLayout layoutRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (layoutRadioGroup == null) {
        break missingId;
      }

      // Both children were found; the root is cast to LinearLayout, matching the type returned by
      // getRoot.
      return new ItemListFilterCollectionOptionBinding((LinearLayout) rootView, layoutHeader, layoutRadioGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is "Missing required view with ID: " followed by the resource name of the absent
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

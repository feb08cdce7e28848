/*
 * Holds the error TextView and the ImageView of the catalog_item layout. Instances come only from
 * bind, reached directly or through either inflate overload. bind resolves errorView, then
 * imageView, and throws NullPointerException naming whichever id was missing first.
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
 * Binding for the catalog_item layout: a LinearLayout root and the views errorView, imageView.
 */
public final class CatalogItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView errorView;

  @NonNull
  public final ImageView imageView;

  private CatalogItemBinding(@NonNull LinearLayout rootView, @NonNull TextView errorView, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CatalogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CatalogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets inflate return this layout's own root, which bind
    // needs. The optional addView attaches it afterwards.
    View root = inflater.inflate(R.layout.catalog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CatalogItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.errorView;
      // The lookup returns a generic type, so a view with this id that is not a TextView fails on
      // this assignment with ClassCastException rather than returning null.
      TextView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      return new CatalogItemBinding((LinearLayout) rootView, errorView, imageView);
    }
    // getResourceName gives the full package:type/entry form of the id, so the message identifies
    // the exact view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

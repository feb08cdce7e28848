/*
 * Binds a LinearLayout-rooted layout holding five required TextViews: two catalog-button texts, a
 * price, a sum and a sum-discount. inflate builds the tree without attaching it, adds it to parent
 * if asked, and passes it to bind. bind finds each TextView by id in order and constructs the
 * binding only when all five exist. The first missing one ends binding with a NullPointerException
 * naming its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

public final class TextRowsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView catalogButtonTitleTextView;

  @NonNull
  public final TextView catalogButtonTopTextView;

  @NonNull
  public final TextView priceTextView;

  @NonNull
  public final TextView sumDiscountTextView;

  @NonNull
  public final TextView sumTextView;

  private TextRowsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView catalogButtonTitleTextView, @NonNull TextView catalogButtonTopTextView,
      @NonNull TextView priceTextView, @NonNull TextView sumDiscountTextView,
      @NonNull TextView sumTextView) {
    this.rootView = rootView;
    this.catalogButtonTitleTextView = catalogButtonTitleTextView;
    this.catalogButtonTopTextView = catalogButtonTopTextView;
    this.priceTextView = priceTextView;
    this.sumDiscountTextView = sumDiscountTextView;
    this.sumTextView = sumTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextRowsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns this layout's root, which bind needs; with
    // true it would return parent.
    View root = inflater.inflate(2131558711, parent, false);
    // A non-null parent is required whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextRowsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      // This is the first of five lookups. If this view and sumTextView are both missing, only
      // catalogButtonTitleTextView is reported.
      id = R.id.catalogButtonTitleTextView;
      TextView catalogButtonTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (catalogButtonTitleTextView == null) {
        break missingId;
      }

      id = R.id.catalogButtonTopTextView;
      TextView catalogButtonTopTextView = ViewBindings.findChildViewById(rootView, id);
      if (catalogButtonTopTextView == null) {
        break missingId;
      }

      id = R.id.priceTextView;
      TextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      id = R.id.sumDiscountTextView;
      TextView sumDiscountTextView = ViewBindings.findChildViewById(rootView, id);
      if (sumDiscountTextView == null) {
        break missingId;
      }

      id = R.id.sumTextView;
      TextView sumTextView = ViewBindings.findChildViewById(rootView, id);
      if (sumTextView == null) {
        break missingId;
      }

      // The cast happens after all lookups, so a root that is not a LinearLayout throws
      // ClassCastException here.
      return new TextRowsBinding((LinearLayout) rootView, catalogButtonTitleTextView,
          catalogButtonTopTextView, priceTextView, sumDiscountTextView, sumTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

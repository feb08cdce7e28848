package db;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.tabs.TabLayout;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the layout_block_sales layout: a LinearLayout root and the views carouselTabLayout, rvBlockSales.
 */
public final class LayoutBlockSalesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout carouselTabLayout;

  @NonNull
  public final RecyclerView rvBlockSales;

  private LayoutBlockSalesBinding(@NonNull LinearLayout rootView, @NonNull TabLayout carouselTabLayout, @NonNull RecyclerView rvBlockSales) {
    this.rootView = rootView;
    this.carouselTabLayout = carouselTabLayout;
    this.rvBlockSales = rvBlockSales;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBlockSalesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBlockSalesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_block_sales, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBlockSalesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.carouselTabLayout;
      TabLayout carouselTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (carouselTabLayout == null) {
        break missingId;
      }

      id = R.id.rvBlockSales;
      RecyclerView rvBlockSales = ViewBindings.findChildViewById(rootView, id);
      if (rvBlockSales == null) {
        break missingId;
      }

      return new LayoutBlockSalesBinding((LinearLayout) rootView, carouselTabLayout, rvBlockSales);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

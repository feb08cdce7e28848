/*
 * Gives typed access to the pager and its indicator in the layout_block_sales layout. Besides its
 * own inflate overloads, FragmentNewRubricatorBinding.bind calls bind here on the view it finds
 * under layoutBlockSales. The checks in bind therefore also decide whether that outer binding can
 * be built.
 */
package db;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import me.relex.circleindicator.CircleIndicator3;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the layout_block_sales layout: a LinearLayout root and the views carouselTabLayout, rvBlockSales.
 */
public final class LayoutBlockSalesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleIndicator3 carouselTabLayout;

  @NonNull
  public final ViewPager2 rvBlockSales;

  private LayoutBlockSalesBinding(@NonNull LinearLayout rootView, @NonNull CircleIndicator3 carouselTabLayout, @NonNull ViewPager2 rvBlockSales) {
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
    // Returns the LinearLayout root for bind. addView attaches it afterwards only when asked, and
    // then parent must not be null.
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
      // carouselTabLayout is checked first, so if both views are absent the message names
      // carouselTabLayout and ends in id/carouselTabLayout.
      id = R.id.carouselTabLayout;
      CircleIndicator3 carouselTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (carouselTabLayout == null) {
        break missingId;
      }

      id = R.id.rvBlockSales;
      ViewPager2 rvBlockSales = ViewBindings.findChildViewById(rootView, id);
      if (rvBlockSales == null) {
        break missingId;
      }

      return new LayoutBlockSalesBinding((LinearLayout) rootView, carouselTabLayout, rvBlockSales);
    }
    // When reached from FragmentNewRubricatorBinding.bind, this exception propagates out of that
    // method unchanged and names the inner id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

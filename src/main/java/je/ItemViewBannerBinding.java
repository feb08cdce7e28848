/*
 * Binds the item_view_banner layout: an ImageView for the banner, plus an included advert layout
 * exposed as its own LayoutAdvertBinding. bind finds imageViewBanner, then the layoutAdvert view,
 * and hands that view to LayoutAdvertBinding.bind before building the instance.
 */
package je;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the item_view_banner layout: a LinearLayout root and the views imageViewBanner, layoutAdvert.
 */
public final class ItemViewBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewBanner;

  /**
   * A nested binding rather than a view; the advert's child views are reached through this object.
   */
  @NonNull
  public final LayoutAdvertBinding layoutAdvert;

  private ItemViewBannerBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageViewBanner, @NonNull LayoutAdvertBinding layoutAdvert) {
    this.rootView = rootView;
    this.imageViewBanner = imageViewBanner;
    this.layoutAdvert = layoutAdvert;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; attachment is done below.
    View root = inflater.inflate(R.layout.item_view_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageViewBanner;
      ImageView imageViewBanner = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBanner == null) {
        break missingId;
      }

      id = R.id.layoutAdvert;
      // Looked up as a plain View because it is the root of the included layout, which the nested
      // binding then wraps.
      View layoutAdvertView = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdvertView == null) {
        break missingId;
      }
      // Runs only after the view was found; any exception from LayoutAdvertBinding.bind propagates
      // out of this method rather than through the missing-ID path below.
      LayoutAdvertBinding layoutAdvert = LayoutAdvertBinding.bind(layoutAdvertView);

      return new ItemViewBannerBinding((LinearLayout) rootView, imageViewBanner, layoutAdvert);
    }
    // id here is imageViewBanner or layoutAdvert, whichever was absent first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the banners layout in a typed holder whose only child reference is the ViewPager2 found by
 * bind. Both inflate overloads lead into bind, which throws a NullPointerException naming the ID
 * if the pager is absent, so a returned binding never holds a null pager.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the item_list_main_banners layout: a LinearLayout root and the views bannersPager.
 */
public final class ItemListMainBannersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager2 bannersPager;

  private ItemListMainBannersBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 bannersPager) {
    this.rootView = rootView;
    this.bannersPager = bannersPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListMainBannersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListMainBannersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below rather than passed to the inflater, so the value
    // returned here is always the layout root; parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_list_main_banners, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListMainBannersBinding bind(@NonNull View rootView) {
    int id;
    // This is the only lookup; a miss breaks to the throw below with id still set to bannersPager.
    missingId: {
      id = R.id.bannersPager;
      ViewPager2 bannersPager = ViewBindings.findChildViewById(rootView, id);
      if (bannersPager == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type raises
      // ClassCastException here.
      return new ItemListMainBannersBinding((LinearLayout) rootView, bannersPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

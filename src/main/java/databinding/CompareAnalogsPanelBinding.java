/*
 * Binds the compare_analogs_panel view tree, including three nested CompareAnalogsImageBinding
 * items. bind looks up all six ids in one loop and throws on the first that is absent. It then
 * casts each found view by its index and binds each item view as its own FrameLayout with an image
 * child.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.ui.base.NameplateView;

/**
 * Binding for the compare_analogs_panel layout (the comparison badge's left and right analogs panels):
 * a LinearLayout root and the views priceRow, nameplate, subtitle, firstItem, secondItem, thirdItem.
 */
public final class CompareAnalogsPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout priceRow;

  @NonNull
  public final NameplateView nameplate;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final CompareAnalogsImageBinding firstItem;

  @NonNull
  public final CompareAnalogsImageBinding secondItem;

  @NonNull
  public final CompareAnalogsImageBinding thirdItem;

  private CompareAnalogsPanelBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout priceRow, @NonNull NameplateView nameplate,
      @NonNull TextView subtitle, @NonNull CompareAnalogsImageBinding firstItem, @NonNull CompareAnalogsImageBinding secondItem,
      @NonNull CompareAnalogsImageBinding thirdItem) {
    this.rootView = rootView;
    this.priceRow = priceRow;
    this.nameplate = nameplate;
    this.subtitle = subtitle;
    this.firstItem = firstItem;
    this.secondItem = secondItem;
    this.thirdItem = thirdItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompareAnalogsPanelBinding bind(@NonNull View rootView) {
    // The order of ids must match the indexes used in the constructor call below: index 0 is cast
    // to LinearLayout, 1 to NameplateView, 2 to TextView, and 3 to 5 go to
    // CompareAnalogsImageBinding.bind.
    int[] ids = {R.id.priceRow, R.id.nameplate, R.id.subtitle, R.id.firstItem, R.id.secondItem, R.id.thirdItem};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        // The message is built from ids[i], so with subtitle missing the loop stops at i = 2, and
        // firstItem through thirdItem are never searched.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
      }
    }
    // Child bindings are built only after all six lookups succeed; a missing image inside one item
    // view still throws from the nested bind.
    return new CompareAnalogsPanelBinding((LinearLayout) rootView, (LinearLayout) views[0], (NameplateView) views[1], (TextView) views[2],
        CompareAnalogsImageBinding.bind(views[3]), CompareAnalogsImageBinding.bind(views[4]), CompareAnalogsImageBinding.bind(views[5]));
  }
}

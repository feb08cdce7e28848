/*
 * Wraps an already inflated view whose root is a HorizontalScrollView holding one required
 * ChipGroup descendant. bind looks that child up and returns a holder in which getRoot and the
 * scrollView field are the same root object. If the child is absent, bind throws a
 * NullPointerException carrying the child's resource name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;

public final class ChipGroupBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final HorizontalScrollView scrollView;

  private ChipGroupBinding(@NonNull HorizontalScrollView rootView, @NonNull ChipGroup chipGroup,
      @NonNull HorizontalScrollView scrollView) {
    this.rootView = rootView;
    this.chipGroup = chipGroup;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChipGroupBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves this block and skips the return, reaching the throw below with id still set
    // to the lookup that failed.
    missingId: {
      id = 2131362328;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      // The root is cast twice to fill two fields. If the root is not a HorizontalScrollView, this
      // throws ClassCastException, and that happens only after the ChipGroup was found.
      HorizontalScrollView scrollView = (HorizontalScrollView) rootView;

      return new ChipGroupBinding((HorizontalScrollView) rootView, chipGroup, scrollView);
    }
    String missingId1 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
  }
}

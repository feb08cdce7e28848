/*
 * Binds a LinearLayout root whose single required child, found under R.id.sectionHeader, is
 * wrapped in a ButtonTextBinding2. bind throws NullPointerException naming that ID if the child is
 * absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;
import ru.cynetro.vseinstrumenti.R;

public final class SectionHeaderBinding implements androidx.viewbinding.ViewBinding {
   @androidx.annotation.NonNull
  private final LinearLayout rootView;

  @androidx.annotation.NonNull
  public final ButtonTextBinding2 header;

  private SectionHeaderBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull ButtonTextBinding2 header) {
    this.rootView = rootView;
    this.header = header;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static SectionHeaderBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    int id;
    missingId: {
      id = R.id.sectionHeader;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Only the nested binding is stored, and any exception from its bind propagates out. The
      // root is cast to LinearLayout only after that nested bind succeeds.
      ButtonTextBinding2 headerBinding = ButtonTextBinding2.bind(header);

      return new SectionHeaderBinding((LinearLayout) rootView, headerBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the linear_include layout: an icon and an included details sub-layout wrapped in its own
 * binding, under a LinearLayout root. inflate builds the tree and hands it to bind. bind finds the
 * icon first and then the details view, throwing NullPointerException with the first missing ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;
import ru.cynetro.vseinstrumenti.R;

public final class LinearIncludeBinding implements androidx.viewbinding.ViewBinding {
   @androidx.annotation.NonNull
  private final LinearLayout rootView;

  @androidx.annotation.NonNull
  public final SingleTextBinding details;

  @androidx.annotation.NonNull
  public final AppCompatImageView icon;

  private LinearIncludeBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull SingleTextBinding details,
      @androidx.annotation.NonNull AppCompatImageView icon) {
    this.rootView = rootView;
    this.details = details;
    this.icon = icon;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static LinearIncludeBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // Here parent only lends layout params. It is touched again only when attachToParent is true,
    // and then it must not be null.
    android.view.View root = inflater.inflate(R.layout.linear_include, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static LinearIncludeBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.details;
      View details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }
      // Only the nested binding is stored, not the raw view; any exception its bind throws
      // propagates out of this one.
      SingleTextBinding detailsBinding = SingleTextBinding.bind(details);

      // The constructor takes details before icon, the reverse of lookup order.
      return new LinearIncludeBinding((LinearLayout) rootView, detailsBinding, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

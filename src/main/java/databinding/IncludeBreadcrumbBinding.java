/*
 * Binds an inflated include_breadcrumb tree to a holder with a typed reference to its breadcrumb
 * text view. Callers either go through the two inflate methods or pass an existing root to bind.
 * Both routes end in the same id lookup, so a layout without that view fails the same way.
 */
package databinding;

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

/**
 * Binding for the include_breadcrumb layout: a LinearLayout root and the views textViewBreadcrumb.
 */
public final class IncludeBreadcrumbBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewBreadcrumb;

  private IncludeBreadcrumbBinding(@NonNull LinearLayout rootView, @NonNull TextView textViewBreadcrumb) {
    this.rootView = rootView;
    this.textViewBreadcrumb = textViewBreadcrumb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeBreadcrumbBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching, so the root's layout params are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeBreadcrumbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_breadcrumb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeBreadcrumbBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.textViewBreadcrumb;
      TextView textViewBreadcrumb = ViewBindings.findChildViewById(rootView, id);
      if (textViewBreadcrumb == null) {
        break missingId;
      }

      return new IncludeBreadcrumbBinding((LinearLayout) rootView, textViewBreadcrumb);
    }
    // The message carries the resource name rather than the raw integer, so the missing view can
    // be identified from the exception alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps an inflated info layout with typed references to three text views and a NameplateView.
 * bind looks up the four children in a fixed order against the given root, remembering the id
 * being tried, and constructs the holder only after all are found. A missing child leaves the
 * labeled block early and becomes a NullPointerException naming that child's id. inflate just
 * produces the root and routes it through bind.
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
import ru.cynetro.vseinstrumenti.ui.base.NameplateView;

/**
 * Binding for the info layout: a LinearLayout root and the views captionView, nameplateView, subtitleView, titleView.
 */
public final class InfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView captionView;

  @NonNull
  public final NameplateView nameplateView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  /**
   * Private, so the only way to get an instance is bind, which has already checked every argument
   * for null.
   */
  private InfoBinding(@NonNull LinearLayout rootView, @NonNull TextView captionView, @NonNull NameplateView nameplateView, @NonNull TextView subtitleView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.captionView = captionView;
    this.nameplateView = nameplateView;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.captionView;
      TextView captionView = ViewBindings.findChildViewById(rootView, id);
      if (captionView == null) {
        break missingId;
      }

      id = R.id.nameplateView;
      // The lookup matches by id only; the assignment then casts the result to NameplateView.
      NameplateView nameplateView = ViewBindings.findChildViewById(rootView, id);
      if (nameplateView == null) {
        break missingId;
      }

      id = R.id.subtitleView;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Example: if captionView, nameplateView and subtitleView are found but titleView is not,
      // control breaks out before this line with id equal to R.id.titleView.
      return new InfoBinding((LinearLayout) rootView, captionView, nameplateView, subtitleView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the details_2 layout: a FrameLayout, an ImageView and a NameplateView
 * below a LinearLayout root. The class name differs from the layout name, so inflate always uses
 * R.layout.details_2. bind resolves the three ids in order and throws on the first one missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.ui.base.NameplateView;

/**
 * Binding for the details_2 layout: a LinearLayout root and the views frame, imageView, nameplateView.
 */
public final class DetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final NameplateView nameplateView;

  private DetailsBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frame, @NonNull ImageView imageView, @NonNull NameplateView nameplateView) {
    this.rootView = rootView;
    this.frame = frame;
    this.imageView = imageView;
    this.nameplateView = nameplateView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument is passed through only to shape the root's layout params; no attach
    // happens inside this inflate call.
    View root = inflater.inflate(R.layout.details_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailsBinding bind(@NonNull View rootView) {
    int id;
    // The label lets three separate null checks share the single throw after the block, which
    // reads id to say which view was missing, e.g. frame when the first lookup fails.
    missingId: {
      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.nameplateView;
      NameplateView nameplateView = ViewBindings.findChildViewById(rootView, id);
      if (nameplateView == null) {
        break missingId;
      }

      // Reached only when frame, imageView and nameplateView were all found; a non-LinearLayout
      // root still fails this cast.
      return new DetailsBinding((LinearLayout) rootView, frame, imageView, nameplateView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

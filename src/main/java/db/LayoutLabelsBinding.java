/*
 * Binds the layout_labels layout so callers reach its one label view through a typed field. All
 * creation goes through bind, which looks up that id and throws NullPointerException naming it
 * when it is absent.
 */
package db;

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
 * Binding for the layout_labels layout: a LinearLayout root and the views nameplateLabel.
 */
public final class LayoutLabelsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nameplateLabel;

  private LayoutLabelsBinding(@NonNull LinearLayout rootView, @NonNull TextView nameplateLabel) {
    this.rootView = rootView;
    this.nameplateLabel = nameplateLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLabelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLabelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root rather than the parent, since attachToRoot is false. addView
    // attaches it only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_labels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLabelsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.nameplateLabel;
      // A null result breaks to the error with id set to nameplateLabel, so a layout lacking it
      // throws a message ending in id/nameplateLabel.
      TextView nameplateLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameplateLabel == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout.
      return new LayoutLabelsBinding((LinearLayout) rootView, nameplateLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

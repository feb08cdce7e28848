/*
 * Ties the layout_advert views to typed fields: inflate builds the view tree and hands its root to
 * bind, which looks up the single child by id and either returns a binding over it or throws
 * naming the missing id. The binding holds view references and no other state.
 */
package je;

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
 * Binding for the layout_advert layout: a LinearLayout root and the views textViewAdvert.
 */
public final class LayoutAdvertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewAdvert;

  private LayoutAdvertBinding(@NonNull LinearLayout rootView, @NonNull TextView textViewAdvert) {
    this.rootView = rootView;
    this.textViewAdvert = textViewAdvert;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdvertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdvertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent, so
    // bind receives the LinearLayout while the parent still supplies layout parameters. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.layout_advert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdvertBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.textViewAdvert;
      TextView textViewAdvert = ViewBindings.findChildViewById(rootView, id);
      if (textViewAdvert == null) {
        break missingId;
      }

      return new LayoutAdvertBinding((LinearLayout) rootView, textViewAdvert);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Ties the activity_description layout to typed fields for the description text, the report button
 * and the toolbar. inflate produces the tree and bind checks that it has these three children
 * before building the binding. A layout without any one of them causes a NullPointerException that
 * names the missing id, and no half-filled binding is returned.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the activity_description layout: a LinearLayout root and the views descriptionView, reportButton, toolbar.
 */
public final class ActivityDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final MaterialButton reportButton;

  @NonNull
  public final Toolbar toolbar;

  private ActivityDescriptionBinding(@NonNull LinearLayout rootView, @NonNull TextView descriptionView, @NonNull MaterialButton reportButton, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.descriptionView = descriptionView;
    this.reportButton = reportButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with the parent's layout parameters but not attached; attaching
    // happens only when attachToParent is true and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDescriptionBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the throw below can name the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.descriptionView;
      TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.reportButton;
      MaterialButton reportButton = ViewBindings.findChildViewById(rootView, id);
      if (reportButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All three lookups found their view, and the root is cast to LinearLayout, which the
      // layout's root must be.
      return new ActivityDescriptionBinding((LinearLayout) rootView, descriptionView, reportButton, toolbar);
    }
    // For example, when reportButton is missing, id is R.id.reportButton and its resource name is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

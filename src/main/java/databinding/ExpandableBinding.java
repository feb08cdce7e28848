/*
 * Holds typed references to the views of the expandable layout so callers avoid repeated id
 * lookups. Either inflate overload builds the view tree and passes it to bind, or a caller passes
 * an existing tree to bind directly. bind looks up each of the five required children by id and
 * creates the instance only when all are found. All fields are final and set once in the private
 * constructor, so a binding stays tied to the tree it was built from.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the expandable layout: a LinearLayout root and the views allButton, arrowIcon, recyclerView, titleText, toggleButton.
 */
public final class ExpandableBinding implements ViewBinding {
  /**
   * The same view object passed to bind, already cast to LinearLayout; getRoot returns it
   * unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton allButton;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final MaterialButton toggleButton;

  private ExpandableBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton allButton, @NonNull ImageView arrowIcon, @NonNull RecyclerView recyclerView, @NonNull TextView titleText, @NonNull MaterialButton toggleButton) {
    this.rootView = rootView;
    this.allButton = allButton;
    this.arrowIcon = arrowIcon;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.toggleButton = toggleButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpandableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its layout params apply to the root, but attachment is left false so
    // inflate returns the new root itself rather than the parent. Attaching is done by hand below,
    // so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.expandable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandableBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path while id still
    // holds the id that was being searched for.
    missingId: {
      id = R.id.allButton;
      // The lookup searches the views below rootView, and its generic result is cast to the
      // declared type, so a view of another class under this id fails with ClassCastException.
      MaterialButton allButton = ViewBindings.findChildViewById(rootView, id);
      if (allButton == null) {
        break missingId;
      }

      id = R.id.arrowIcon;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toggleButton;
      MaterialButton toggleButton = ViewBindings.findChildViewById(rootView, id);
      if (toggleButton == null) {
        break missingId;
      }

      return new ExpandableBinding((LinearLayout) rootView, allButton, arrowIcon, recyclerView, titleText, toggleButton);
    }
    // Example: if arrowIcon is absent, the break leaves id at R.id.arrowIcon, so the message ends
    // with the resource name id/arrowIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

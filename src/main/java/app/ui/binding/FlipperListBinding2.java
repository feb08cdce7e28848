/*
 * Binds a LinearLayout that holds two included action layouts, a list, a title, a ViewFlipper and
 * a divider. inflate builds the tree from a layout resource and forwards it to bind. bind finds
 * six children by ID in order, wraps the two included roots in their own binding types and returns
 * the bundle. The first missing ID aborts binding with a NullPointerException that carries that
 * ID's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FlipperListBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PrimaryActionBinding primaryAction;

  @NonNull
  public final SecondaryActionBinding secondaryAction;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView title;

  @NonNull
  public final ViewFlipper flipper;

  @NonNull
  public final View divider;

  private FlipperListBinding2(@NonNull LinearLayout rootView,
      @NonNull PrimaryActionBinding primaryAction, @NonNull SecondaryActionBinding secondaryAction,
      @NonNull RecyclerView list, @NonNull TextView title, @NonNull ViewFlipper flipper,
      @NonNull View divider) {
    this.rootView = rootView;
    this.primaryAction = primaryAction;
    this.secondaryAction = secondaryAction;
    this.list = list;
    this.title = title;
    this.flipper = flipper;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlipperListBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the LinearLayout root itself; if attaching is requested,
    // it happens on the next lines.
    View root = inflater.inflate(2131558871, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlipperListBinding2 bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order of lookups decides which ID is reported: when several views are absent, the first
    // one in this sequence is named.
    missingId: {
      id = 2131363295;
      View primary = ViewBindings.findChildViewById(rootView, id);
      if (primary == null) {
        break missingId;
      }
      // The included view is wrapped right after it is found, so any exception from the nested
      // bind is raised before the later IDs are checked.
      PrimaryActionBinding binding_primary = PrimaryActionBinding.bind(primary);

      id = 2131363296;
      View secondary = ViewBindings.findChildViewById(rootView, id);
      if (secondary == null) {
        break missingId;
      }
      SecondaryActionBinding binding_secondary = SecondaryActionBinding.bind(secondary);

      id = 2131363862;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = 2131365000;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = 2131365165;
      ViewFlipper flipper = ViewBindings.findChildViewById(rootView, id);
      if (flipper == null) {
        break missingId;
      }

      id = 2131365212;
      // The target type here is plain View, so this lookup cannot raise ClassCastException
      // whatever widget carries the ID.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The cast to LinearLayout comes after all lookups pass, so a root of another type fails
      // with ClassCastException only at this point.
      return new FlipperListBinding2((LinearLayout) rootView, binding_primary, binding_secondary,
          list, title, flipper, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

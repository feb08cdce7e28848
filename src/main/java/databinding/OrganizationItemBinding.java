/*
 * Holds the name, address and textViewInnKpp text views of the item_list_organization_new layout
 * under a LinearLayout root. The class name differs from that layout name, which inflate passes to
 * the inflater. Bind checks the three ids in field order and builds the binding only when all
 * exist.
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
 * Binding for the item_list_organization_new layout: a LinearLayout root and the views textViewAddress, textViewInnKpp, textViewName.
 */
public final class OrganizationItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewAddress;

  @NonNull
  public final TextView textViewInnKpp;

  @NonNull
  public final TextView textViewName;

  /**
   * Private so every instance comes from bind with all three text views found.
   */
  private OrganizationItemBinding(@NonNull LinearLayout rootView, @NonNull TextView textViewAddress, @NonNull TextView textViewInnKpp, @NonNull TextView textViewName) {
    this.rootView = rootView;
    this.textViewAddress = textViewAddress;
    this.textViewInnKpp = textViewInnKpp;
    this.textViewName = textViewName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrganizationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrganizationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates item_list_organization_new unattached and adds it by hand when asked. That path
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_list_organization_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrganizationItemBinding bind(@NonNull View rootView) {
    int id;
    // textViewAddress is tried first, then textViewInnKpp, then textViewName. A row missing both
    // address and name therefore reports textViewAddress.
    missingId: {
      id = R.id.textViewAddress;
      TextView textViewAddress = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddress == null) {
        break missingId;
      }

      id = R.id.textViewInnKpp;
      TextView textViewInnKpp = ViewBindings.findChildViewById(rootView, id);
      if (textViewInnKpp == null) {
        break missingId;
      }

      id = R.id.textViewName;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new OrganizationItemBinding((LinearLayout) rootView, textViewAddress, textViewInnKpp, textViewName);
    }
    // Reached only after a break, with id naming the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

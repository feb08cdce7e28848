/*
 * Holds typed references into a LinearLayout-rooted tree with one RecyclerView and two TextViews.
 * inflate builds the tree from a fixed layout resource and calls bind. bind finds the three
 * children by id in order and either returns the binding or throws with the name of the first id
 * not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerWithTitlesBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView itemsList;

  public final TextView titleText;

  public final TextView subtitleText;

  private RecyclerWithTitlesBinding(LinearLayout rootView, RecyclerView itemsList,
      TextView titleText, TextView subtitleText) {
    this.rootView = rootView;
    this.itemsList = itemsList;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static RecyclerWithTitlesBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached; with attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(2131558706, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RecyclerWithTitlesBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // If the list exists but both text views are missing, id is 2131364522 at the break, so only
      // the title's id is named.
      id = 2131363806;
      RecyclerView itemsList = ViewBindings.findChildViewById(rootView, id);
      if (itemsList == null) {
        break missingId;
      }

      id = 2131364522;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131365000;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // Root cast last: a non-LinearLayout root throws ClassCastException here.
      return new RecyclerWithTitlesBinding((LinearLayout) rootView, itemsList, titleText,
          subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

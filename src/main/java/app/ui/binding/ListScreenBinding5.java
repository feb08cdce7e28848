/*
 * Holds typed references into a view tree rooted at a CoordinatorLayout that carries an app bar, a
 * toolbar, a RecyclerView, a button, two ImageViews, three LinearLayouts and five text views.
 * inflate builds the tree from a fixed layout resource, always unattached at first, and passes the
 * root to bind. bind runs fourteen id lookups in a fixed order. It returns only when every lookup
 * found a view; otherwise it throws with the resource name of the first id that came back empty.
 * The public fields are final and set once, so a binding never changes which views it points at.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

public final class ListScreenBinding5 implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final AppBarLayout appBar;

  public final LinearLayout firstContainer;

  public final LinearLayout secondContainer;

  public final Button actionButton;

  public final ImageView firstImage;

  public final ImageView secondImage;

  public final LinearLayout thirdContainer;

  public final RecyclerView itemsList;

  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  public final TextView priceText;

  public final TextView detailText;

  public final TextView footerText;

  public final Toolbar toolbar;

  /**
   * Private, reached only from bind with fifteen non-null arguments: the root first, then the
   * children in lookup order.
   */
  private ListScreenBinding5(CoordinatorLayout rootView, AppBarLayout appBar,
      LinearLayout firstContainer, LinearLayout secondContainer, Button actionButton,
      ImageView firstImage, ImageView secondImage, LinearLayout thirdContainer,
      RecyclerView itemsList, AppCompatTextView titleText, AppCompatTextView subtitleText,
      TextView priceText, TextView detailText, TextView footerText, Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.firstContainer = firstContainer;
    this.secondContainer = secondContainer;
    this.actionButton = actionButton;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdContainer = thirdContainer;
    this.itemsList = itemsList;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.detailText = detailText;
    this.footerText = footerText;
    this.toolbar = toolbar;
  }

  /**
   * Covariant override returning the CoordinatorLayout root directly.
   */
  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static ListScreenBinding5 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so a given parent only shapes layout parameters; the explicit addView
    // below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(2131558572, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListScreenBinding5 bind(View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // After a break, id is the last value assigned. If only the toolbar is missing, all thirteen
    // earlier lookups pass and the id reported is 2131365061.
    missingId: {
      id = 2131362073;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = 2131362254;
      LinearLayout firstContainer = ViewBindings.findChildViewById(rootView, id);
      if (firstContainer == null) {
        break missingId;
      }

      id = 2131362255;
      LinearLayout secondContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondContainer == null) {
        break missingId;
      }

      id = 2131362257;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131363074;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = 2131363075;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = 2131363407;
      LinearLayout thirdContainer = ViewBindings.findChildViewById(rootView, id);
      if (thirdContainer == null) {
        break missingId;
      }

      id = 2131363842;
      RecyclerView itemsList = ViewBindings.findChildViewById(rootView, id);
      if (itemsList == null) {
        break missingId;
      }

      id = 2131364492;
      // Each lookup result is cast to its declared type on assignment, so a view of the wrong
      // class at this id throws ClassCastException rather than breaking out.
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131364671;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131364717;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = 2131364924;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = 2131364925;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = 2131365061;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a CoordinatorLayout is detected only after
      // all children were found.
      return new ListScreenBinding5((CoordinatorLayout) rootView, appBar, firstContainer,
          secondContainer, actionButton, firstImage, secondImage, thirdContainer, itemsList,
          titleText, subtitleText, priceText, detailText, footerText, toolbar);
    }
    // getResourceName gives the package:type/entry name and throws Resources.NotFoundException if
    // the id is not in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

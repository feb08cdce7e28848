/*
 * Wraps the activity_promo layout: a banner image with its button and link, a collapsing toolbar,
 * a description, containers, a product list and a toolbar. Both inflate overloads end in bind,
 * which looks up each of the nine required ids in turn under the given root. bind returns a
 * filled, never-changing instance, or throws NullPointerException as soon as one id is absent.
 * This layout includes no other layouts, so every field is a plain view.
 */
package ru.cynetro.vseinstrumenti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the activity_promo layout: a LinearLayout root and the views banner, bannerButton, bannerLink, collapsingToolbar, description, layoutBanner, mainContent, productsList, toolbar.
 */
public final class ActivityPromoBinding implements ViewBinding {
  /**
   * Kept private behind getRoot; the public view fields are all found beneath this root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView banner;

  @NonNull
  public final MaterialButton bannerButton;

  @NonNull
  public final TextView bannerLink;

  /**
   * Declared as the Material CollapsingToolbarLayout, so the view with this id must really be of
   * that class, or the assignment in bind fails.
   */
  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout layoutBanner;

  @NonNull
  public final LinearLayout mainContent;

  @NonNull
  public final RecyclerView productsList;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private; bind is the only caller, and it has already checked every argument for null.
   */
  private ActivityPromoBinding(@NonNull LinearLayout rootView, @NonNull ImageView banner, @NonNull MaterialButton bannerButton, @NonNull TextView bannerLink, @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull TextView description, @NonNull LinearLayout layoutBanner, @NonNull LinearLayout mainContent, @NonNull RecyclerView productsList, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.banner = banner;
    this.bannerButton = bannerButton;
    this.bannerLink = bannerLink;
    this.collapsingToolbar = collapsingToolbar;
    this.description = description;
    this.layoutBanner = layoutBanner;
    this.mainContent = mainContent;
    this.productsList = productsList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPromoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching; the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view equal to the layout root that bind
    // expects.
    View root = inflater.inflate(R.layout.activity_promo, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails at this call, so callers that attach must
      // pass a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPromoBinding bind(@NonNull View rootView) {
    int id;
    // Holds the lookups; a null from any of them breaks out with id still naming that view.
    missingId: {
      id = R.id.banner;
      ImageView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.bannerButton;
      MaterialButton bannerButton = ViewBindings.findChildViewById(rootView, id);
      if (bannerButton == null) {
        break missingId;
      }

      id = R.id.bannerLink;
      TextView bannerLink = ViewBindings.findChildViewById(rootView, id);
      if (bannerLink == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.layoutBanner;
      LinearLayout layoutBanner = ViewBindings.findChildViewById(rootView, id);
      if (layoutBanner == null) {
        break missingId;
      }

      id = R.id.mainContent;
      LinearLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.productsList;
      RecyclerView productsList = ViewBindings.findChildViewById(rootView, id);
      if (productsList == null) {
        break missingId;
      }

      // Checked last, so a missing toolbar is only reported when all eight earlier ids were found.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; binding a view whose root is a different type throws
      // ClassCastException instead of NullPointerException.
      return new ActivityPromoBinding((LinearLayout) rootView, banner, bannerButton, bannerLink, collapsingToolbar, description, layoutBanner, mainContent, productsList, toolbar);
    }
    // Builds the message from the resource name of id, for example ending in id/banner when banner
    // is the first view missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the organization details screen: three images, two texts, a container, a
 * scroll view, a toolbar, and nested bindings for the included header and footer. inflate builds
 * the view tree and delegates to bind. bind looks up each required view by id in a fixed order and
 * either constructs the binding or throws, naming the first id it could not find. The header and
 * footer bindings are created from their include roots during that same pass, so a successful bind
 * returns an object whose nested bindings are already filled in. Instances carry only final
 * references.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the fragment_organization_details layout: a LinearLayout root and the views firstImage, includedFooter, includedHeader, scrollView, secondContainer, secondImage, secondText, thirdImage, thirdText, toolbar.
 */
public final class FragmentOrganizationDetailsBinding implements ViewBinding {
  /**
   * Private and returned only by getRoot, which fulfils the ViewBinding interface.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView firstImage;

  /**
   * Holds the footer's own binding rather than a raw View, so its children are reached as fields
   * of includedFooter and not through this class.
   */
  @NonNull
  public final IncludedFooterBinding includedFooter;

  @NonNull
  public final IncludedHeaderBinding includedHeader;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout secondContainer;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * reference for null.
   */
  private FragmentOrganizationDetailsBinding(@NonNull LinearLayout rootView, @NonNull ImageView firstImage, @NonNull IncludedFooterBinding includedFooter, @NonNull IncludedHeaderBinding includedHeader, @NonNull NestedScrollView scrollView, @NonNull LinearLayout secondContainer, @NonNull ImageView secondImage, @NonNull TextView secondText, @NonNull ImageView thirdImage, @NonNull TextView thirdText, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.includedFooter = includedFooter;
    this.includedHeader = includedHeader;
    this.scrollView = scrollView;
    this.secondContainer = secondContainer;
    this.secondImage = secondImage;
    this.secondText = secondText;
    this.thirdImage = thirdImage;
    this.thirdText = thirdText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrganizationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout parameters are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrganizationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters are resolved against parent, but the view is added only by the explicit
    // addView when requested; attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.fragment_organization_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrganizationDetailsBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it identifies the view that was absent.
    int id;
    // Any null lookup breaks here, and the statement after the block only runs after such a break.
    missingId: {
      id = R.id.firstImage;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.includedFooter;
      // The include is first found as a plain View and is wrapped only after the null check, so a
      // missing include reports includedFooter by name.
      View includedFooterView = ViewBindings.findChildViewById(rootView, id);
      if (includedFooterView == null) {
        break missingId;
      }
      // The footer binding is built right away, before the lookups for includedHeader and the
      // later views run.
      IncludedFooterBinding includedFooter = IncludedFooterBinding.bind(includedFooterView);

      id = R.id.includedHeader;
      View includedHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (includedHeaderView == null) {
        break missingId;
      }
      // As with the footer, the header include is wrapped in its own binding only after it has
      // been found.
      IncludedHeaderBinding includedHeader = IncludedHeaderBinding.bind(includedHeaderView);

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.secondContainer;
      LinearLayout secondContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondContainer == null) {
        break missingId;
      }

      id = R.id.secondImage;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.secondText;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.thirdImage;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = R.id.thirdText;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a different root type raises ClassCastException after all
      // lookups succeed.
      return new FragmentOrganizationDetailsBinding((LinearLayout) rootView, firstImage, includedFooter, includedHeader, scrollView, secondContainer, secondImage, secondText, thirdImage, thirdText, toolbar);
    }
    // Example: if firstImage and the footer include are found but the header include is not, id is
    // R.id.includedHeader, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the fragment_home_more layout. Most are plain views; three
 * are nested bindings built from included sub-layouts. inflate creates the tree and delegates to
 * bind. bind walks the IDs in a fixed order and wraps each include in its own binding, then passes
 * everything to the private constructor. The first missing view, or an exception from a nested
 * bind, aborts construction. A returned binding therefore has every public field set to a non-null
 * value.
 */
package ru.cynetro.vseinstrumenti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the fragment_home_more layout: a LinearLayout root and the views appBarLayout, buttonNotifications, buttonSignIn, buttonSwitchOrganization, composeBalance, coordinatorLayout, imageExtendedAccess, layoutError, layoutExtendedAccess, layoutHeader, layoutJuridicalInfo, layoutLoading, layoutUserInfo, layoutWholesaleDiscount (included layout_wholesale_discount), recyclerView, textExtendedAccessStatus, textUserName, viewFlipperWholesale.
 */
public final class FragmentHomeMoreBinding implements ViewBinding {
  /**
   * The view bind received, kept private and returned by getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialButton buttonNotifications;

  @NonNull
  public final MaterialButton buttonSignIn;

  /**
   * Named like a button but typed SwitchCompat. The lookup in bind therefore needs the view with
   * this ID to be a SwitchCompat or a subclass, or the implicit cast fails with
   * ClassCastException.
   */
  @NonNull
  public final SwitchCompat buttonSwitchOrganization;

  /**
   * A ComposeView; bind only locates it, and any Compose content has to be set on it separately,
   * for example through setContent.
   */
  @NonNull
  public final ComposeView composeBalance;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ImageView imageExtendedAccess;

  /**
   * Nested binding for an included layout. Like layoutLoading and layoutWholesaleDiscount, it is
   * built by its own class's bind from the include's root view.
   */
  @NonNull
  public final LayoutErrorBinding layoutError;

  @NonNull
  public final LinearLayout layoutExtendedAccess;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final LinearLayout layoutJuridicalInfo;

  @NonNull
  public final LayoutLoadingBinding layoutLoading;

  @NonNull
  public final LinearLayout layoutUserInfo;

  @NonNull
  public final LayoutWholesaleDiscountBinding layoutWholesaleDiscount;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textExtendedAccessStatus;

  @NonNull
  public final TextView textUserName;

  /**
   * A ViewFlipper shows one child at a time, so which child is visible is state held on this view
   * rather than in the binding.
   */
  @NonNull
  public final ViewFlipper viewFlipperWholesale;

  /**
   * Private, called only at the end of bind with eighteen views plus the root. The arguments are
   * positional, so any change to the fields must be mirrored in that call.
   */
  private FragmentHomeMoreBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBarLayout, @NonNull MaterialButton buttonNotifications, @NonNull MaterialButton buttonSignIn, @NonNull SwitchCompat buttonSwitchOrganization, @NonNull ComposeView composeBalance, @NonNull CoordinatorLayout coordinatorLayout, @NonNull ImageView imageExtendedAccess, @NonNull LayoutErrorBinding layoutError, @NonNull LinearLayout layoutExtendedAccess, @NonNull LinearLayout layoutHeader, @NonNull LinearLayout layoutJuridicalInfo, @NonNull LayoutLoadingBinding layoutLoading, @NonNull LinearLayout layoutUserInfo, @NonNull LayoutWholesaleDiscountBinding layoutWholesaleDiscount, @NonNull RecyclerView recyclerView, @NonNull TextView textExtendedAccessStatus, @NonNull TextView textUserName, @NonNull ViewFlipper viewFlipperWholesale) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.buttonNotifications = buttonNotifications;
    this.buttonSignIn = buttonSignIn;
    this.buttonSwitchOrganization = buttonSwitchOrganization;
    this.composeBalance = composeBalance;
    this.coordinatorLayout = coordinatorLayout;
    this.imageExtendedAccess = imageExtendedAccess;
    this.layoutError = layoutError;
    this.layoutExtendedAccess = layoutExtendedAccess;
    this.layoutHeader = layoutHeader;
    this.layoutJuridicalInfo = layoutJuridicalInfo;
    this.layoutLoading = layoutLoading;
    this.layoutUserInfo = layoutUserInfo;
    this.layoutWholesaleDiscount = layoutWholesaleDiscount;
    this.recyclerView = recyclerView;
    this.textExtendedAccessStatus = textExtendedAccessStatus;
    this.textUserName = textUserName;
    this.viewFlipperWholesale = viewFlipperWholesale;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the XML root's layout_ attributes are dropped and the view is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so parent only supplies layout parameters; the explicit addView
    // performs the attaching. Passing true for attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_home_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeMoreBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labelled block skips the return and lands on the throw. The throw is
    // therefore reached only when a lookup returned null, with id still holding that lookup's ID.
    missingId: {
      // Each lookup searches the whole tree below rootView, so a view nested deep inside
      // coordinatorLayout is found as directly as a top-level child. rootView's own ID is never
      // matched.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.buttonNotifications;
      MaterialButton buttonNotifications = ViewBindings.findChildViewById(rootView, id);
      if (buttonNotifications == null) {
        break missingId;
      }

      id = R.id.buttonSignIn;
      MaterialButton buttonSignIn = ViewBindings.findChildViewById(rootView, id);
      if (buttonSignIn == null) {
        break missingId;
      }

      id = R.id.buttonSwitchOrganization;
      SwitchCompat buttonSwitchOrganization = ViewBindings.findChildViewById(rootView, id);
      if (buttonSwitchOrganization == null) {
        break missingId;
      }

      id = R.id.composeBalance;
      ComposeView composeBalance = ViewBindings.findChildViewById(rootView, id);
      if (composeBalance == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.imageExtendedAccess;
      ImageView imageExtendedAccess = ViewBindings.findChildViewById(rootView, id);
      if (imageExtendedAccess == null) {
        break missingId;
      }

      id = R.id.layoutError;
      // A null here means the include with this ID is absent. Only a non-null view is passed on to
      // LayoutErrorBinding.bind.
      View layoutErrorView = ViewBindings.findChildViewById(rootView, id);
      if (layoutErrorView == null) {
        break missingId;
      }
      LayoutErrorBinding layoutError = LayoutErrorBinding.bind(layoutErrorView);

      id = R.id.layoutExtendedAccess;
      LinearLayout layoutExtendedAccess = ViewBindings.findChildViewById(rootView, id);
      if (layoutExtendedAccess == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      LinearLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layoutJuridicalInfo;
      LinearLayout layoutJuridicalInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutJuridicalInfo == null) {
        break missingId;
      }

      id = R.id.layoutLoading;
      View layoutLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoadingView == null) {
        break missingId;
      }
      LayoutLoadingBinding layoutLoading = LayoutLoadingBinding.bind(layoutLoadingView);

      id = R.id.layoutUserInfo;
      LinearLayout layoutUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserInfo == null) {
        break missingId;
      }

      id = R.id.layoutWholesaleDiscount;
      View layoutWholesaleDiscountView = ViewBindings.findChildViewById(rootView, id);
      if (layoutWholesaleDiscountView == null) {
        break missingId;
      }
      // This runs before recyclerView and the text views are looked up. Any exception from
      // LayoutWholesaleDiscountBinding.bind propagates out of this method unchanged, and those
      // later views are never checked.
      LayoutWholesaleDiscountBinding layoutWholesaleDiscount = LayoutWholesaleDiscountBinding.bind(layoutWholesaleDiscountView);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textExtendedAccessStatus;
      TextView textExtendedAccessStatus = ViewBindings.findChildViewById(rootView, id);
      if (textExtendedAccessStatus == null) {
        break missingId;
      }

      id = R.id.textUserName;
      TextView textUserName = ViewBindings.findChildViewById(rootView, id);
      if (textUserName == null) {
        break missingId;
      }

      id = R.id.viewFlipperWholesale;
      ViewFlipper viewFlipperWholesale = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipperWholesale == null) {
        break missingId;
      }

      // Casting to LinearLayout requires that class at the layout root; all eighteen views have
      // passed their checks at this point.
      return new FragmentHomeMoreBinding((LinearLayout) rootView, appBarLayout, buttonNotifications, buttonSignIn, buttonSwitchOrganization, composeBalance, coordinatorLayout, imageExtendedAccess, layoutError, layoutExtendedAccess, layoutHeader, layoutJuridicalInfo, layoutLoading, layoutUserInfo, layoutWholesaleDiscount, recyclerView, textExtendedAccessStatus, textUserName, viewFlipperWholesale);
    }
    // Names only the first absent view in lookup order. For example, if appBarLayout is present
    // but buttonNotifications is not, the message ends in ":id/buttonNotifications" even when
    // later views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

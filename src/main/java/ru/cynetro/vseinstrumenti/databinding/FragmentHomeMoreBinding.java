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
 * Binding for the fragment_home_more layout: a LinearLayout root and the views appBarLayout, buttonNotifications, buttonSignIn, buttonSwitchOrganization, composeBalance, coordinatorLayout, footerText, hintText, imageExtendedAccess, layoutError, layoutExtendedAccess, layoutHeader, layoutJuridicalInfo, layoutLoading, layoutUserInfo, layoutWholesaleDiscount, leftIcon, messageText, progressBar, recyclerView, rightIcon, textExtendedAccessStatus, textUserName, titleText, viewFlipperWholesale.
 */
public final class FragmentHomeMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialButton buttonNotifications;

  @NonNull
  public final MaterialButton buttonSignIn;

  @NonNull
  public final SwitchCompat buttonSwitchOrganization;

  @NonNull
  public final ComposeView composeBalance;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ImageView imageExtendedAccess;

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
  public final ComposeView layoutWholesaleDiscount;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView textExtendedAccessStatus;

  @NonNull
  public final TextView textUserName;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ViewFlipper viewFlipperWholesale;

  private FragmentHomeMoreBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBarLayout, @NonNull MaterialButton buttonNotifications, @NonNull MaterialButton buttonSignIn, @NonNull SwitchCompat buttonSwitchOrganization, @NonNull ComposeView composeBalance, @NonNull CoordinatorLayout coordinatorLayout, @NonNull TextView footerText, @NonNull TextView hintText, @NonNull ImageView imageExtendedAccess, @NonNull LayoutErrorBinding layoutError, @NonNull LinearLayout layoutExtendedAccess, @NonNull LinearLayout layoutHeader, @NonNull LinearLayout layoutJuridicalInfo, @NonNull LayoutLoadingBinding layoutLoading, @NonNull LinearLayout layoutUserInfo, @NonNull ComposeView layoutWholesaleDiscount, @NonNull ImageView leftIcon, @NonNull TextView messageText, @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView, @NonNull ImageView rightIcon, @NonNull TextView textExtendedAccessStatus, @NonNull TextView textUserName, @NonNull TextView titleText, @NonNull ViewFlipper viewFlipperWholesale) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.buttonNotifications = buttonNotifications;
    this.buttonSignIn = buttonSignIn;
    this.buttonSwitchOrganization = buttonSwitchOrganization;
    this.composeBalance = composeBalance;
    this.coordinatorLayout = coordinatorLayout;
    this.footerText = footerText;
    this.hintText = hintText;
    this.imageExtendedAccess = imageExtendedAccess;
    this.layoutError = layoutError;
    this.layoutExtendedAccess = layoutExtendedAccess;
    this.layoutHeader = layoutHeader;
    this.layoutJuridicalInfo = layoutJuridicalInfo;
    this.layoutLoading = layoutLoading;
    this.layoutUserInfo = layoutUserInfo;
    this.layoutWholesaleDiscount = layoutWholesaleDiscount;
    this.leftIcon = leftIcon;
    this.messageText = messageText;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.rightIcon = rightIcon;
    this.textExtendedAccessStatus = textExtendedAccessStatus;
    this.textUserName = textUserName;
    this.titleText = titleText;
    this.viewFlipperWholesale = viewFlipperWholesale;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      id = R.id.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.imageExtendedAccess;
      ImageView imageExtendedAccess = ViewBindings.findChildViewById(rootView, id);
      if (imageExtendedAccess == null) {
        break missingId;
      }

      id = R.id.layoutError;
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
      ComposeView layoutWholesaleDiscount = ViewBindings.findChildViewById(rootView, id);
      if (layoutWholesaleDiscount == null) {
        break missingId;
      }

      id = R.id.leftIcon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rightIcon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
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

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.viewFlipperWholesale;
      ViewFlipper viewFlipperWholesale = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipperWholesale == null) {
        break missingId;
      }

      return new FragmentHomeMoreBinding((LinearLayout) rootView, appBarLayout, buttonNotifications, buttonSignIn, buttonSwitchOrganization, composeBalance, coordinatorLayout, footerText, hintText, imageExtendedAccess, layoutError, layoutExtendedAccess, layoutHeader, layoutJuridicalInfo, layoutLoading, layoutUserInfo, layoutWholesaleDiscount, leftIcon, messageText, progressBar, recyclerView, rightIcon, textExtendedAccessStatus, textUserName, titleText, viewFlipperWholesale);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Builds a typed handle over a promo-code screen, finding nine required children under a
 * LinearLayout root: a toolbar, a content container, an image, title and subtitle texts, two
 * buttons, and two included panels. The two panels are sub-layouts, so bind finds their outer
 * views and stores the binding objects built by their own classes, while the rest are stored as
 * found. Both inflate overloads end in bind, which checks the children in constructor order and
 * throws on the first missing one, naming its id.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.databinding.BottomPanelBinding;
import ru.cynetro.vseinstrumenti.databinding.FooterPanelBinding;

/**
 * Binding for the fragment_promocode layout: a LinearLayout root and the views bottomPanel, contentLayout, footerPanel, image, primaryButton, secondaryButton, subtitleText, titleText, toolbar.
 */
public final class FragmentPromocodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomPanelBinding bottomPanel;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final FooterPanelBinding footerPanel;

  @NonNull
  public final ImageView image;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private; only bind builds instances, and only after each of the nine lookups has returned a
   * non-null view.
   */
  private FragmentPromocodeBinding(@NonNull LinearLayout rootView, @NonNull BottomPanelBinding bottomPanel, @NonNull LinearLayout contentLayout, @NonNull FooterPanelBinding footerPanel, @NonNull ImageView image, @NonNull MaterialButton primaryButton, @NonNull MaterialButton secondaryButton, @NonNull TextView subtitleText, @NonNull TextView titleText, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bottomPanel = bottomPanel;
    this.contentLayout = contentLayout;
    this.footerPanel = footerPanel;
    this.image = image;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The same root view bind received; callers use it to place the screen in their own hierarchy.
    return rootView;
  }

  @NonNull
  public static FragmentPromocodeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root has no parent-derived layout params until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPromocodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here because the third argument is false, and the manual attach
    // below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_promocode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPromocodeBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup so a break leaves the failing id behind; for example, if
    // bottomPanel and contentLayout are found but footerPanel is not, the exception names
    // footerPanel and the image and the buttons are never searched.
    missingId: {
      id = R.id.bottomPanel;
      View bottomPanelView = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanelView == null) {
        break missingId;
      }
      // The panel is found by the id on its include tag, and its own binding class then resolves
      // the views inside it.
      BottomPanelBinding bottomPanel = BottomPanelBinding.bind(bottomPanelView);

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.footerPanel;
      View footerPanelView = ViewBindings.findChildViewById(rootView, id);
      if (footerPanelView == null) {
        break missingId;
      }
      FooterPanelBinding footerPanel = FooterPanelBinding.bind(footerPanelView);

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      // Typed lookups are unchecked generic casts, so a view with this id that is not a
      // MaterialButton throws ClassCastException at the assignment instead of reaching the
      // missing-id path.
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All lookups passed; the root must be a LinearLayout for this cast.
      return new FragmentPromocodeBinding((LinearLayout) rootView, bottomPanel, contentLayout, footerPanel, image, primaryButton, secondaryButton, subtitleText, titleText, toolbar);
    }
    // Reached only by a break, so id names the child that was not found; getResourceName supplies
    // its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a screen rooted in a CoordinatorLayout that holds an app bar, a toolbar, a content frame,
 * two buttons, a list, a ViewFlipper and an included card. bind resolves eight ids in a fixed
 * order and jumps to a single error path on the first absent one. The included card is found as a
 * plain View and handed to IncludedCardBinding.bind, so its binding is built in the middle of this
 * sequence. The resulting object keeps every reference final and exposes the card through its
 * nested binding rather than its root view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the toolbar_list_3 layout: a CoordinatorLayout root and the views appBar, contentFrame, firstButton, includedCard, recyclerView, thirdButton, toolbar, viewFlipper.
 */
public final class ToolbarListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout contentFrame;

  @NonNull
  public final MaterialButton firstButton;

  /**
   * Holds the nested binding for the included card rather than a view, so callers reach the card's
   * views through it.
   */
  @NonNull
  public final IncludedCardBinding includedCard;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialButton thirdButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewFlipper viewFlipper;

  private ToolbarListBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar, @NonNull LinearLayout contentFrame, @NonNull MaterialButton firstButton, @NonNull IncludedCardBinding includedCard, @NonNull RecyclerView recyclerView, @NonNull MaterialButton thirdButton, @NonNull Toolbar toolbar, @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.contentFrame = contentFrame;
    this.firstButton = firstButton;
    this.includedCard = includedCard;
    this.recyclerView = recyclerView;
    this.thirdButton = thirdButton;
    this.toolbar = toolbar;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater uses parent only for layout parameters. A true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.toolbar_list_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.contentFrame;
      LinearLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.firstButton;
      MaterialButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      // The included view is first checked by id like any other child, so its absence is reported
      // as includedCard.
      id = R.id.includedCard;
      View includedCardView = ViewBindings.findChildViewById(rootView, id);
      if (includedCardView == null) {
        break missingId;
      }
      // Any exception thrown by IncludedCardBinding.bind propagates out of this method, ending it
      // before recyclerView and the later ids are looked up.
      IncludedCardBinding includedCard = IncludedCardBinding.bind(includedCardView);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.thirdButton;
      MaterialButton thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewFlipper;
      ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      // The two MaterialButton arguments share a type, so swapping firstButton and thirdButton
      // here would still compile but bind the wrong buttons.
      return new ToolbarListBinding((CoordinatorLayout) rootView, appBar, contentFrame, firstButton, includedCard, recyclerView, thirdButton, toolbar, viewFlipper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the screen_flipper layout: three buttons, a button bar
 * LinearLayout, a list, a ViewFlipper and an included sort section. inflate builds the tree from
 * that layout and passes its root to bind. bind checks seven required views in order and throws
 * NullPointerException naming the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import ru.cynetro.vseinstrumenti.R;

public final class ScreenFlipperBinding implements androidx.viewbinding.ViewBinding {
   @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final LinearLayout buttonBar;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ViewFlipper flipper;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final Button thirdButton;

  /**
   * Named toolbar, but bound from the view under R.id.searchBar and wrapped as a
   * SortSectionBinding.
   */
  @NonNull
  public final SortSectionBinding toolbar;

  private ScreenFlipperBinding(@NonNull FrameLayout rootView, @NonNull Button firstButton,
      @NonNull LinearLayout buttonBar, @NonNull RecyclerView list, @NonNull ViewFlipper flipper,
      @NonNull Button secondButton, @NonNull Button thirdButton,
      @NonNull SortSectionBinding toolbar) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.buttonBar = buttonBar;
    this.list = list;
    this.flipper = flipper;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenFlipperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params at inflate time. When attachToParent is true it must be
    // non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.screen_flipper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenFlipperBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The buttons are checked first, then buttonBar, list, the included section and finally
      // flipper, so a missing flipper is reported only when all others exist.
      id = R.id.firstButton;
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.secondButton;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.thirdButton;
      Button thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = R.id.buttonBar;
      LinearLayout buttonBar = ViewBindings.findChildViewById(rootView, id);
      if (buttonBar == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.searchBar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested bind runs before flipper is checked; an exception it throws propagates and
      // hides a missing flipper.
      SortSectionBinding toolbarBinding = SortSectionBinding.bind(toolbar);

      id = R.id.flipper;
      ViewFlipper flipper = ViewBindings.findChildViewById(rootView, id);
      if (flipper == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, which places buttonBar, list and flipper between
      // the first and second buttons.
      return new ScreenFlipperBinding((FrameLayout) rootView, firstButton, buttonBar, list, flipper,
          secondButton, thirdButton, toolbarBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

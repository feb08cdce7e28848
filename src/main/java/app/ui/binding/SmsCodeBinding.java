/*
 * Gathers the views of a screen under a FrameLayout root: an app bar and toolbar, two buttons, an
 * overlay, a ConstraintLayout container, a PinCodeView, a NestedScrollView, six text views, and an
 * included footer bound through ProgressBarBinding. inflate builds the layout and hands its root
 * to bind. bind resolves the fifteen children in a fixed order and either returns the holder or
 * throws, naming the first missing id. All fields are final and set only through the private
 * constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;

import ru.cynetro.vseinstrumenti.ui.authorregflow.smscode.PinCodeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SmsCodeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Button button;

  @NonNull
  public final Button secondButton;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View overlay;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final PinCodeView pinCodeView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView messageView;

  @NonNull
  public final TextView hintView;

  @NonNull
  public final TextView errorView;

  @NonNull
  public final TextView timerView;

  @NonNull
  public final TextView captionView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The holder produced by ProgressBarBinding.bind from the included footer view.
   */
  @NonNull
  public final ProgressBarBinding footer;

  /**
   * Private. Only bind calls it, after all fifteen lookups have found their views.
   */
  private SmsCodeBinding(@NonNull FrameLayout root, @NonNull AppBarLayout appBar,
      @NonNull Button button, @NonNull Button secondButton, @NonNull View overlay,
      @NonNull ConstraintLayout container, @NonNull PinCodeView pinCodeView,
      @NonNull NestedScrollView scrollView, @NonNull TextView titleView,
      @NonNull TextView messageView, @NonNull TextView hintView, @NonNull TextView errorView,
      @NonNull TextView timerView, @NonNull TextView captionView, @NonNull Toolbar toolbar,
      @NonNull ProgressBarBinding footer) {
    this.root = root;
    this.appBar = appBar;
    this.button = button;
    this.secondButton = secondButton;
    this.overlay = overlay;
    this.container = container;
    this.pinCodeView = pinCodeView;
    this.scrollView = scrollView;
    this.titleView = titleView;
    this.messageView = messageView;
    this.hintView = hintView;
    this.errorView = errorView;
    this.timerView = timerView;
    this.captionView = captionView;
    this.toolbar = toolbar;
    this.footer = footer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static SmsCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the FrameLayout root itself rather than parent, which
    // is what bind needs. addView then requires a non-null parent.
    View root = inflater.inflate(2131558640, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmsCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of these steps decides which id is reported when several views are missing: the
      // first absent one in this sequence wins.
      id = 2131362073;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = 2131362164;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131362195;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = 2131362481;
      // Declared as View, so whatever widget carries this id is accepted. The typed lookups would
      // instead throw ClassCastException on a type mismatch when the result is assigned.
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = 2131363194;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131363720;
      PinCodeView pinCodeView = ViewBindings.findChildViewById(rootView, id);
      if (pinCodeView == null) {
        break missingId;
      }

      id = 2131363945;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131364599;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131364788;
      TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = 2131364868;
      TextView hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      id = 2131364934;
      TextView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = 2131365000;
      TextView timerView = ViewBindings.findChildViewById(rootView, id);
      if (timerView == null) {
        break missingId;
      }

      id = 2131365035;
      TextView captionView = ViewBindings.findChildViewById(rootView, id);
      if (captionView == null) {
        break missingId;
      }

      id = 2131365061;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131365183;
      // The footer is an included section. The view found here is passed to
      // ProgressBarBinding.bind, and only the resulting binding is stored.
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      ProgressBarBinding binding_footer = ProgressBarBinding.bind(footer);

      return new SmsCodeBinding((FrameLayout) rootView, appBar, button, secondButton, overlay,
          container, pinCodeView, scrollView, titleView, messageView, hintView, errorView,
          timerView, captionView, toolbar, binding_footer);
    }
    // id holds the value written just before the failed lookup. For example, if the PinCodeView is
    // absent while the five views looked up before it are present, its id is the one named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

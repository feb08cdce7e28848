/*
 * Wraps an inflated checkout_form2 view tree and holds direct references to its eleven child
 * views, so callers do not repeat id lookups. Either inflate overload builds the tree and passes
 * it to bind. bind resolves each child in a fixed order and calls the private constructor only
 * after all of them are found. A child that cannot be found makes bind throw, so no partial
 * binding is ever returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.ui.base.TextInputLayoutView;

/**
 * Binding for the checkout_form2 layout: a LinearLayout root and the views actionButton, emailInput, footerText, frame, headerText, image, lastSection, nameInput, phoneInput, scrollView, toolbar.
 */
public final class CheckoutFormBinding2 implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot; it is the same object passed to bind, cast
   * to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is a descendant that bind found under rootView by its id, so none is
   * null once an instance exists.
   */
  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final TextInputLayoutView emailInput;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout lastSection;

  @NonNull
  public final TextInputLayoutView nameInput;

  @NonNull
  public final TextInputLayoutView phoneInput;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private so that bind is the only caller, which guarantees every argument has already passed
   * its null check.
   */
  private CheckoutFormBinding2(@NonNull LinearLayout rootView, @NonNull MaterialButton actionButton, @NonNull TextInputLayoutView emailInput, @NonNull TextView footerText, @NonNull FrameLayout frame, @NonNull TextView headerText, @NonNull ImageView image, @NonNull LinearLayout lastSection, @NonNull TextInputLayoutView nameInput, @NonNull TextInputLayoutView phoneInput, @NonNull NestedScrollView scrollView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.emailInput = emailInput;
    this.footerText = footerText;
    this.frame = frame;
    this.headerText = headerText;
    this.image = image;
    this.lastSection = lastSection;
    this.nameInput = nameInput;
    this.phoneInput = phoneInput;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attachment, so the root gets no layout
   * params from a container.
   */
  @NonNull
  public static CheckoutFormBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, since it is dereferenced on
   * that path.
   */
  @NonNull
  public static CheckoutFormBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attach, because with true LayoutInflater returns the parent rather
    // than the inflated root, and bind needs the root. The parent is still passed so the root
    // receives matching layout params.
    View root = inflater.inflate(R.layout.checkout_form2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutFormBinding2 bind(@NonNull View rootView) {
    // Reassigned before each lookup, so after a break it still holds the id of the view that was
    // not found.
    int id;
    // A failed lookup breaks out of this labeled block to the throw below; a successful pass ends
    // in the return, so the throw is reached only through a break.
    missingId: {
      // Lookups follow this order. If emailInput and toolbar are both absent, the message names
      // emailInput and the later lookups never run.
      id = R.id.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.emailInput;
      TextInputLayoutView emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.headerText;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.lastSection;
      LinearLayout lastSection = ViewBindings.findChildViewById(rootView, id);
      if (lastSection == null) {
        break missingId;
      }

      id = R.id.nameInput;
      TextInputLayoutView nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.phoneInput;
      TextInputLayoutView phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new CheckoutFormBinding2((LinearLayout) rootView, actionButton, emailInput, footerText, frame, headerText, image, lastSection, nameInput, phoneInput, scrollView, toolbar);
    }
    // getResourceName turns the numeric id into its full resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

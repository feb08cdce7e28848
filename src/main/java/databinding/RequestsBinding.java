/*
 * Gives typed access to the requests layout: a LinearLayout root with a Toolbar, a
 * NestedScrollView, and three TextInputLayoutView fields for name, email and phone. It also holds
 * two MaterialButtons, a product image and name, and further containers and texts. inflate
 * produces the tree, and bind resolves all thirteen children by id in alphabetical field order,
 * building the binding only when every one is found. The public final fields are set once by the
 * private constructor and never reassigned, so the binding stays tied to the single view tree it
 * was bound from.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
 * Binding for the requests layout: a LinearLayout root and the views button, contentContainer, descriptionText, emailInput, nameInput, phoneInput, productImage, productLayout, productNameText, scrollView, sendButton, textViewEmpty, toolbar.
 */
public final class RequestsBinding implements ViewBinding {
  /**
   * The layout's own root, returned by getRoot; it is the view passed to bind, not a looked-up
   * child.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextInputLayoutView emailInput;

  @NonNull
  public final TextInputLayoutView nameInput;

  @NonNull
  public final TextInputLayoutView phoneInput;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final LinearLayout productLayout;

  @NonNull
  public final TextView productNameText;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final MaterialButton sendButton;

  @NonNull
  public final TextView textViewEmpty;

  @NonNull
  public final Toolbar toolbar;

  private RequestsBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton button, @NonNull LinearLayout contentContainer, @NonNull TextView descriptionText, @NonNull TextInputLayoutView emailInput, @NonNull TextInputLayoutView nameInput, @NonNull TextInputLayoutView phoneInput, @NonNull ImageView productImage, @NonNull LinearLayout productLayout, @NonNull TextView productNameText, @NonNull NestedScrollView scrollView, @NonNull MaterialButton sendButton, @NonNull TextView textViewEmpty, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.button = button;
    this.contentContainer = contentContainer;
    this.descriptionText = descriptionText;
    this.emailInput = emailInput;
    this.nameInput = nameInput;
    this.phoneInput = phoneInput;
    this.productImage = productImage;
    this.productLayout = productLayout;
    this.productNameText = productNameText;
    this.scrollView = scrollView;
    this.sendButton = sendButton;
    this.textViewEmpty = textViewEmpty;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RequestsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RequestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the requests root itself. Adding it afterwards when
    // attachToParent is true needs a non-null parent.
    View root = inflater.inflate(R.layout.requests, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequestsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any of the thirteen null checks jump to one shared error path. id
    // always holds the id just looked up, so the thrown message names the first missing view and
    // none after it.
    missingId: {
      // button and sendButton are separate ids, and both must be present even though they share a
      // type.
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.emailInput;
      TextInputLayoutView emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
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

      id = R.id.productImage;
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.productLayout;
      LinearLayout productLayout = ViewBindings.findChildViewById(rootView, id);
      if (productLayout == null) {
        break missingId;
      }

      id = R.id.productNameText;
      TextView productNameText = ViewBindings.findChildViewById(rootView, id);
      if (productNameText == null) {
        break missingId;
      }

      // Lookups search every descendant of the root, so a view nested at any depth below it is
      // still found by these calls.
      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sendButton;
      MaterialButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.textViewEmpty;
      TextView textViewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textViewEmpty == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Constructor arguments follow the same order as the lookups and fields. The root cast
      // requires the bound view to be a LinearLayout.
      return new RequestsBinding((LinearLayout) rootView, button, contentContainer, descriptionText, emailInput, nameInput, phoneInput, productImage, productLayout, productNameText, scrollView, sendButton, textViewEmpty, toolbar);
    }
    // Example: a layout with every view but phoneInput passes the first five checks, breaks at the
    // sixth, and throws with a name ending in id/phoneInput.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

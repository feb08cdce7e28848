/*
 * Wraps the view tree of R.layout.fragment_registration so callers reach each required child
 * through a typed final field instead of repeated id lookups. Both inflate overloads create the
 * tree and pass its root to bind, which can also be used on a tree inflated elsewhere. bind
 * resolves all ten child ids before the private constructor runs, so an instance only exists with
 * every field filled. The first id not found aborts with a NullPointerException that names it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.ui.base.TextInputLayoutView;

/**
 * Binding for the fragment_registration layout: a LinearLayout root and the views addressInput, button, checkBox, composeView, emailInput, hintText, nameInput, phoneInput, scrollView, toolbar.
 */
public final class FragmentRegistrationBinding implements ViewBinding {
  /**
   * bind casts the received view to LinearLayout, so a layout whose root is another type fails
   * with ClassCastException once all lookups pass.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayoutView addressInput;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final TextInputLayoutView emailInput;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextInputLayoutView nameInput;

  @NonNull
  public final TextInputLayoutView phoneInput;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Reached only from bind after every lookup succeeded; it stores the references and checks
   * nothing itself.
   */
  private FragmentRegistrationBinding(@NonNull LinearLayout rootView, @NonNull TextInputLayoutView addressInput, @NonNull MaterialButton button, @NonNull CheckBox checkBox, @NonNull ComposeView composeView, @NonNull TextInputLayoutView emailInput, @NonNull TextView hintText, @NonNull TextInputLayoutView nameInput, @NonNull TextInputLayoutView phoneInput, @NonNull NestedScrollView scrollView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.addressInput = addressInput;
    this.button = button;
    this.checkBox = checkBox;
    this.composeView = composeView;
    this.emailInput = emailInput;
    this.hintText = hintText;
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

  @NonNull
  public static FragmentRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, and the parent still supplies layout
    // params. With true, inflate would return the parent, so attaching by hand with addView keeps
    // root as the layout's own root for bind. attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegistrationBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this labelled block to the error path. The block itself ends
    // in a return, so the code after it runs only when a view is missing.
    missingId: {
      // id is set before each lookup so it still holds the failing id after a break. Example:
      // addressInput and button are found but checkBox is not, so id equals R.id.checkBox when
      // control leaves the block, and the two views already found are dropped.
      id = R.id.addressInput;
      TextInputLayoutView addressInput = ViewBindings.findChildViewById(rootView, id);
      if (addressInput == null) {
        break missingId;
      }

      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.emailInput;
      TextInputLayoutView emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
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

      return new FragmentRegistrationBinding((LinearLayout) rootView, addressInput, button, checkBox, composeView, emailInput, hintText, nameInput, phoneInput, scrollView, toolbar);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows the
    // view's id name rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

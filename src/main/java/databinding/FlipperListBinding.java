/*
 * Gives typed access to the flipper_list layout: a product RecyclerView, a title text, and a
 * redirect area made of a LinearLayout and a ViewFlipper. Both inflate overloads end in bind. bind
 * checks the four ids in alphabetical order and builds the binding only if every view is found,
 * otherwise it throws with the first missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the flipper_list layout: a LinearLayout root and the views layoutRedirect, recyclerViewProducts, textViewTitle, viewFlipperRedirect.
 */
public final class FlipperListBinding implements ViewBinding {
  /**
   * The root of the bound tree, kept private and exposed through getRoot with its LinearLayout
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutRedirect;

  @NonNull
  public final RecyclerView recyclerViewProducts;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final ViewFlipper viewFlipperRedirect;

  private FlipperListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutRedirect, @NonNull RecyclerView recyclerViewProducts, @NonNull TextView textViewTitle, @NonNull ViewFlipper viewFlipperRedirect) {
    this.rootView = rootView;
    this.layoutRedirect = layoutRedirect;
    this.recyclerViewProducts = recyclerViewProducts;
    this.textViewTitle = textViewTitle;
    this.viewFlipperRedirect = viewFlipperRedirect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlipperListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlipperListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the new root rather than the parent because attachment is off. Adding the
    // root to parent is done separately, so attachToParent true with a null parent cannot work.
    View root = inflater.inflate(R.layout.flipper_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlipperListBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block, skipping the constructor call and falling
    // through to the exception with id set to the failing lookup.
    missingId: {
      id = R.id.layoutRedirect;
      LinearLayout layoutRedirect = ViewBindings.findChildViewById(rootView, id);
      if (layoutRedirect == null) {
        break missingId;
      }

      id = R.id.recyclerViewProducts;
      RecyclerView recyclerViewProducts = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewProducts == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.viewFlipperRedirect;
      // The ViewFlipper is found and stored like any other view; no child is selected and no
      // animation is set here.
      ViewFlipper viewFlipperRedirect = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipperRedirect == null) {
        break missingId;
      }

      // Casting rootView is only safe when the inflated or supplied root is a LinearLayout;
      // otherwise ClassCastException is thrown here.
      return new FlipperListBinding((LinearLayout) rootView, layoutRedirect, recyclerViewProducts, textViewTitle, viewFlipperRedirect);
    }
    // Example: if textViewTitle is missing, the first two lookups succeed, id ends as
    // R.id.textViewTitle, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

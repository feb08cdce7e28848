/*
 * Gives callers typed references to the image and text children of the item_advantage layout, so
 * they are looked up once rather than on every use. Both inflate overloads end in bind, which
 * finds each child in a fixed order and stops at the first one it cannot find. Because the
 * constructor is private, every instance has passed that check, and its fields never change
 * afterwards.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the item_advantage layout: a LinearLayout root and the views advantageImage, advantageText.
 */
public final class ItemAdvantageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView advantageImage;

  @NonNull
  public final TextView advantageText;

  /**
   * Private, so instances come only from bind after both children were found.
   */
  private ItemAdvantageBinding(@NonNull LinearLayout rootView, @NonNull ImageView advantageImage, @NonNull TextView advantageText) {
    this.rootView = rootView;
    this.advantageImage = advantageImage;
    this.advantageText = advantageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdvantageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdvantageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params that suit the
    // parent without adding the view yet. The view is added separately just below, which means a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_advantage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdvantageBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup. A break therefore leaves id naming the first view
    // that is missing, and the code after this labeled block reports it.
    missingId: {
      id = R.id.advantageImage;
      ImageView advantageImage = ViewBindings.findChildViewById(rootView, id);
      if (advantageImage == null) {
        break missingId;
      }

      id = R.id.advantageText;
      TextView advantageText = ViewBindings.findChildViewById(rootView, id);
      if (advantageText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemAdvantageBinding((LinearLayout) rootView, advantageImage, advantageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the numeric id into a readable package:id/entry name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

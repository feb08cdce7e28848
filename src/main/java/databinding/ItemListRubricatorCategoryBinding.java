/*
 * Holds direct references to the four children of a rubricator category row, resolved once by
 * bind: a ViewFlipper, two ImageViews and a title TextView. The inflate overloads create the view
 * tree and hand it to bind. bind looks the children up in a fixed order and either builds the
 * holder or throws, naming the first id it could not find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the item_list_rubricator_category layout: a LinearLayout root and the views flipper, image, imageContainer, title.
 */
public final class ItemListRubricatorCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewFlipper flipper;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imageContainer;

  @NonNull
  public final TextView title;

  private ItemListRubricatorCategoryBinding(@NonNull LinearLayout rootView, @NonNull ViewFlipper flipper, @NonNull ImageView image, @NonNull ImageView imageContainer, @NonNull TextView title) {
    this.rootView = rootView;
    this.flipper = flipper;
    this.image = image;
    this.imageContainer = imageContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListRubricatorCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListRubricatorCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_list_rubricator_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListRubricatorCategoryBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single failure exit. Each lookup stores its id first, so after a
    // break the id variable still names the missing view; with flipper found but image absent, id
    // equals R.id.image and the message reports that name.
    missingId: {
      id = R.id.flipper;
      ViewFlipper flipper = ViewBindings.findChildViewById(rootView, id);
      if (flipper == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageContainer;
      ImageView imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with a ClassCastException rather than the missing-view message.
      return new ItemListRubricatorCategoryBinding((LinearLayout) rootView, flipper, image, imageContainer, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

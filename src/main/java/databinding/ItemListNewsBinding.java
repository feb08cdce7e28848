/*
 * Binds the views of a news list row. bind resolves six required children by id, turning the
 * advertLabel include into an AdvertLabelBinding, and returns an instance only when all are
 * present. Both inflate overloads go through bind, so a tree missing any of these ids fails the
 * same way whether it was inflated here or built elsewhere and passed to bind.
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
import ru.cynetro.vseinstrumenti.databinding.AdvertLabelBinding;

/**
 * Binding for the item_list_news layout: a LinearLayout root and the views advertLabel, date, description, image, textContainer, title.
 */
public final class ItemListNewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the included label layout, so its inner views are reached through
   * advertLabel rather than directly.
   */
  @NonNull
  public final AdvertLabelBinding advertLabel;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView image;

  /**
   * bind assigns the view at R.id.textContainer to a TextView, so the layout must declare a
   * TextView or subclass under that id.
   */
  @NonNull
  public final TextView textContainer;

  @NonNull
  public final TextView title;

  private ItemListNewsBinding(@NonNull LinearLayout rootView, @NonNull AdvertLabelBinding advertLabel, @NonNull TextView date, @NonNull TextView description, @NonNull ImageView image, @NonNull TextView textContainer, @NonNull TextView title) {
    this.rootView = rootView;
    this.advertLabel = advertLabel;
    this.date = date;
    this.description = description;
    this.image = image;
    this.textContainer = textContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the root gets no parent-generated layout params and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the new root. addView attaches it only on
    // request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_list_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListNewsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.advertLabel;
      // advertLabel is checked first, so if several ids are missing the error names this one.
      View advertLabelView = ViewBindings.findChildViewById(rootView, id);
      if (advertLabelView == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so the nested bind is invoked even when a later
      // required view turns out to be missing.
      AdvertLabelBinding advertLabel = AdvertLabelBinding.bind(advertLabelView);

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.textContainer;
      TextView textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only with all six views found; the root cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new ItemListNewsBinding((LinearLayout) rootView, advertLabel, date, description, image, textContainer, title);
    }
    // Converts the failing id to its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

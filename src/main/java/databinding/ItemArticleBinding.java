/*
 * Binds the item_article layout to typed fields: a nested caption binding, a container, three text
 * views and an image. inflate creates the views and passes them to bind. bind checks each id in
 * turn and, for the caption, hands the found view to CaptionBinding.bind. Any child that is absent
 * ends bind with an exception naming its id.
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
 * Binding for the item_article layout: a LinearLayout root and the views caption, container, date, image, text, title.
 */
public final class ItemArticleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a nested binding rather than a view. It is built from the caption child found in bind.
   */
  @NonNull
  public final CaptionBinding caption;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  private ItemArticleBinding(@NonNull LinearLayout rootView, @NonNull CaptionBinding caption, @NonNull LinearLayout container, @NonNull TextView date, @NonNull ImageView image, @NonNull TextView text, @NonNull TextView title) {
    this.rootView = rootView;
    this.caption = caption;
    this.container = container;
    this.date = date;
    this.image = image;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArticleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.caption;
      // Kept as a plain View because CaptionBinding.bind, not this class, decides how the included
      // part's root is typed.
      View captionView = ViewBindings.findChildViewById(rootView, id);
      if (captionView == null) {
        break missingId;
      }
      // This call runs before container, date, image, text and title are looked up. Any exception
      // it raises propagates from here, ahead of one naming a later missing id.
      CaptionBinding caption = CaptionBinding.bind(captionView);

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to LinearLayout. A different root type throws ClassCastException.
      return new ItemArticleBinding((LinearLayout) rootView, caption, container, date, image, text, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Here id holds the resource id of the first lookup that returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the eight children of a stream list row to typed fields: a preview image, a text container
 * and six TextViews for date, likes, status, text, title and views. Callers inflate the row or
 * pass an existing root to bind. Either path returns one holder whose fields never change
 * afterwards, so it can be stored with the row and its references reused on later updates.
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
 * Binding for the item_list_stream layout: a LinearLayout root and the views imageViewPreview, layoutTextContainer, textViewDate, textViewLikes, textViewStatus, textViewText, textViewTitle, textViewViews.
 */
public final class ItemListStreamBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewPreview;

  /**
   * The text container is resolved like the TextViews; whether those TextViews sit inside it is
   * decided by the layout, and each lookup searches the whole subtree below the root either way.
   */
  @NonNull
  public final LinearLayout layoutTextContainer;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView textViewLikes;

  @NonNull
  public final TextView textViewStatus;

  @NonNull
  public final TextView textViewText;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewViews;

  private ItemListStreamBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageViewPreview, @NonNull LinearLayout layoutTextContainer, @NonNull TextView textViewDate, @NonNull TextView textViewLikes, @NonNull TextView textViewStatus, @NonNull TextView textViewText, @NonNull TextView textViewTitle, @NonNull TextView textViewViews) {
    this.rootView = rootView;
    this.imageViewPreview = imageViewPreview;
    this.layoutTextContainer = layoutTextContainer;
    this.textViewDate = textViewDate;
    this.textViewLikes = textViewLikes;
    this.textViewStatus = textViewStatus;
    this.textViewText = textViewText;
    this.textViewTitle = textViewTitle;
    this.textViewViews = textViewViews;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListStreamBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the inflater has no parent to build layout params from, and the
    // root's layout_ attributes are not applied until the row is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListStreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_list_stream, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListStreamBinding bind(@NonNull View rootView) {
    int id;
    // Each of the eight lookups sets id before searching, and a break leaves the block with that
    // id intact. The code after the block runs only on failure, because success returns from
    // inside it.
    missingId: {
      id = R.id.imageViewPreview;
      ImageView imageViewPreview = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPreview == null) {
        break missingId;
      }

      id = R.id.layoutTextContainer;
      LinearLayout layoutTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutTextContainer == null) {
        break missingId;
      }

      id = R.id.textViewDate;
      TextView textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.textViewLikes;
      TextView textViewLikes = ViewBindings.findChildViewById(rootView, id);
      if (textViewLikes == null) {
        break missingId;
      }

      id = R.id.textViewStatus;
      TextView textViewStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewStatus == null) {
        break missingId;
      }

      id = R.id.textViewText;
      TextView textViewText = ViewBindings.findChildViewById(rootView, id);
      if (textViewText == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.textViewViews;
      TextView textViewViews = ViewBindings.findChildViewById(rootView, id);
      if (textViewViews == null) {
        break missingId;
      }

      // Arguments must follow the private constructor's parameter order; six parameters share the
      // TextView type, so swapping two would still compile and bind the wrong views.
      return new ItemListStreamBinding((LinearLayout) rootView, imageViewPreview, layoutTextContainer, textViewDate, textViewLikes, textViewStatus, textViewText, textViewTitle, textViewViews);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

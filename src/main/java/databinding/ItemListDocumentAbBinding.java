/*
 * Holds references to imageViewItem and textViewItem in an inflated item_list_document_ab layout,
 * plus the root, which is exposed twice. bind finds the image first and then the text view under
 * the root, and throws for the first one that is absent. Only after both are found does it cast
 * the root and build the holder.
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
 * Binding for the item_list_document_ab layout: a LinearLayout root and the views imageViewItem, rootView, textViewItem.
 */
public final class ItemListDocumentAbBinding implements ViewBinding {
  /**
   * Backing field for getRoot. The trailing underscore keeps it apart from the public rootView
   * field below.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final ImageView imageViewItem;

  /**
   * Same object as rootView_, because the constructor assigns both from one argument. bind
   * therefore never searches for a view with this id.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView textViewItem;

  private ItemListDocumentAbBinding(@NonNull LinearLayout rootView_, @NonNull ImageView imageViewItem, @NonNull TextView textViewItem) {
    this.rootView_ = rootView_;
    this.rootView = rootView_;
    this.imageViewItem = imageViewItem;
    this.textViewItem = textViewItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ItemListDocumentAbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListDocumentAbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below, so a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.item_list_document_ab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListDocumentAbBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order is imageViewItem, then textViewItem. If both are missing, id stays on
      // imageViewItem and that is the one reported.
      id = R.id.imageViewItem;
      ImageView imageViewItem = ViewBindings.findChildViewById(rootView, id);
      if (imageViewItem == null) {
        break missingId;
      }

      id = R.id.textViewItem;
      TextView textViewItem = ViewBindings.findChildViewById(rootView, id);
      if (textViewItem == null) {
        break missingId;
      }

      return new ItemListDocumentAbBinding((LinearLayout) rootView, imageViewItem, textViewItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

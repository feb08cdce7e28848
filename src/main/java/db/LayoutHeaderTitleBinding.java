/*
 * Exposes the controls of the layout_header_title layout: two MaterialButtons, two ImageViews and
 * an EditText. Both inflate overloads create the root and pass it to bind, which resolves the five
 * ids in a fixed order and throws on the first absent one. The private constructor runs only after
 * all five were found.
 */
package db;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the layout_header_title layout: a LinearLayout root and the views buttonFilter, buttonSort, imageViewListingMode, imageViewTitleIcon, viewEdit.
 */
public final class LayoutHeaderTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonFilter;

  @NonNull
  public final MaterialButton buttonSort;

  @NonNull
  public final ImageView imageViewListingMode;

  @NonNull
  public final ImageView imageViewTitleIcon;

  @NonNull
  public final EditText viewEdit;

  /**
   * Private, so it is reachable only from bind and each public field is non-null once an instance
   * exists.
   */
  private LayoutHeaderTitleBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton buttonFilter, @NonNull MaterialButton buttonSort, @NonNull ImageView imageViewListingMode, @NonNull ImageView imageViewTitleIcon, @NonNull EditText viewEdit) {
    this.rootView = rootView;
    this.buttonFilter = buttonFilter;
    this.buttonSort = buttonSort;
    this.imageViewListingMode = imageViewListingMode;
    this.imageViewTitleIcon = imageViewTitleIcon;
    this.viewEdit = viewEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeaderTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes from XML are not turned into layout
    // params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeaderTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the header root. Attaching, if requested,
    // happens through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_header_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeaderTitleBinding bind(@NonNull View rootView) {
    // Holds the id being resolved. After a break, the code below turns it into a resource name for
    // the message.
    int id;
    missingId: {
      id = R.id.buttonFilter;
      MaterialButton buttonFilter = ViewBindings.findChildViewById(rootView, id);
      if (buttonFilter == null) {
        break missingId;
      }

      // The two buttons share one type and are matched by id alone, so a missing buttonSort is
      // reported as buttonSort even when buttonFilter was found.
      id = R.id.buttonSort;
      MaterialButton buttonSort = ViewBindings.findChildViewById(rootView, id);
      if (buttonSort == null) {
        break missingId;
      }

      id = R.id.imageViewListingMode;
      ImageView imageViewListingMode = ViewBindings.findChildViewById(rootView, id);
      if (imageViewListingMode == null) {
        break missingId;
      }

      id = R.id.imageViewTitleIcon;
      ImageView imageViewTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTitleIcon == null) {
        break missingId;
      }

      id = R.id.viewEdit;
      // A view under viewEdit that is not an EditText fails this assignment with
      // ClassCastException instead of breaking out.
      EditText viewEdit = ViewBindings.findChildViewById(rootView, id);
      if (viewEdit == null) {
        break missingId;
      }

      return new LayoutHeaderTitleBinding((LinearLayout) rootView, buttonFilter, buttonSort, imageViewListingMode, imageViewTitleIcon, viewEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Builds a typed holder for the advantages-block layout, with direct references to its
 * LinearLayout root and three child views. Callers either use one of the two inflate overloads,
 * which both end in bind, or call bind on a view they have already inflated. bind looks up each
 * child by ID in a fixed order and throws at the first one it cannot find, so a returned binding
 * has all three references set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the item_list_main_advantages_block layout: a LinearLayout root and the views advantagesContainer, advantagesScroll, title.
 */
public final class ItemListMainAdvantagesBlockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout advantagesContainer;

  @NonNull
  public final NestedScrollView advantagesScroll;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, after every lookup has succeeded, so none of the arguments is null.
   */
  private ItemListMainAdvantagesBlockBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout advantagesContainer, @NonNull NestedScrollView advantagesScroll, @NonNull TextView title) {
    this.rootView = rootView;
    this.advantagesContainer = advantagesContainer;
    this.advantagesScroll = advantagesScroll;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListMainAdvantagesBlockBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root has no container to take layout params from and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListMainAdvantagesBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately keeps the returned view the layout root
    // itself, while a given parent still supplies layout params. When attachToParent is true,
    // parent must not be null or addView fails.
    View root = inflater.inflate(R.layout.item_list_main_advantages_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListMainAdvantagesBlockBinding bind(@NonNull View rootView) {
    // id tracks the ID being looked up, so after a break the error message names exactly the view
    // that was missing.
    int id;
    // Each failed lookup breaks out of this block and skips the return; falling through to the
    // code below means a required view was absent.
    missingId: {
      id = R.id.advantagesContainer;
      LinearLayout advantagesContainer = ViewBindings.findChildViewById(rootView, id);
      if (advantagesContainer == null) {
        break missingId;
      }

      id = R.id.advantagesScroll;
      NestedScrollView advantagesScroll = ViewBindings.findChildViewById(rootView, id);
      if (advantagesScroll == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemListMainAdvantagesBlockBinding((LinearLayout) rootView, advantagesContainer, advantagesScroll, title);
    }
    // getResourceName turns the numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the item_tag_page root, which must be a LinearLayout, and its single TextView. inflate
 * creates the view and always passes it to bind, and bind either returns a complete binding or
 * throws a NullPointerException that names the missing id.
 */
package ru.cynetro.vseinstrumenti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the item_tag_page layout: a LinearLayout root and the views textViewTagPage.
 */
public final class ItemTagPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewTagPage;

  /**
   * Private, so the only way in is bind, which guarantees that textViewTagPage is non-null.
   */
  private ItemTagPageBinding(@NonNull LinearLayout rootView, @NonNull TextView textViewTagPage) {
    this.rootView = rootView;
    this.textViewTagPage = textViewTagPage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTagPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new root without a parent; the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTagPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach; when a parent is given, it only shapes the root's layout
    // params.
    View root = inflater.inflate(R.layout.item_tag_page, parent, false);
    // Needs a non-null parent whenever the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTagPageBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, the error path can only ever report textViewTagPage.
    missingId: {
      id = R.id.textViewTagPage;
      TextView textViewTagPage = ViewBindings.findChildViewById(rootView, id);
      if (textViewTagPage == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a LinearLayout.
      return new ItemTagPageBinding((LinearLayout) rootView, textViewTagPage);
    }
    // Converts the numeric id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

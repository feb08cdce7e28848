/*
 * Exposes the single MaterialButton of the item_category_article_button layout, which sits inside
 * a LinearLayout root. bind finds the button by id and builds the binding. The inflate overloads
 * create the root and delegate to bind.
 */
package db;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the item_category_article_button layout: a LinearLayout root and the views buttonArticle.
 */
public final class ItemCategoryArticleButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonArticle;

  private ItemCategoryArticleButtonBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton buttonArticle) {
    this.rootView = rootView;
    this.buttonArticle = buttonArticle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryArticleButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryArticleButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root, not the parent, because attachToRoot is false. If attachToParent is
    // true and parent is null, addView throws.
    View root = inflater.inflate(R.layout.item_category_article_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryArticleButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonArticle;
      // A missing button breaks out with id still set to buttonArticle, which gives the only
      // possible error message of this bind. A view of another class under that id fails the
      // assignment with ClassCastException.
      MaterialButton buttonArticle = ViewBindings.findChildViewById(rootView, id);
      if (buttonArticle == null) {
        break missingId;
      }

      return new ItemCategoryArticleButtonBinding((LinearLayout) rootView, buttonArticle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the makes-block layout: a LinearLayout root holding a RecyclerView list, a MaterialButton
 * and a title TextView. The inflate overloads inflate the layout and pass its root to bind, which
 * resolves the three children in alphabetical order of ID name and stops at the first miss.
 * Because the same id variable is reused at each step, the thrown message always names the first
 * missing view in that order.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the item_list_main_makes_block layout: a LinearLayout root and the views makesList, showAllButton, title.
 */
public final class ItemListMainMakesBlockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView makesList;

  @NonNull
  public final MaterialButton showAllButton;

  @NonNull
  public final TextView title;

  /**
   * Arguments arrive in the same order in which bind looked them up; all three are non-null by
   * then.
   */
  private ItemListMainMakesBlockBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView makesList, @NonNull MaterialButton showAllButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.makesList = makesList;
    this.showAllButton = showAllButton;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListMainMakesBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListMainMakesBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the parent supply layout params, while
    // this method decides whether addView happens.
    View root = inflater.inflate(R.layout.item_list_main_makes_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListMainMakesBlockBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so if makesList and title were both missing, the error would name
      // makesList.
      id = R.id.makesList;
      RecyclerView makesList = ViewBindings.findChildViewById(rootView, id);
      if (makesList == null) {
        break missingId;
      }

      id = R.id.showAllButton;
      MaterialButton showAllButton = ViewBindings.findChildViewById(rootView, id);
      if (showAllButton == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means all three views were found.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a LinearLayout.
      return new ItemListMainMakesBlockBinding((LinearLayout) rootView, makesList, showAllButton, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

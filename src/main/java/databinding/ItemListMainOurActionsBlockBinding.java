/*
 * Binds the actions-block layout: a ViewFlipper root containing a RecyclerView, an arrow
 * ImageView, an included error view, a header LinearLayout, a title TextView and a SkeletonLayout.
 * Both inflate overloads inflate the layout and call bind. bind resolves six children in a fixed
 * sequence and wraps the error child in an ErrorBinding along the way. The first child not found
 * stops the sequence and produces a NullPointerException carrying that ID's resource name, so a
 * returned binding has every field set.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.faltenreich.skeletonlayout.SkeletonLayout;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the item_list_main_our_actions_block layout: a ViewFlipper root and the views actionsList, arrow, error, header (the row holding title and arrow), title, titleSkeleton.
 */
public final class ItemListMainOurActionsBlockBinding implements ViewBinding {
  @NonNull
  private final ViewFlipper rootView;

  @NonNull
  public final RecyclerView actionsList;

  @NonNull
  public final ImageView arrow;

  /**
   * Holds a nested binding built from the view with the error ID, not the view itself.
   */
  @NonNull
  public final ErrorBinding error;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final TextView title;

  /**
   * Typed as the SkeletonLayout class from the skeletonlayout library, so the view under this ID
   * must be of that class or a subclass.
   */
  @NonNull
  public final SkeletonLayout titleSkeleton;

  /**
   * Every argument has a distinct type, so a misordered call from bind fails to compile instead of
   * wiring a field to the wrong view.
   */
  private ItemListMainOurActionsBlockBinding(@NonNull ViewFlipper rootView, @NonNull RecyclerView actionsList, @NonNull ImageView arrow, @NonNull ErrorBinding error, @NonNull LinearLayout header, @NonNull TextView title, @NonNull SkeletonLayout titleSkeleton) {
    this.rootView = rootView;
    this.actionsList = actionsList;
    this.arrow = arrow;
    this.error = error;
    this.header = header;
    this.title = title;
    this.titleSkeleton = titleSkeleton;
  }

  @Override
  @NonNull
  public ViewFlipper getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListMainOurActionsBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListMainOurActionsBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_list_main_our_actions_block, parent, false);
    if (attachToParent) {
      // parent must be non-null here whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListMainOurActionsBlockBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.actionsList;
      RecyclerView actionsList = ViewBindings.findChildViewById(rootView, id);
      if (actionsList == null) {
        break missingId;
      }

      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.error;
      // Fetched as a plain View because it is only passed to ErrorBinding.bind.
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      // Runs between the arrow and header lookups, so a failure while binding the included layout
      // comes before header, title and titleSkeleton are checked.
      ErrorBinding error = ErrorBinding.bind(errorView);

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleSkeleton;
      // This is the last of six lookups. For example, if only titleSkeleton is absent, the five
      // earlier lookups succeed and the message names titleSkeleton.
      SkeletonLayout titleSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (titleSkeleton == null) {
        break missingId;
      }

      // The ViewFlipper cast fails if the layout root is of any other class.
      return new ItemListMainOurActionsBlockBinding((ViewFlipper) rootView, actionsList, arrow, error, header, title, titleSkeleton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

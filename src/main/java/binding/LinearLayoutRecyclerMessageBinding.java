/*
 * Binds the layout_recycler_list layout: a linear root holding an inner content layout, a
 * RecyclerView and a message text view. inflate builds the layout and delegates to bind. bind
 * looks up list_content, recycler_view and message_text in that order and throws with the name of
 * the first missing id, so the constructor only receives non-null views.
 */
package binding;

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

import ru.cynetro.vseinstrumenti.R;

public final class LinearLayoutRecyclerMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView messageText;

  private LinearLayoutRecyclerMessageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout content, @NonNull RecyclerView recyclerView,
      @NonNull TextView messageText) {
    this.rootView = rootView;
    this.content = content;
    this.recyclerView = recyclerView;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates against parent with attach set to false so the root gets the parent's layout params.
   * It then adds the root by hand only when attachToParent is true, a path that requires a
   * non-null parent.
   */
  @NonNull
  public static LinearLayoutRecyclerMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_recycler_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearLayoutRecyclerMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The content field is resolved from R.id.list_content, not from an id named content.
      id = R.id.list_content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      return new LinearLayoutRecyclerMessageBinding((LinearLayout) rootView, content, recyclerView,
          messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

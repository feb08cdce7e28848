/*
 * Gives typed access to the LinearLayout root of R.layout.recycler_list5 and its children content,
 * messageText and recyclerView. The inflate overloads inflate the layout, optionally attach it and
 * hand the root to bind, which can also be used alone on an existing view. bind looks up the three
 * children in a fixed order and returns a binding only if all are present. Otherwise it throws a
 * NullPointerException carrying the resource name of the first id it failed to find.
 */
package app.ui.binding;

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

/**
 * Binding for the recycler_list5 layout: a LinearLayout root and the views content, messageText, recyclerView.
 */
public final class RecyclerListBinding5 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final RecyclerView recyclerView;

  private RecyclerListBinding5(@NonNull LinearLayout rootView, @NonNull LinearLayout content, @NonNull TextView messageText, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.content = content;
    this.messageText = messageText;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerListBinding5 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerListBinding5 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the root still takes layout params from parent. If
    // attachToParent is true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.recycler_list5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerListBinding5 bind(@NonNull View rootView) {
    int id;
    // The order content, messageText, recyclerView decides which id is reported: if both
    // messageText and recyclerView are absent, only messageText is named.
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new RecyclerListBinding5((LinearLayout) rootView, content, messageText, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

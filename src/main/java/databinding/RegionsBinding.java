/*
 * Gives typed access to the regions layout: a LinearLayout root holding a Toolbar, a search
 * EditText, a FrameLayout and a RecyclerView. Both inflate overloads end in bind, which resolves
 * the four children by id in field-name order. It builds the binding only when all four are
 * present; otherwise it throws a NullPointerException naming the first missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the regions layout: a LinearLayout root and the views editTextSearch, frameLayoutStates, recyclerView, toolbar.
 */
public final class RegionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editTextSearch;

  @NonNull
  public final FrameLayout frameLayoutStates;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  private RegionsBinding(@NonNull LinearLayout rootView, @NonNull EditText editTextSearch, @NonNull FrameLayout frameLayoutStates, @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.editTextSearch = editTextSearch;
    this.frameLayoutStates = frameLayoutStates;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the view is added after inflation, so parent must then be
    // non-null. With false, the view stays detached for the caller to place.
    View root = inflater.inflate(R.layout.regions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegionsBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that, after a break from this block, it identifies
    // the absent view for the error message.
    missingId: {
      id = R.id.editTextSearch;
      EditText editTextSearch = ViewBindings.findChildViewById(rootView, id);
      if (editTextSearch == null) {
        break missingId;
      }

      id = R.id.frameLayoutStates;
      FrameLayout frameLayoutStates = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutStates == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast expects a LinearLayout; each stored child is already known non-null here,
      // matching the @NonNull fields.
      return new RegionsBinding((LinearLayout) rootView, editTextSearch, frameLayoutStates, recyclerView, toolbar);
    }
    // Example: if editTextSearch exists but frameLayoutStates does not, the second check breaks
    // and the message ends in id/frameLayoutStates.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds an already inflated LinearLayout tree to typed references for a button, a RecyclerView and
 * a title text view. bind finds each child by id under the given root and wraps them, with the
 * root, in an immutable holder, and getRoot hands the root back. No inflate method is offered, so
 * the caller must supply a view inflated elsewhere.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.cynetro.vseinstrumenti.R;

public final class ButtonListTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView title;

  private ButtonListTextBinding(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.button = button;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonListTextBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block; id then names it in the exception.
    int id;
    missingId: {
      id = 2131362230;
      // Lookups run in the order button, list, title, so when more than one is absent the
      // exception names the button's resource first.
      Button button = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131363860;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a root that is not a
      // LinearLayout throws ClassCastException here rather than the missing-view exception.
      return new ButtonListTextBinding((LinearLayout) rootView, button, recyclerView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a FrameLayout root holding an image, a nested frame, a RecyclerView, an empty-state text,
 * a loading layout, a header and a footer. bind finds each child by id in order, wraps the header
 * view in a ButtonTextBinding2 through that class's bind, and throws a NullPointerException naming
 * the first id it cannot find. There is no inflate method, so the caller supplies an already
 * inflated view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

public final class RecyclerContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final LinearLayout loadingLayout;

  /**
   * Nested binding for the view with id headerBinding; its own children are reached through it
   * rather than through this class.
   */
  @NonNull
  public final ButtonTextBinding2 headerBinding;

  /**
   * Filled from the view with id footerContainer, not footerLayout.
   */
  @NonNull
  public final LinearLayout footerLayout;

  private RecyclerContainerBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageView,
      @NonNull FrameLayout frameContainer, @NonNull RecyclerView recyclerView,
      @NonNull TextView emptyText, @NonNull LinearLayout loadingLayout,
      @NonNull ButtonTextBinding2 headerBinding, @NonNull LinearLayout footerLayout) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.frameContainer = frameContainer;
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
    this.loadingLayout = loadingLayout;
    this.headerBinding = headerBinding;
    this.footerLayout = footerLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerContainerBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id, which is reported below.
    int id;
    // The id variable always holds the id of the lookup in progress, so the message after the
    // block names the view whose lookup returned null.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.frameContainer;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.headerBinding;
      View headerBinding = ViewBindings.findChildViewById(rootView, id);
      if (headerBinding == null) {
        break missingId;
      }
      // Built as soon as its view is found, so an exception from the nested bind stops this method
      // before footerContainer is looked up.
      ButtonTextBinding2 binding_headerBinding = ButtonTextBinding2.bind(headerBinding);

      id = R.id.footerContainer;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // The FrameLayout cast of the root comes last, after all seven lookups succeeded.
      return new RecyclerContainerBinding((FrameLayout) rootView, imageView, frameContainer,
          recyclerView, emptyText, loadingLayout, binding_headerBinding, footerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

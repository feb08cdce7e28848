/*
 * Binds a layout whose root is itself a ViewFlipper holding included header, content, footer and
 * empty-state sub-layouts. inflate creates the tree from a layout resource and passes it to bind.
 * bind looks up the four included views by ID, wraps each in its own binding class and returns
 * them together with the root. A missing ID ends binding with a NullPointerException that names
 * the resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FlipperScreenBinding implements ViewBinding {
  @NonNull
  private final ViewFlipper rootView;

  @NonNull
  public final HeaderItemBinding header;

  @NonNull
  public final ItemBinding content;

  @NonNull
  public final FooterItemBinding footer;

  /**
   * Same object as the root returned by getRoot; there is no separate flipper child.
   */
  @NonNull
  public final ViewFlipper flipper;

  @NonNull
  public final EmptyStateBinding2 emptyState;

  private FlipperScreenBinding(@NonNull ViewFlipper rootView, @NonNull HeaderItemBinding header,
      @NonNull ItemBinding content, @NonNull FooterItemBinding footer,
      @NonNull ViewFlipper flipper, @NonNull EmptyStateBinding2 emptyState) {
    this.rootView = rootView;
    this.header = header;
    this.content = content;
    this.footer = footer;
    this.flipper = flipper;
    this.emptyState = emptyState;
  }

  @Override
  @NonNull
  public ViewFlipper getRoot() {
    return rootView;
  }

  @NonNull
  public static FlipperScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached during inflation, so the ViewFlipper root is what gets bound;
    // parent only supplies layout params.
    View root = inflater.inflate(2131558870, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlipperScreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = 2131365133;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      HeaderItemBinding binding_header = HeaderItemBinding.bind(header);

      id = 2131365135;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      ItemBinding binding_content = ItemBinding.bind(content);

      id = 2131365140;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      FooterItemBinding binding_footer = FooterItemBinding.bind(footer);

      // No lookup is needed because the root is the flipper; this cast throws ClassCastException
      // at once if the root is another type, before the empty-state lookup runs.
      ViewFlipper flipper = (ViewFlipper) rootView;

      id = 2131365209;
      // Searched among the root's descendants like the others; a null result breaks out with this
      // ID.
      View emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      EmptyStateBinding2 binding_emptyState = EmptyStateBinding2.bind(emptyState);

      return new FlipperScreenBinding((ViewFlipper) rootView, binding_header, binding_content,
          binding_footer, flipper, binding_emptyState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the screen_coordinator layout: a CoordinatorLayout root holding a content frame, a
 * toolbar, two included blocks and a WebView. inflate creates the tree and hands its root to bind,
 * which finds each child by id in order. The two included blocks are wrapped in their own binding
 * classes, so callers reach their inner views through toolbarBlock and emptyStateBlock. The
 * one-argument inflate yields a detached view for callers that add it themselves.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

public final class CoordinatorScreenBinding3 implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final Toolbar toolbar;

  /**
   * A nested binding built from the view with id toolbar_block; the block view itself is not
   * stored as a field.
   */
  @NonNull
  public final SortSectionBinding toolbarBlock;

  @NonNull
  public final ProgressBarBinding emptyStateBlock;

  @NonNull
  public final WebView webView;

  private CoordinatorScreenBinding3(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout contentFrame, @NonNull Toolbar toolbar,
      @NonNull SortSectionBinding toolbarBlock, @NonNull ProgressBarBinding emptyStateBlock,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.toolbar = toolbar;
    this.toolbarBlock = toolbarBlock;
    this.emptyStateBlock = emptyStateBlock;
    this.webView = webView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoordinatorScreenBinding3 inflate(@NonNull LayoutInflater inflater) {
    // Passing null and false gives a root with no parent, so no layout parameters come from a
    // parent, and the caller must place the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoordinatorScreenBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.screen_coordinator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoordinatorScreenBinding3 bind(@NonNull View rootView) {
    // Each lookup that fails breaks out with the missing id.
    int id;
    missingId: {
      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_block;
      // Looked up as a plain View because its only use here is to build the nested
      // SortSectionBinding.
      View toolbarBlock = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBlock == null) {
        break missingId;
      }
      // The nested binding is created before the remaining lookups run, and only this binding, not
      // the raw block view, reaches the constructor.
      SortSectionBinding bindingToolbarBlock = SortSectionBinding.bind(toolbarBlock);

      id = R.id.empty_state_block;
      View emptyStateBlock = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateBlock == null) {
        break missingId;
      }
      ProgressBarBinding bindingEmptyStateBlock = ProgressBarBinding.bind(emptyStateBlock);

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout; otherwise a ClassCastException follows, even though
      // every child was found.
      return new CoordinatorScreenBinding3((CoordinatorLayout) rootView, contentFrame, toolbar,
          bindingToolbarBlock, bindingEmptyStateBlock, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

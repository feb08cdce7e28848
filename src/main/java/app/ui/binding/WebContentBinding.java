/*
 * Wraps the basic_web_content layout, a CoordinatorLayout holding a frame, a WebView and two
 * included sub-layouts. inflate creates the view unattached and then calls bind. bind looks up the
 * frame, the header, the footer and the WebView in that order, and wraps the two included views in
 * nested SortSectionBinding and ProgressBarBinding objects. A missing id throws a
 * NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.cynetro.vseinstrumenti.R;

public final class WebContentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout frameContainer;

  /**
   * A nested binding built from the view found under included_header, not the view itself.
   */
  @NonNull
  public final SortSectionBinding includedHeader;

  @NonNull
  public final ProgressBarBinding includedFooter;

  @NonNull
  public final WebView webView;

  private WebContentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout frameContainer, @NonNull SortSectionBinding includedHeader,
      @NonNull ProgressBarBinding includedFooter, @NonNull WebView webView) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.includedHeader = includedHeader;
    this.includedFooter = includedFooter;
    this.webView = webView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the CoordinatorLayout root itself; when attachToParent is true,
    // parent must be non-null for the later addView.
    View root = inflater.inflate(R.layout.basic_web_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebContentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow frame, header, footer, webView. For example, if only webView is missing, both
    // nested bindings are built first and then discarded when the exception names webView.
    missingId: {
      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.included_header;
      View includedHeader = ViewBindings.findChildViewById(rootView, id);
      if (includedHeader == null) {
        break missingId;
      }
      // Any exception from the included layout's own bind leaves this method before the remaining
      // ids are checked.
      SortSectionBinding binding_includedHeader = SortSectionBinding.bind(includedHeader);

      id = R.id.included_footer;
      View includedFooter = ViewBindings.findChildViewById(rootView, id);
      if (includedFooter == null) {
        break missingId;
      }
      ProgressBarBinding binding_includedFooter = ProgressBarBinding.bind(includedFooter);

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a CoordinatorLayout.
      return new WebContentBinding((CoordinatorLayout) rootView, frameContainer,
          binding_includedHeader, binding_includedFooter, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

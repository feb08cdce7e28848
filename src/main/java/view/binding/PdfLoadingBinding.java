/*
 * Binding for a loading overlay whose FrameLayout root contains one progress bar. It offers only
 * bind, so it works on a view that is already inflated, such as one nested inside another layout.
 */
package view.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rajat.pdfviewer.R;

public final class PdfLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  private PdfLoadingBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdfLoadingBinding bind(@NonNull View rootView) {
    // The id is recorded so that a missing view is reported by its resource name.
    int id;
    missingId: {
      // A null result leaves the block, and the exception names R.id.h.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id = R.id.h);
      if (progressBar == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; any other root type throws
      // ClassCastException.
      return new PdfLoadingBinding((FrameLayout) rootView, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

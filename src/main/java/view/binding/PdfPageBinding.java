/*
 * Binding for one PDF page view: a FrameLayout root that holds a nested loading overlay and an
 * ImageView for the page. inflate creates the layout and bind resolves the children. The overlay
 * is handed to PdfLoadingBinding.bind so that its progress bar is resolved too. The root doubles
 * as container.
 */
package view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rajat.pdfviewer.R;

public final class PdfPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView pageImage;

  @NonNull
  public final PdfLoadingBinding progressLayout;

  private PdfPageBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull PdfLoadingBinding progressLayout, @NonNull ImageView pageImage) {
    this.rootView = rootView;
    this.container = container;
    this.progressLayout = progressLayout;
    this.pageImage = pageImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdfPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so bind gets the page root; adding it afterwards needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.b, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdfPageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view is reported by its resource name.
    int id;
    missingId: {
      FrameLayout container = (FrameLayout) rootView;

      // The overlay is found as a plain View and then wrapped in its own binding.
      View progressLayout = ViewBindings.findChildViewById(rootView, id = R.id.d);
      if (progressLayout == null) {
        break missingId;
      }
      // If the overlay lacks its progress bar, this call throws its own NullPointerException
      // naming that id, before the page image is checked.
      PdfLoadingBinding binding_progressLayout = PdfLoadingBinding.bind(progressLayout);

      ImageView pageImage = ViewBindings.findChildViewById(rootView, id = R.id.f);
      if (pageImage == null) {
        break missingId;
      }

      return new PdfPageBinding((FrameLayout) rootView, container, binding_progressLayout,
          pageImage);
    }
    // id is the lookup that failed, either R.id.d or R.id.f.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

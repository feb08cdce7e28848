/*
 * View binding for a PDF viewer screen. inflate builds the layout, and bind looks up the
 * container, toolbar, PDF renderer view, progress bar and page count text under the root, throwing
 * as soon as one is absent. The root ConstraintLayout also serves as contentLayout. Callers reach
 * the views through the public fields, and getRoot returns the root view to be shown or added to a
 * parent.
 */
package view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.rajat.pdfviewer.PdfRendererView;
import com.rajat.pdfviewer.R;

public final class ActivityPdfViewerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView pageCountText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final PdfRendererView pdfView;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityPdfViewerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull MaterialToolbar toolbar,
      @NonNull ConstraintLayout contentLayout, @NonNull PdfRendererView pdfView,
      @NonNull ProgressBar progressBar, @NonNull TextView pageCountText) {
    this.rootView = rootView;
    this.container = container;
    this.contentLayout = contentLayout;
    this.pageCountText = pageCountText;
    this.progressBar = progressBar;
    this.pdfView = pdfView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPdfViewerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is inflated without layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false means bind always receives the layout's own root rather
    // than the parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.a, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPdfViewerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view is reported by its resource name.
    int id;
    missingId: {
      // findChildViewById searches the descendants of rootView; a null result jumps out of the
      // labelled block to the error path.
      FrameLayout container = ViewBindings.findChildViewById(rootView, id = R.id.b);
      if (container == null) {
        break missingId;
      }

      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id = R.id.c);
      if (toolbar == null) {
        break missingId;
      }

      // The root itself serves as contentLayout, so this step cannot fail and id keeps its
      // previous value.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      PdfRendererView pdfView = ViewBindings.findChildViewById(rootView, id = R.id.g);
      if (pdfView == null) {
        break missingId;
      }

      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id = R.id.i);
      if (progressBar == null) {
        break missingId;
      }

      TextView pageCountText = ViewBindings.findChildViewById(rootView, id = R.id.k);
      if (pageCountText == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded.
      return new ActivityPdfViewerBinding((ConstraintLayout) rootView, container, toolbar,
          contentLayout, pdfView, progressBar, pageCountText);
    }
    // id holds the last lookup attempted, the one that returned null, e.g. R.id.g when the
    // renderer view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

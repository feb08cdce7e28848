/*
 * Collects the views of the loading_overlay layout into one object: a progress bar, image views,
 * dividers and a frame view inside a FrameLayout. Inflate builds the tree and calls bind. Bind
 * looks up eight ids in the order the fields are declared and creates the binding only when none
 * is missing. Fields are public and final, so callers reach each view directly.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the loading_overlay layout: a FrameLayout root and the views fifthImage, firstDivider, firstImage, fourthImage, overlayFrame, progressIndicator, secondDivider, thirdImage.
 */
public final class LoadingOverlayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView fifthImage;

  /**
   * Typed as plain View, like overlayFrame and secondDivider, so only View methods are available
   * on it without a cast.
   */
  @NonNull
  public final View firstDivider;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView fourthImage;

  @NonNull
  public final View overlayFrame;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final ImageView thirdImage;

  /**
   * Private, and its parameter order matches both the field order and the constructor call at the
   * end of bind.
   */
  private LoadingOverlayBinding(@NonNull FrameLayout rootView, @NonNull ImageView fifthImage, @NonNull View firstDivider, @NonNull ImageView firstImage, @NonNull ImageView fourthImage, @NonNull View overlayFrame, @NonNull ProgressBar progressIndicator, @NonNull View secondDivider, @NonNull ImageView thirdImage) {
    this.rootView = rootView;
    this.fifthImage = fifthImage;
    this.firstDivider = firstDivider;
    this.firstImage = firstImage;
    this.fourthImage = fourthImage;
    this.overlayFrame = overlayFrame;
    this.progressIndicator = progressIndicator;
    this.secondDivider = secondDivider;
    this.thirdImage = thirdImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_ attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params. The manual addView keeps the returned root the overlay
    // itself, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.loading_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingOverlayBinding bind(@NonNull View rootView) {
    int id;
    // The ids are tried in declaration order, not screen order, so with both fifthImage and
    // thirdImage absent the error names fifthImage. id is reassigned before each lookup, so it
    // always names the last one tried.
    missingId: {
      id = R.id.fifthImage;
      ImageView fifthImage = ViewBindings.findChildViewById(rootView, id);
      if (fifthImage == null) {
        break missingId;
      }

      id = R.id.firstDivider;
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = R.id.firstImage;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.fourthImage;
      ImageView fourthImage = ViewBindings.findChildViewById(rootView, id);
      if (fourthImage == null) {
        break missingId;
      }

      id = R.id.overlayFrame;
      View overlayFrame = ViewBindings.findChildViewById(rootView, id);
      if (overlayFrame == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.secondDivider;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      id = R.id.thirdImage;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new LoadingOverlayBinding((FrameLayout) rootView, fifthImage, firstDivider, firstImage, fourthImage, overlayFrame, progressIndicator, secondDivider, thirdImage);
    }
    // Only reached through a break, and it reports the resource name of the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

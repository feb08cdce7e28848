/*
 * Holds typed references to the views of one inflated layout whose root is a FrameLayout. inflate
 * creates the view tree and hands its root to bind. bind looks up eight required children by id in
 * a fixed order and builds the instance through the private constructor only after all of them are
 * found. A missing child stops binding with a NullPointerException naming that child's resource,
 * so no partly filled binding is ever returned. All fields are final, so a binding keeps pointing
 * at the views it was built with.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.ui.home.barcodescanner.CustomRectBarcodeView;

public final class BarcodeScannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout overlayContainer;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTorch;

  @NonNull
  public final FrameLayout viewfinderContainer;

  @NonNull
  public final LinearLayout bottomPanel;

  @NonNull
  public final LottieAnimationView lottiePrices;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final CustomRectBarcodeView zxingBarcodeScanner;

  private BarcodeScannerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout overlayContainer, @NonNull ImageView ivClose, @NonNull ImageView ivTorch,
      @NonNull FrameLayout viewfinderContainer, @NonNull LinearLayout bottomPanel,
      @NonNull LottieAnimationView lottiePrices, @NonNull TextView tvHint,
      @NonNull CustomRectBarcodeView zxingBarcodeScanner) {
    this.rootView = rootView;
    this.overlayContainer = overlayContainer;
    this.ivClose = ivClose;
    this.ivTorch = ivTorch;
    this.viewfinderContainer = viewfinderContainer;
    this.bottomPanel = bottomPanel;
    this.lottiePrices = lottiePrices;
    this.tvHint = tvHint;
    this.zxingBarcodeScanner = zxingBarcodeScanner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BarcodeScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns this layout's own root, which bind needs; with
    // true it would return parent instead. Attaching is done separately below.
    View root = inflater.inflate(2131558576, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BarcodeScannerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    // Lookups run in the order below, so when several children are missing the message names the
    // earliest one. For example, with both ivTorch and tvHint absent it reports ivTorch.
    missingId: {
      id = R.id.overlayContainer;
      // findChildViewById searches beneath rootView, not rootView itself. If a view is found under
      // this id but belongs to another class, the assignment fails with ClassCastException and the
      // missing-view path is not reached.
      FrameLayout overlayContainer = ViewBindings.findChildViewById(rootView, id);
      if (overlayContainer == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivTorch;
      ImageView ivTorch = ViewBindings.findChildViewById(rootView, id);
      if (ivTorch == null) {
        break missingId;
      }

      id = R.id.viewfinderContainer;
      FrameLayout viewfinderContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewfinderContainer == null) {
        break missingId;
      }

      id = R.id.bottomPanel;
      LinearLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = R.id.lottiePrices;
      LottieAnimationView lottiePrices = ViewBindings.findChildViewById(rootView, id);
      if (lottiePrices == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.zxingBarcodeScanner;
      CustomRectBarcodeView zxingBarcodeScanner = ViewBindings.findChildViewById(rootView, id);
      if (zxingBarcodeScanner == null) {
        break missingId;
      }

      // The root cast runs only after every child has been found, so a root that is not a
      // FrameLayout throws ClassCastException here.
      return new BarcodeScannerBinding((FrameLayout) rootView, overlayContainer, ivClose, ivTorch,
          viewfinderContainer, bottomPanel, lottiePrices, tvHint, zxingBarcodeScanner);
    }
    // This line is reached only through a break. id still holds the lookup that failed, and
    // getResourceName turns it into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps bottom_dialog_order_receipt_urls, exposing a close button and a RecyclerView beneath a
 * LinearLayout root. Inflation hands the new tree to bind. bind looks up the button and then the
 * list, and throws on the first absent id. Callers get the root through getRoot and then work with
 * the list and the button through the typed fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the bottom_dialog_order_receipt_urls layout: a LinearLayout root and the views closeButton, recyclerView.
 */
public final class BottomDialogOrderReceiptUrlsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton closeButton;

  @NonNull
  public final RecyclerView recyclerView;

  private BottomDialogOrderReceiptUrlsBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton closeButton, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomDialogOrderReceiptUrlsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomDialogOrderReceiptUrlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added only on request. With attachToParent true, parent
    // must not be null.
    View root = inflater.inflate(R.layout.bottom_dialog_order_receipt_urls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomDialogOrderReceiptUrlsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run closeButton first, then recyclerView. If both are missing, only closeButton is
    // reported, because the block exits at the first failure.
    missingId: {
      id = R.id.closeButton;
      MaterialButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root, and the constructor is reached only after both
      // lookups succeeded.
      return new BottomDialogOrderReceiptUrlsBinding((LinearLayout) rootView, closeButton, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

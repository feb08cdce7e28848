/*
 * Binds the view_errorblock_sales layout, a LinearLayout with a retry MaterialButton and an error
 * TextView. inflate creates the view tree and passes its root to bind. bind resolves the button,
 * then the text, by id. It builds the binding only when both exist, and otherwise throws a
 * NullPointerException naming the first one missing.
 */
package db;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the view_errorblock_sales layout: a LinearLayout root and the views btnRetry, tvErrorText.
 */
public final class ViewErrorblockSalesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnRetry;

  @NonNull
  public final TextView tvErrorText;

  /**
   * Private, so both fields are guaranteed non-null by the checks in bind.
   */
  private ViewErrorblockSalesBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnRetry, @NonNull TextView tvErrorText) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.tvErrorText = tvErrorText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewErrorblockSalesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewErrorblockSalesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return this layout's root rather than the parent. Attaching is done
    // afterwards and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_errorblock_sales, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewErrorblockSalesBinding bind(@NonNull View rootView) {
    int id;
    // Button first, then text. id always names the current lookup, so when both are missing the
    // error names btnRetry.
    missingId: {
      id = R.id.btnRetry;
      MaterialButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.tvErrorText;
      TextView tvErrorText = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorText == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout throws ClassCastException at this cast.
      return new ViewErrorblockSalesBinding((LinearLayout) rootView, btnRetry, tvErrorText);
    }
    // getResourceName gives the id's readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

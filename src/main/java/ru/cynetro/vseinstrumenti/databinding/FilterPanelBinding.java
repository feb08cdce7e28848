/*
 * Inflates or wraps the filter_panel view tree and holds its LinearLayout root, two TextViews, a
 * SwipeRefreshLayout and a MaterialButton. Callers use inflate or go straight to bind. bind finds
 * the four children by id in the order messageText, refreshLayout, retryButton, titleText, and
 * builds the binding only when all are present. On the first absent id it throws, so no field is
 * null on a built instance.
 */
package ru.cynetro.vseinstrumenti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the filter_panel layout: a LinearLayout root and the views messageText, refreshLayout, retryButton, titleText.
 */
public final class FilterPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final MaterialButton retryButton;

  @NonNull
  public final TextView titleText;

  /**
   * messageText and titleText are both TextViews, so their positions in the call from bind must
   * match these parameters or the two fields swap without any error.
   */
  private FilterPanelBinding(@NonNull LinearLayout rootView, @NonNull TextView messageText, @NonNull SwipeRefreshLayout refreshLayout, @NonNull MaterialButton retryButton, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.messageText = messageText;
    this.refreshLayout = refreshLayout;
    this.retryButton = retryButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root correct layout params. An
    // attachToParent of true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.filter_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterPanelBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned just before each lookup, so after a break it names the view that stopped
    // binding. For example, it is refreshLayout when messageText exists but refreshLayout does
    // not.
    missingId: {
      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.retryButton;
      MaterialButton retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new FilterPanelBinding((LinearLayout) rootView, messageText, refreshLayout, retryButton, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

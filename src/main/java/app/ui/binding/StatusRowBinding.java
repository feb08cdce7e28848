/*
 * Wraps the status_row layout so callers reach its root LinearLayout and three child views through
 * final fields. Both inflate overloads end in bind, which looks each child up by id and builds the
 * instance only when all three are found. The constructor is private, so bind is the only way to
 * get an instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.ui.base.NameplateView;

/**
 * Binding for the status_row layout: a LinearLayout root and the views nameplate, titleView, subtitleView.
 */
public final class StatusRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NameplateView nameplate;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  private StatusRowBinding(@NonNull LinearLayout rootView, @NonNull NameplateView nameplate,
      @NonNull TextView titleView, @NonNull TextView subtitleView) {
    this.rootView = rootView;
    this.nameplate = nameplate;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatusRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatusRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that suit it; attaching is left to
    // the next step. attachToParent may be true only with a non-null parent, since addView is then
    // called on it.
    View root = inflater.inflate(R.layout.status_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatusRowBinding bind(@NonNull View rootView) {
    // id keeps the last id tried, so when a lookup returns null and the block is left, the message
    // names that first missing view. Lookups run nameplate, title_view, subtitle_view, so with
    // none of them present the message names nameplate.
    int id;
    missingId: {
      id = R.id.nameplate;
      NameplateView nameplate = ViewBindings.findChildViewById(rootView, id);
      if (nameplate == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.subtitle_view;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException instead of the
      // missing-view error.
      return new StatusRowBinding((LinearLayout) rootView, nameplate, titleView, subtitleView);
    }
    // getResourceName turns the numeric id into the resource's full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

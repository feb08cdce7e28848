/*
 * Binds a LinearLayout root holding two LinearLayouts, a RecyclerView, two text views and a
 * ViewFlipper. bind finds the six children by id in order and throws a NullPointerException naming
 * the first id that is missing. Otherwise it casts the root to LinearLayout and returns the
 * binding. There is no inflate method, so the caller supplies an existing view tree.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FlipperBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutFirst;

  @NonNull
  public final LinearLayout layoutSecond;

  @NonNull
  public final RecyclerView rvMashine;

  @NonNull
  public final TextView textViewFirst;

  /**
   * Declared as AppCompatTextView, while textViewFirst is a plain TextView. A view with id
   * text_view_second of any other type causes a ClassCastException in bind.
   */
  @NonNull
  public final AppCompatTextView textViewSecond;

  @NonNull
  public final ViewFlipper viewFlipper;

  private FlipperBinding2(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutFirst,
      @NonNull LinearLayout layoutSecond, @NonNull RecyclerView rvMashine,
      @NonNull TextView textViewFirst, @NonNull AppCompatTextView textViewSecond,
      @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.layoutFirst = layoutFirst;
    this.layoutSecond = layoutSecond;
    this.rvMashine = rvMashine;
    this.textViewFirst = textViewFirst;
    this.textViewSecond = textViewSecond;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlipperBinding2 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Because id is assigned before each lookup, a failed lookup exits the block with id naming
    // it. If only view_flipper is missing, the five earlier lookups succeed and the message is
    // built from app.ui.R.id.view_flipper.
    missingId: {
      id = app.ui.R.id.layout_first;
      LinearLayout layoutFirst = ViewBindings.findChildViewById(rootView, id);
      if (layoutFirst == null) {
        break missingId;
      }

      id = app.ui.R.id.layout_second;
      LinearLayout layoutSecond = ViewBindings.findChildViewById(rootView, id);
      if (layoutSecond == null) {
        break missingId;
      }

      id = app.ui.R.id.rv_mashine;
      RecyclerView rvMashine = ViewBindings.findChildViewById(rootView, id);
      if (rvMashine == null) {
        break missingId;
      }

      id = app.ui.R.id.text_view_first;
      TextView textViewFirst = ViewBindings.findChildViewById(rootView, id);
      if (textViewFirst == null) {
        break missingId;
      }

      id = app.ui.R.id.text_view_second;
      AppCompatTextView textViewSecond = ViewBindings.findChildViewById(rootView, id);
      if (textViewSecond == null) {
        break missingId;
      }

      id = app.ui.R.id.view_flipper;
      ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      // The root is cast only here, after all six lookups, so a root that is not a LinearLayout
      // fails with a ClassCastException at this point.
      return new FlipperBinding2((LinearLayout) rootView, layoutFirst, layoutSecond, rvMashine,
          textViewFirst, textViewSecond, viewFlipper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

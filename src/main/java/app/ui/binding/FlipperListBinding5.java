/*
 * Binds a LinearLayout-rooted layout into typed references for a header, a filter row, two titles,
 * a RecyclerView and a ViewFlipper. bind casts the root first, then checks six required children
 * in order. Once all six are found, it passes the root to the constructor twice: once as the
 * binding's root and once as contentRv. A missing child ends binding with a NullPointerException
 * that names its resource.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

public final class FlipperListBinding5 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentRv;

  @NonNull
  public final LinearLayout filterRow;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final RecyclerView listRv;

  @NonNull
  public final AppCompatTextView mainTitleTv;

  @NonNull
  public final AppCompatTextView titleTv;

  @NonNull
  public final ViewFlipper viewFlipper;

  private FlipperListBinding5(@NonNull LinearLayout rootView, @NonNull LinearLayout contentRv,
      @NonNull LinearLayout filterRow, @NonNull LinearLayout header, @NonNull RecyclerView listRv,
      @NonNull AppCompatTextView mainTitleTv, @NonNull AppCompatTextView titleTv,
      @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.contentRv = contentRv;
    this.filterRow = filterRow;
    this.header = header;
    this.listRv = listRv;
    this.mainTitleTv = mainTitleTv;
    this.titleTv = titleTv;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlipperListBinding5 bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      // The root layout itself also serves as the content container.
      LinearLayout root = (LinearLayout) rootView;

      // filterRow is looked up first, so if both it and listRv are missing, the message names
      // filterRow.
      id = R.id.filterRow;
      LinearLayout filterRow = ViewBindings.findChildViewById(rootView, id);
      if (filterRow == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.listRv;
      // A view found under this id but not a RecyclerView fails the assignment with
      // ClassCastException rather than taking the missing-view path.
      RecyclerView listRv = ViewBindings.findChildViewById(rootView, id);
      if (listRv == null) {
        break missingId;
      }

      id = R.id.mainTitleTv;
      AppCompatTextView mainTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (mainTitleTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.viewFlipper;
      ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      // Passing root as contentRv means contentRv and getRoot return the same LinearLayout object.
      return new FlipperListBinding5((LinearLayout) rootView, root, filterRow, header, listRv,
          mainTitleTv, titleTv, viewFlipper);
    }
    // id still holds the id of the lookup that broke out, so the message names exactly that child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

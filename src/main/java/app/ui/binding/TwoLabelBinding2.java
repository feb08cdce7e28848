/*
 * Binds a LinearLayout root holding two TextViews found by the ids title_one and title_two.
 * inflate builds the tree from the two_label layout, adds it to parent only when attachToParent is
 * true, and calls bind. bind throws a NullPointerException naming the first missing id.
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

public final class TwoLabelBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleOne;

  @NonNull
  public final TextView titleTwo;

  private TwoLabelBinding2(@NonNull LinearLayout rootView, @NonNull TextView titleOne,
      @NonNull TextView titleTwo) {
    this.rootView = rootView;
    this.titleOne = titleOne;
    this.titleTwo = titleTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoLabelBinding2 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If title_one is found but title_two is not, id equals app.ui.R.id.title_two at the break,
    // and that name goes into the message.
    missingId: {
      id = app.ui.R.id.title_one;
      TextView titleOne = ViewBindings.findChildViewById(rootView, id);
      if (titleOne == null) {
        break missingId;
      }

      id = app.ui.R.id.title_two;
      TextView titleTwo = ViewBindings.findChildViewById(rootView, id);
      if (titleTwo == null) {
        break missingId;
      }

      return new TwoLabelBinding2((LinearLayout) rootView, titleOne, titleTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
   */
  @NonNull
  public static TwoLabelBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(app.ui.R.layout.two_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

/*
 * Binds an existing LinearLayout row to three required text views and exposes the root a second
 * time as bodyLayout. There is no inflate. bind casts the root first and then resolves three fixed
 * numeric ids in order. It throws a NullPointerException naming the first id not found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TripleTextRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as getRoot, not to a distinct child.
   */
  @NonNull
  public final LinearLayout bodyLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  private TripleTextRowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bodyLayout,
      @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText) {
    this.rootView = rootView;
    this.bodyLayout = bodyLayout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TripleTextRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException even when text children are also missing.
      LinearLayout bodyLayout = (LinearLayout) rootView;

      // Each id is stored before its lookup, so a break reports exactly the one that failed.
      id = 2131364574;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131364719;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131364721;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // The root is passed twice, once as the root and once as bodyLayout.
      return new TripleTextRowBinding((LinearLayout) rootView, bodyLayout, firstText, secondText,
          thirdText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

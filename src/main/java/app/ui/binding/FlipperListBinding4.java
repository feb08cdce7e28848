/*
 * Binds the flipper_list4 layout: bind finds flipper, recyclerView, titleText and topSection under
 * a LinearLayout root and stores them in final fields. Both inflate overloads end in bind, so
 * every returned binding has all four views present; otherwise the first missing one, in that
 * lookup order, is named in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding for the flipper_list4 layout: a LinearLayout root and the views flipper, recyclerView, titleText, topSection.
 */
public final class FlipperListBinding4 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewFlipper flipper;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout topSection;

  private FlipperListBinding4(@NonNull LinearLayout rootView, @NonNull ViewFlipper flipper, @NonNull RecyclerView recyclerView, @NonNull TextView titleText, @NonNull LinearLayout topSection) {
    this.rootView = rootView;
    this.flipper = flipper;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.topSection = topSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlipperListBinding4 inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlipperListBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here; passing attachToParent true with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.flipper_list4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlipperListBinding4 bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so breaking out leaves it on the view that failed; e.g. a
    // missing titleText stops the search before topSection is looked up.
    missingId: {
      id = R.id.flipper;
      ViewFlipper flipper = ViewBindings.findChildViewById(rootView, id);
      if (flipper == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.topSection;
      LinearLayout topSection = ViewBindings.findChildViewById(rootView, id);
      if (topSection == null) {
        break missingId;
      }

      // Casting the root last means a wrong root type surfaces as ClassCastException only when all
      // four children exist.
      return new FlipperListBinding4((LinearLayout) rootView, flipper, recyclerView, titleText, topSection);
    }
    // The id is converted to its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

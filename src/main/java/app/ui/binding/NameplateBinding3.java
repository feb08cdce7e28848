/*
 * Binds a ConstraintLayout root holding a custom NameplateView and three TextViews. bind looks up
 * label, nameplate, text and text_small in that order and throws a NullPointerException naming the
 * first missing id. Otherwise it returns a binding that wraps the root cast to ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.ui.base.NameplateView;
import ru.cynetro.vseinstrumenti.R;

public final class NameplateBinding3 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final NameplateView nameplate;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView textSmall;

  private NameplateBinding3(@NonNull ConstraintLayout rootView, @NonNull TextView label,
      @NonNull NameplateView nameplate, @NonNull TextView text, @NonNull TextView textSmall) {
    this.rootView = rootView;
    this.label = label;
    this.nameplate = nameplate;
    this.text = text;
    this.textSmall = textSmall;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NameplateBinding3 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // For example, if label and nameplate are found but text is not, the break leaves id equal to
    // app.ui.R.id.text and the message names it.
    missingId: {
      // Ids come from app.ui.R by its full name. The R imported at the top of the file is a
      // different class and is not used for these lookups.
      id = app.ui.R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = app.ui.R.id.nameplate;
      NameplateView nameplate = ViewBindings.findChildViewById(rootView, id);
      if (nameplate == null) {
        break missingId;
      }

      id = app.ui.R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = app.ui.R.id.text_small;
      TextView textSmall = ViewBindings.findChildViewById(rootView, id);
      if (textSmall == null) {
        break missingId;
      }

      return new NameplateBinding3((ConstraintLayout) rootView, label, nameplate, text, textSmall);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

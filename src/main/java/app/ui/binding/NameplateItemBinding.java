/*
 * Binds an already inflated item with a ConstraintLayout root that holds an icon, a NameplateView
 * and a text view. Only bind is offered, and it returns all three views or throws, naming the
 * first id it could not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.ui.base.NameplateView;

public final class NameplateItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  /**
   * Looked up under R.id.itemNameplate, not under an id that matches the field name, so renaming
   * that id in the layout must be mirrored in bind.
   */
  @NonNull
  public final NameplateView nameplate;

  /**
   * Read from R.id.nameplateText.
   */
  @NonNull
  public final TextView text;

  private NameplateItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView icon, @NonNull NameplateView nameplate, @NonNull TextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.nameplate = nameplate;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NameplateItemBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.itemNameplate;
      NameplateView nameplate = ViewBindings.findChildViewById(rootView, id);
      if (nameplate == null) {
        break missingId;
      }

      id = R.id.nameplateText;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The root is then cast to ConstraintLayout, so
      // another root class throws ClassCastException here.
      return new NameplateItemBinding((ConstraintLayout) rootView, icon, nameplate, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

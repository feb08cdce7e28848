/*
 * Wraps an inflated layout whose root is a FrameLayout and exposes its one required Button; bind
 * is the only way to build an instance, and it fails with a NullPointerException when the button
 * is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import ru.cynetro.vseinstrumenti.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Layout binding whose required child views are looked up by ID.
 */
public final class ButtonBarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final Button actionButton;

  private ButtonBarBinding(@NonNull FrameLayout rootLayout, @NonNull Button actionButton) {
    this.rootLayout = rootLayout;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ButtonBarBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so the code after the labeled block can report which view was
    // missing.
    int id;
    missingId: {
      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout, or this cast throws ClassCastException.
      return new ButtonBarBinding((FrameLayout) rootView, actionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps a view that must itself be a ChipView; there are no children to look up, so bind only
 * null-checks and casts the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.cynetro.vseinstrumenti.ui.base.ChipView;

public final class ChipBinding3 implements ViewBinding {
  @NonNull
  private final ChipView rootView;

  @NonNull
  public final ChipView chip;

  private ChipBinding3(@NonNull ChipView rootView, @NonNull ChipView chip) {
    this.rootView = rootView;
    this.chip = chip;
  }

  @Override
  @NonNull
  public ChipView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChipBinding3 bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The chip field and the root are the same object; a root of another type fails here with
    // ClassCastException.
    ChipView chip = (ChipView) rootView;

    return new ChipBinding3((ChipView) rootView, chip);
  }
}

/*
 * Wraps a layout whose root view is itself a Chip and has no child views to look up; inflate
 * creates the view, and bind only null-checks and casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;

import ru.cynetro.vseinstrumenti.R;

public final class ChipBinding2 implements ViewBinding {
  @NonNull
  private final Chip rootView;

  private ChipBinding2(@NonNull Chip rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static ChipBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false still lets parent supply layout params; because the view
    // is added separately, a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.item_filter_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChipBinding2 bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ChipBinding2((Chip) rootView);
  }
}

/*
 * Wraps the item_radio_button layout, whose root is itself an AppCompatRadioButton, so the binding
 * holds no child views and getRoot returns the button. inflate builds the view and passes it to
 * bind, which only checks for null and casts.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;

import ru.cynetro.vseinstrumenti.R;

public final class RadioButtonBinding2 implements ViewBinding {
  @NonNull
  private final AppCompatRadioButton rootView;

  private RadioButtonBinding2(@NonNull AppCompatRadioButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatRadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioButtonBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_radio_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioButtonBinding2 bind(@NonNull View rootView) {
    // No lookup follows that would fail first, so a null root is rejected here with the parameter
    // name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RadioButtonBinding2((AppCompatRadioButton) rootView);
  }
}

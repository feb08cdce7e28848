/*
 * The binding comes from the provider on each get(). The module is only null-checked, and a null
 * editText fails the provider check instead of being returned.
 */
package feedback.ui;

import androidx.appcompat.widget.AppCompatEditText;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands out the edit text already held by the EmailLayoutBinding rather than creating a view.
 */
public final class EditTextFactory implements Factory {
  public final ScreenModule dataBinding;

  public final Provider cameraProvider;

  public EditTextFactory(ScreenModule dataBinding, Provider cameraProvider) {
    this.dataBinding = dataBinding;
    this.cameraProvider = cameraProvider;
  }

  @Override
  public final Object get() {
    ScreenModule screenModule = this.dataBinding;
    EmailLayoutBinding viewModel = (EmailLayoutBinding) cameraProvider.get();
    // The getClass() call dereferences the module, so a null ScreenModule throws
    // NullPointerException before editText is read.
    screenModule.getClass();
    return Preconditions.checkNotNullFromProvides(viewModel.editText);
  }
}
